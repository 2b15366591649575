/*
 * Lets a card header be filled from a CardHeaderData model.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

interface ConfigurableCardHeader {
    fun configureWithModel(model: CardHeaderData)
}
