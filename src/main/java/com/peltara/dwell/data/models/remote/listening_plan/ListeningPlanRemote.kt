/*
 * Holds one listening plan as read from JSON, with Gson mapping each snake_case key onto a field,
 * and converts it into the ListeningPlan domain model. Every field except id is nullable and
 * defaults to null, so a key missing from the payload leaves its field null. asDomain fills those
 * gaps with empty strings, zero, false or an empty DwellImageSet, while groupId and availableOn
 * stay null in the domain model.
 */
package com.peltara.dwell.data.models.remote.listening_plan

import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ListeningPlanRemote(
    @SerializedName("id")
    var id: Long,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("group_id")
    var groupId: Int? = null,
    @SerializedName("listening_mode")
    var listeningMode: String? = null,
    @SerializedName("listening_plan_days_count")
    var listeningPlanDaysCount: Int? = null,
    @SerializedName("images")
    var images: DwellImageSet? = null,
    @SerializedName("duration")
    var duration: Double? = null,
    @SerializedName("available_for_sample_plan_users")
    var availableForSamplePlanUsers: Boolean? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("available_on")
    var availableOn: Date? = null
): Serializable {
    /**
     * Produces concrete values for the domain model; for example, JSON holding only id and desc
     * "x" gives name "", listeningModeRaw "", days count 0, duration 0.0,
     * availableForSamplePlanUsers false and description "x".
     */
    fun asDomain(): ListeningPlan {
        return ListeningPlan(
            id = id,
            name = name ?: "",
            groupId = groupId,
            listeningModeRaw = listeningMode ?: "",
            listeningPlanDaysCount = listeningPlanDaysCount ?: 0,
            images = images ?: DwellImageSet(),
            duration = duration ?: 0.0,
            availableForSamplePlanUsers = availableForSamplePlanUsers ?: false,
            // Falls back to `desc` when `description` is absent.
            description = description ?: desc ?: "",
            availableOn = availableOn,
        )
    }
}
