/*
 * Turns a VoiceoverArtist into a settings row by copying its country values, language, name,
 * translation, id, free-use status and random flag. It also provides display helpers for the
 * language label and a flag drawable.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import com.peltara.dwell.R
import com.peltara.dwell.models.VoiceoverArtist

class VoiceSettingsItem : RandomSettingsItem {

    private var language = ""
    var coutryFlag = ""
    var coutryCode = ""
    var dwellCoutryCode = ""
    private var forFreeUse = false
    var isAvailable = true
    var description = ""

    constructor() : super()

    constructor(artist: VoiceoverArtist) : this() {
        configure(artist)
    }

    /**
     * In select mode the playing voice sets selected, otherwise active; the other flag keeps its
     * false default.
     */
    constructor(artist: VoiceoverArtist, currentVoiceId: String, selectMode: Boolean) : this() {
        configure(artist)
        if (selectMode) {
            selected = artist.id == currentVoiceId
        } else {
            active = artist.id == currentVoiceId
        }
    }

    /**
     * Builds a row with only a title; every artist-derived field stays at its default.
     */
    constructor(title: String) : this() {
        this.title = title
    }

    private fun configure(artist: VoiceoverArtist) {
        coutryCode = artist.countryCode()
        dwellCoutryCode = artist.dwellCountryValue()
        coutryFlag = artist.countryIconSymbol()
        language = artist.language
        title = artist.name
        // info starts as the translation; TrackVoiceViewModel overwrites it in offline mode.
        info = artist.translation
        itemId = artist.id
        forFreeUse = artist.isAvailableToFreeUsers()
        automaticallyAddToRandom = artist.automaticallyAddToRandom
    }

    fun languageToDisplay(): String {
        // English yields an empty label; any other language is shown unchanged.
        return if (language == "English") {
            ""
        } else {
            language
        }
    }

    fun flagIconRes(): Int {
        // Maps dwellCoutryCode to a drawable; any unlisted or empty code falls back to
        // R.drawable.us.
        return when(dwellCoutryCode) {
            "us" -> {
                R.drawable.us
            }
            "br" -> {
                R.drawable.br
            }
            "ke" -> {
                R.drawable.ke
            }
            "sv" -> {
                R.drawable.sv
            }
            "gb" -> {
                R.drawable.gb
            }
            "usgb" -> {
                R.drawable.usgb
            }
            "kids" -> {
                R.drawable.kids
            }
            else -> R.drawable.us
        }
    }
}
