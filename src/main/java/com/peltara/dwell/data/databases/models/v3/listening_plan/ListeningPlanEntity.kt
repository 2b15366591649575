package com.peltara.dwell.data.databases.models.v3.listening_plan

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * A representation of a listening plan which can consists of many tracks. This class only represents the metadata of
 * a listening plan.
 */
data class ListeningPlanEntity(
    @SerializedName("id") var listeningPlanId: Long,
    @SerializedName("name") var name: String,
    @SerializedName("desc") var desc: String,
    @SerializedName("artwork_primary_color") var primaryColor: String?,
    @SerializedName("available_for_sample_plan_users") var availableForSamplePlanUsers: Boolean?,
    @SerializedName("group_id") var groupId: Long?,
    @SerializedName("updated_at") var updatedAt: Date? = null,
    @SerializedName("last_synced_at") var syncedAt: Date? = null,
    @SerializedName("listening_mode") var mlisteningMode: String?
) : Serializable {

    /** The related tracks to this plan */
    var audioTracks: List<AudioTrackEntity> = listOf()

    /**
     * Parsed on every access; a null or unrecognised mlisteningMode yields SEQUENTIAL.
     */
    val listeningMode: ListeningMode
        get() = ListeningMode.from(mlisteningMode)

    val isByDateMode: Boolean
        get() = listeningMode == ListeningMode.BY_DTE
}
