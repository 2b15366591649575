/*
 * Receives each progress state update from the player.
 */
package com.peltara.dwell.managers.media_player.providers;

import com.peltara.dwell.managers.media_player.states.ProgressState;

public interface ProgressListener {
    void updateProgress(ProgressState progressState);
}
