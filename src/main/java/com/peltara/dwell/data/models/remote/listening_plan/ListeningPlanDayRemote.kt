package com.peltara.dwell.data.models.remote.listening_plan

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only id is required. Every other field may be absent from the JSON and falls back to null until
 * asDomain fills in defaults.
 */
data class ListeningPlanDayRemote(
    @SerializedName("id")
    var id: Long,
    @SerializedName("listening_plan_id")
    var listeningPlanId: Long? = null,
    @SerializedName("position")
    var position: Int? = null,
    @SerializedName("listen_on")
    var listenOn: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("scripture_references")
    var scriptureReferences: String? = null,
    @SerializedName("available_for_sample_plan_users")
    var availableForSamplePlanUsers: Boolean? = null,
    @SerializedName("favorited")
    var favorited: Boolean? = null,
    @SerializedName("completed")
    var completed: Boolean? = null,
    @SerializedName("tracks")
    var tracks: List<ScriptureTrackRemote>? = null
) : Serializable {
    /**
     * Missing completed and favorited flags default to false: a day with no such value is treated
     * as neither completed nor favorited. A missing sample plan availability flag defaults to true.
     * Missing numbers become 0, missing strings become "", and
     * a null track list becomes empty.
     */
    fun asDomain(): ListeningPlanDay {
        return ListeningPlanDay(
            id = this.id,
            listeningPlanId = this.listeningPlanId ?: 0,
            position = this.position ?: 0,
            listenOn = this.listenOn ?: "",
            name = this.name ?: "",
            scriptureReferences = this.scriptureReferences ?: "",
            availableForSamplePlanUsers = this.availableForSamplePlanUsers ?: true,
            favorited = this.favorited ?: false,
            completed = this.completed ?: false,
            tracks = this.tracks?.map { it.asDomain() } ?: emptyList()
        )
    }

}
