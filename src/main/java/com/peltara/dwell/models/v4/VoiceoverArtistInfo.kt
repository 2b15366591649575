/*
 * Describes one voiceover artist parsed from JSON, with a display name that has the country's flag
 * appended and a Compose state copied from enabled.
 */
package com.peltara.dwell.models.v4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.annotations.SerializedName

data class VoiceoverArtistInfo(
    val id: Long,
    val name: String,
    val country: String,
    val description: String,
    @SerializedName("scripture_translation_id")
    val scriptureTranslationId: Long,
    var enabled: Boolean  = true,
): java.io.Serializable {
    val nameWithFlagEmoji: String get() {
        // An unknown country gives an empty flag, so the name ends in a trailing space.
        val flag = Country.from(country)?.getFlagEmoji() ?: ""
        return name + " " + flag
    }
    val enabledState: MutableState<Boolean> = mutableStateOf(enabled)
}
