/*
 * Callbacks for a player becoming prepared, completing playback, or reporting an error.
 */
package com.peltara.dwell.managers.media_player;

public interface DwellPlayerListener {
    void onPlayerPrepared();
    void onPlayerCompletion();
    void onErrorOccured(int what, int extra);
}
