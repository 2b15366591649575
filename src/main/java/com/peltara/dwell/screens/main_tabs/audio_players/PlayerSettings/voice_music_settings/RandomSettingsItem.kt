/*
 * Adds to the base settings row one mutable flag that defaults to true.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

open class RandomSettingsItem : SettingsItem() {

    var automaticallyAddToRandom = true
}
