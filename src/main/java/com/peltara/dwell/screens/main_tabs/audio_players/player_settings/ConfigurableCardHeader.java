/*
 * A header that fills itself in from a CardHeaderData model.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings;

public interface ConfigurableCardHeader {
    void configureWithModel(CardHeaderData cardHeaderData);
}
