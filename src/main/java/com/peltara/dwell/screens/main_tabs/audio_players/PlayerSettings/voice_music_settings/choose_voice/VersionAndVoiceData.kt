/*
 * Models each row of the voice chooser as one of four cases and supplies the identity and content
 * checks that the adapter's DiffUtil callback calls. Identity decides whether an old and a new
 * entry are the same row, and content decides whether that row must be redrawn.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.choose_voice

import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.VoiceSettingsItem

sealed class VersionAndVoiceData {

    class Voice(val item: VoiceSettingsItem, val showSeparator: Boolean) : VersionAndVoiceData()

    class RandomVoice(val isActive: Boolean) : VersionAndVoiceData()

    object AdvancedVoiceSettings : VersionAndVoiceData()

    /**
     * Because this is a data class, == compares name and abbr, and both checks below rely on that.
     */
    data class VersionHeader(val name: String, val abbr: String) : VersionAndVoiceData()

    /**
     * A header is identified by its full text, so a renamed header counts as one row removed and
     * another added. Voices match by itemId, and the random and advanced rows match any row of the
     * same kind.
     */
    fun areItemsTheSame(item: VersionAndVoiceData): Boolean {
        return when(this) {
            is VersionHeader -> {
                (item is VersionHeader) && (this == item)
            }
            is Voice -> item is Voice && item.item.itemId == this.item.itemId
            is RandomVoice -> item is RandomVoice
            is AdvancedVoiceSettings -> item is AdvancedVoiceSettings
        }
    }

    /**
     * Only the fields that change what is drawn are compared; a Voice is compared by its whole item
     * and its separator flag, so any change to either rebinds the row.
     */
    fun areContentTheSame(item: VersionAndVoiceData): Boolean {
        // Neither when has an else, so adding a subclass stops compiling until both checks handle
        // it.
        return when(this) {
            is VersionHeader -> {
                (item is VersionHeader) && (this == item)
            }
            is Voice -> (item is Voice) && (item.item.itemId == this.item.itemId) && (item.item.active == this.item.active) &&
                (item.item == this.item) && (item.showSeparator == this.showSeparator)
            is RandomVoice -> (item is RandomVoice) && (item.isActive == this.isActive)
            is AdvancedVoiceSettings -> item is AdvancedVoiceSettings
        }
    }
}
