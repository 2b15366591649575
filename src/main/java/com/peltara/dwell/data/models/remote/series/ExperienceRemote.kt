/*
 * Takes one experience from the server, where every field except id is nullable, and turns it into
 * the Experience model. Gson fills the fields from the snake_case JSON names given by
 * SerializedName. asDomain then puts a fixed fallback in place of each missing value. It also
 * converts the nested remote voiceover, music and scripture objects, and maps the format and
 * default music strings to ExperienceFormat and MusicType.
 */
package com.peltara.dwell.data.models.remote.series

import com.peltara.dwell.data.databases.models.v3.series.AudioDetails
import com.peltara.dwell.data.databases.models.v3.series.Contributor
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.ExperienceFormat
import com.peltara.dwell.data.databases.models.v3.series.ExperienceType
import com.peltara.dwell.data.databases.models.v3.series.ExpirienceScripture
import com.peltara.dwell.data.databases.models.v3.series.MusicType
import com.google.gson.annotations.SerializedName

data class ExperienceRemote(
    val id: Long,
    val title: String?,
    @SerializedName("series_id") val seriesId: Long?,
    @SerializedName("series_title") val seriesTitle: String?,
    @SerializedName("on_screen_text") val onScreenText: String?,
    @SerializedName("available_for_sample_plan_users") val isAvailableForSamplePlanUsers: Boolean?,
    val format: String?,
    @SerializedName("listen_on") val listenOn: String?,
    @SerializedName("introduction_end_seconds") val introductionEndSeconds: Double?,
    val images: DwellImageSet?,
    val voiceover: AudioDetailsRemote?,
    val music: AudioDetailsRemote?,
    @SerializedName("content_credits") val contentCredits: List<Contributor>?,
    @SerializedName("experience_type") val experienceType: ExperienceType?,
    @SerializedName("experience_scripture") val experienceScripture: ExpirienceScriptureRemote?,
    @SerializedName("default_music_type") val defaultMusicType: String?,
    @SerializedName("completed") val completed: Boolean?,
    @SerializedName("position") val position: Int?
) {
    /**
     * Each kind of field gets its own fallback: text becomes an empty string, flags become false,
     * seriesId becomes 0 and introductionEndSeconds becomes 0.0. position falls back to 1, so a
     * record without one comes out at position 1. voiceover falls back to a new AudioDetails, but
     * music, experienceType and expirienceScripture stay null when they are absent. A missing
     * defaultMusicType is passed to MusicType.from as an empty string.
     */
    fun asDomain() = Experience(
        id = id,
        title = title ?: "",
        seriesId = seriesId ?: 0L,
        seriesTitle = seriesTitle ?: "",
        onScreenText = onScreenText ?: "",
        isAvailableForSamplePlanUsers = isAvailableForSamplePlanUsers ?: false,
        format = ExperienceFormat.from(format),
        listenOn = listenOn ?: "",
        introductionEndSeconds = introductionEndSeconds ?: 0.0,
        images = images ?: DwellImageSet(),
        voiceover = voiceover?.asDomain() ?: AudioDetails(),
        music = music?.asDomain(),
        contentCredits = contentCredits ?: listOf(),
        experienceType = experienceType,
        expirienceScripture = experienceScripture?.asDomain(),
        defaultMusicType = MusicType.from(defaultMusicType ?: ""),
        completed = completed ?: false,
        position = position ?: 1
    )
}
