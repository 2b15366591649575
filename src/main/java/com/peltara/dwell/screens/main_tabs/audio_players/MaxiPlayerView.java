/*
 * Adds separate music and voice title setters to the shared player view contract.
 */
package com.peltara.dwell.screens.main_tabs.audio_players;

public interface MaxiPlayerView extends PlayerViewInterface {
    void setMusicTitle(String title);

    void setVoiceTitle(String title);
}
