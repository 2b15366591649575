/*
 * Holds a series as Gson parses it, with every field except id nullable, and builds the domain
 * Series from it in asDomain. There, each missing value is replaced by a fixed default, so the
 * domain object gets filled-in text, flags, images and lists. Only availableOn is passed on as it
 * is, null included.
 */
package com.peltara.dwell.data.models.remote.series

import com.peltara.dwell.data.databases.models.v3.series.AudioDetails
import com.peltara.dwell.data.databases.models.v3.series.Contributor
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.databases.models.v3.series.ProgressionMode
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class SeriesRemote(
    val id: Long,
    val title: String?,
    val description: String?,
    val introduction: AudioDetailsRemote?,
    @SerializedName("audio_description") val audioDescription: AudioDescription?,
    @SerializedName("available_for_sample_plan_users") val availableForSamplePlanUsers: Boolean?,
    @SerializedName("progression_mode") val progressionMode: String?,
    val images: DwellImageSet?,
    @SerializedName("content_credits") val contentCredits: List<Contributor>?,
    @SerializedName("available_on") val availableOn: Date?
) : Serializable {

    fun asDomain() = Series(
        id = id,
        title = title.orEmpty(),
        description = description.orEmpty(),
        availableForSamplePlanUsers = availableForSamplePlanUsers ?: false,
        introduction = introduction?.asDomain() ?: AudioDetails("", 0.0),
        progressionMode = ProgressionMode.from(progressionMode ?: ""),
        images = images ?: DwellImageSet(null, null),
        contentCredits = contentCredits ?: emptyList(),
        audioDescription = audioDescription ?: AudioDescription(
            "Introduction",
            AudioDetails("", 0.0),
            "",
            emptyList()
        ),
        availableOn = availableOn
    )
}
