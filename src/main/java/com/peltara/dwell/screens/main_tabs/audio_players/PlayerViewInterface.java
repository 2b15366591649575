/*
 * Contract a player view implements so its owner can push loading, buffering, play or pause,
 * error, progress and track info updates into it, and close it.
 */
package com.peltara.dwell.screens.main_tabs.audio_players;

import com.peltara.dwell.managers.media_player.states.ProgressState;
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfo;

public interface PlayerViewInterface {

    void setLoadingState();

    void setBufferingState();

    void setPlayPauseState(boolean isPlaying);

    void updateTrackProgress(ProgressState progressState);

    void updateTrackInfo(TrackInfo trackInfo);

    void setErrorState();

    void dismisPlayer();

}
