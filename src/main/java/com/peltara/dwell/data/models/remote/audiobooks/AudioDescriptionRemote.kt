/*
 * Gson-parsed form of an audio description in which every field may be absent. asDomain turns it
 * into AudioDescription, whose fields other than onScreenText are non-null.
 */
package com.peltara.dwell.data.models.remote.audiobooks

import com.peltara.dwell.data.databases.models.v3.series.AudioDetails
import com.peltara.dwell.data.databases.models.v3.series.Contributor
import com.peltara.dwell.data.models.remote.series.AudioDetailsRemote
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioDescriptionRemote(
   @SerializedName("title")
   val title: String?,
    @SerializedName("voiceover")
    val voiceover: AudioDetailsRemote?,
    @SerializedName("on_screen_text")
    val onScreenText: String?,
    @SerializedName("content_credits")
    val contentCredits: List<Contributor>?
): Serializable {

    /**
     * Missing fields get empty defaults: blank strings, an empty credits list and a default
     * AudioDetails. A present voiceover is converted through its own asDomain.
     */
    fun asDomain(): AudioDescription = AudioDescription(
        title = title ?: "",
        voiceover = voiceover?.asDomain() ?: AudioDetails(),
        onScreenText = onScreenText ?: "",
        contentCredits = contentCredits ?: listOf()
    )
}
