/*
 * Defines the four kinds of row in the voice-choice list, plus the two checks that the adapter's
 * DiffUtil comparator calls. areItemsTheSame decides whether an old row and a new row are the same
 * entry, and areContentTheSame decides whether a matched row must be rebound. Rows of different
 * subtypes never match in either check.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice

import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem

sealed class VersionAndVoiceData {
    /**
     * As a data class, equality compares both name and abbr, which both diff checks rely on.
     */
    data class VersionHeader(
        val name: String,
        val abbr: String
    ): VersionAndVoiceData()
    /**
     * Voice is a plain class, so its own equality is by reference; both checks compare its item
     * and flags explicitly instead.
     */
    class Voice(
        val item: VoiceSettingsItem,
        val showSeparator: Boolean
    ): VersionAndVoiceData()
    class RandomVoice(
        val isActive: Boolean
    ): VersionAndVoiceData()
    /**
     * A single instance, so every list contains the same advanced-settings object.
     */
    object AdvancedVoiceSettings: VersionAndVoiceData()
    /**
     * Voice rows count as unchanged when they share an itemId, the same active flag, the same item
     * and the same separator flag, so any change to the item or separator rebinds the row.
     */
    fun areContentTheSame(other: VersionAndVoiceData): Boolean {
        if (this is Voice) {
            if (other !is Voice) return false
            if (other.item.itemId != this.item.itemId) return false
            if (other.item != this.item || other.showSeparator != this.showSeparator) return false
            if (other.item.active == this.item.active) return true
            return false
        } else if (this is VersionHeader) {
            if (other !is VersionHeader) return false
            // Headers use full equality for identity too, so a header whose abbr changes from "A"
            // to "B" is diffed as a removal plus an insertion rather than as an in-place change.
            if (this == other) return true
            return false
        } else if (this is RandomVoice) {
            if (other !is RandomVoice) return false
            if (other.isActive != this.isActive) return false
            return true
        } else if (this is AdvancedVoiceSettings) {
            if (other !is AdvancedVoiceSettings) return false
            return true
        } else {
            return false
        }
    }
    /**
     * Voice rows match on itemId alone, so a voice whose title or active flag changes keeps its
     * row and is only rebound.
     */
    fun areItemsTheSame(other: VersionAndVoiceData): Boolean {
        if (this is Voice) {
            if (other !is Voice) return false
            if (other.item.itemId != this.item.itemId) return false
            return true
        } else if (this is VersionHeader) {
            if (other !is VersionHeader) return false
            if (this == other) return true
            return false
        } else if (this is RandomVoice) {
            // Any two random rows match whatever their isActive value, so toggling it rebinds the
            // existing row in place.
            return other is RandomVoice
        } else if (this is AdvancedVoiceSettings) {
            return other is AdvancedVoiceSettings
        } else {
            return false
        }
    }
}
