/*
 * Audio description model holding a title, voiceover details, optional on-screen text and content
 * credits, read from JSON keys by Gson.
 */
package com.peltara.dwell.data.models.remote.audiobooks

import com.peltara.dwell.data.databases.models.v3.series.AudioDetails
import com.peltara.dwell.data.databases.models.v3.series.Contributor
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioDescription(
    @SerializedName("title")
    val title: String,
    @SerializedName("voiceover")
    val voiceover: AudioDetails,
    @SerializedName("on_screen_text")
    val onScreenText: String?,
    @SerializedName("content_credits")
    val contentCredits: List<Contributor>
): Serializable {

    /**
     * This toString lists every constructor field and quotes only the title.
     */
    override fun toString(): String =
        "AudioDescription(title='$title', voiceover=$voiceover, onScreenText=$onScreenText, contentCredits=$contentCredits)"
}
