/*
 * Holds whether the player is in play or read mode, and whether audio may keep playing in read
 * mode.
 */
package com.peltara.dwell.data.repository.impl.player_mode;

public interface PlayerModeRepo {
    void enablePlayInReadMode(boolean enable);

    boolean isPlayInReadModeEnabled();

    boolean isPlayMode();

    boolean isReaderMode();

    PlayerMode playerMode();

    void setToPlayMode();

    void setToReadMode();

    void updatePlayerMode(PlayerMode mode);
}
