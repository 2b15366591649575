/*
 * Settings row for a voiceover artist or for a plain titled entry, built on RandomSettingsItem.
 * The artist constructors copy display fields from the artist, and two helpers turn the stored
 * language and country value into what the row displays.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings

import com.peltara.dwell.R
import com.peltara.dwell.models.VoiceoverArtist

class VoiceSettingsItem: RandomSettingsItem {

    /**
     * Whether the artist is available to free users.
     */
    private var forFreeUse = false

    private var language = ""

    var coutryFlag = ""

    var coutryCode = ""

    var dwellCoutryCode = ""

    var isAvailable = true

    var description = ""

    constructor(): super()

    constructor(artist: VoiceoverArtist): super() {
        configure(artist)
    }

    /**
     * For the artist whose id equals currentTrackID, sets selected when showCurrentTrackVoice is
     * true and active otherwise, leaving the other flag untouched.
     */
    constructor(artist: VoiceoverArtist, currentTrackID: String, showCurrentTrackVoice: Boolean): super() {
        configure(artist)
        val isActive = artist.id == currentTrackID
        if (showCurrentTrackVoice) selected = isActive else active = isActive
    }

    constructor(title: String): super() {
        this.title = title
    }

    private fun configure(voiceoverArtist: VoiceoverArtist) {
        coutryCode = voiceoverArtist.countryCode()
        dwellCoutryCode = voiceoverArtist.dwellCountryValue()
        coutryFlag = voiceoverArtist.countryIconSymbol()
        // A null language becomes an empty string, which languageToDisplay returns unchanged.
        language = voiceoverArtist.language ?: ""
        title = voiceoverArtist.name
        info = voiceoverArtist.translation
        itemId = voiceoverArtist.id
        forFreeUse = voiceoverArtist.isAvailableToFreeUsers
        automaticallyAddToRandom = voiceoverArtist.automaticallyAddToRandom
    }

    /**
     * English yields an empty string while any other value passes through, e.g. "Spanish" returns
     * "Spanish".
     */
    fun languageToDisplay(): String {
        return when (language) {
            "English" -> ""
            else -> language
        }
    }

    /**
     * Keys on dwellCoutryCode, not coutryCode; any unlisted value, including the empty default,
     * falls back to the us drawable.
     */
    fun flagIconRes(): Int {
        return when (dwellCoutryCode) {
            "gb" -> R.drawable.gb
            "mx" -> R.drawable.mx
            "br" -> R.drawable.br
            "ke" -> R.drawable.ke
            "us" -> R.drawable.us
            "sv" -> R.drawable.sv
            "kids" -> R.drawable.kids
            "usgb" -> R.drawable.usgb
            else -> R.drawable.us
        }
    }
}
