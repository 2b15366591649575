/*
 * Two calls, with no arguments, that start and stop a player service.
 */
package com.peltara.dwell.managers.media_player.providers;

public interface PlayerServiceActionPlugin {
    void startService();
    void stopService();
}
