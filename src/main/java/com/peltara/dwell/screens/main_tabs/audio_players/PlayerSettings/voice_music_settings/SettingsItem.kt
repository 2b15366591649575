/*
 * Holds the mutable fields shared by settings rows; every string starts empty, tag starts null and
 * both flags start false.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

open class SettingsItem {

    var title = ""
    var active = false
    var selected = false
    var itemId = ""
    var tag: String? = null
    var info = ""
    var headerTitle = ""
}
