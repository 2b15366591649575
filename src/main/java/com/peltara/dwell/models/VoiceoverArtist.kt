/*
 * Describes a voiceover artist that Gson reads from JSON, with country fields defaulting to US.
 * Three helpers each turn countryCode into another form: a flag emoji, a lowercase value with a
 * special case for the artist named Kids, and a checked two-letter code. Each helper falls back to
 * US when the code is missing.
 */
package com.peltara.dwell.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import java.util.Locale

class VoiceoverArtist(
    @field:SerializedName("id") var id: String?,
    @field:SerializedName("name") var name: String?,
    @field:SerializedName("translation") var translation: String?
) :
    Serializable {
    @SerializedName("avatar_url")
    var avatarUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("scripture_translation_id")
    var scriptureTranslationId: Long? = null

    @SerializedName("last_synced_at")
    var syncedAt: Date? = null

    @SerializedName("updated_at")
    var updatedAt: Date? = null

    @SerializedName("language")
    var language: String? = "English"

    @SerializedName("language_abbr")
    var languageAbbr: String? = "ENG"

    @SerializedName("country")
    var countryCode: String? = "US"

    @SerializedName("automatically_add_to_random")
    var automaticallyAddToRandom: Boolean = true

    @SerializedName("available_to_free_users")
    var isAvailableToFreeUsers: Boolean = true

    @SerializedName("desc")
    var desc: String? = ""

    fun countryIconSymbol(): String {
        var flag = "US"

        if (countryCode == null || countryCode!!.isEmpty() || countryCode!!.length != 2) {
            return flag
        }

        // Map 'A'..'Z' to the Unicode regional indicator symbols to build a flag emoji
        val firstLetter = Character.codePointAt(countryCode as String, 0) - 0x41 + 0x1F1E6
        val secondLetter = Character.codePointAt(countryCode as String, 1) - 0x41 + 0x1F1E6
        // For "US", U gives 0x1F1E6 + 20 = 0x1F1FA and S gives 0x1F1E6 + 18 = 0x1F1F8; the
        // fallback above returns plain letters, not an emoji.
        flag = String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
        return flag
    }

    /**
     * The name check runs first, so a Kids artist gets "kids" whatever its country; the length is
     * not checked here, so "GBR" becomes "gbr".
     */
    fun dwellCountryValue(): String {
        if (name == "Kids") {
            return "kids"
        }

        return if (countryCode == null || countryCode!!.isEmpty()) {
            "us"
        } else {
            countryCode!!.lowercase(Locale.ROOT)
        }
    }

    /**
     * Uses the same two-letter check as countryIconSymbol but returns the raw letters.
     */
    fun countryCode(): String {
        return if (countryCode == null || countryCode!!.isEmpty() || countryCode!!.length != 2) {
            "US"
        } else countryCode!!
    }

    companion object {
        private const val serialVersionUID = 9130879030602322628L
    }
}
