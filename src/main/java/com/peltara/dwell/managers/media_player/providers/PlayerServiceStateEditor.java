/*
 * Two calls that move a service into the started or the stopped state.
 */
package com.peltara.dwell.managers.media_player.providers;

public interface PlayerServiceStateEditor {
    void moveToStartedState();
    void moveToStoppedState();
}
