/*
 * Start and stop hooks that TrackState calls on its listeners as the status changes.
 */
package com.peltara.dwell.managers.media_player.utils;

public interface TimerExecutorInterface {
    void start();

    void stop();
}
