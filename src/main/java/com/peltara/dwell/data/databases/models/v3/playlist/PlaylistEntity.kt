/*
 * Describes a playlist that Gson reads and writes under the snake_case keys given by each
 * @SerializedName, and that can be passed along as java.io.Serializable; updatedAt and syncedAt
 * default to null when they are not passed to the constructor.
 */
package com.peltara.dwell.data.databases.models.v3.playlist

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Because audioTracks is declared in the body, copy() and toString() leave it out, so a copied
 * playlist starts with an empty track list.
 */
data class PlaylistEntity(
    @SerializedName("id")
    var playListId: Long,

    @SerializedName("name")
    var name: String,

    @SerializedName("desc")
    var desc: String,

    @SerializedName("artwork_primary_color")
    var primaryColor: String?,

    @SerializedName("available_for_sample_plan_users")
    var availableForSamplePlanUsers: Boolean?,

    @SerializedName("group_id")
    var groupId: Long?,

    @SerializedName("updated_at")
    var updatedAt: Date? = null,

    @SerializedName("last_synced_at")
    var syncedAt: Date? = null

) : Serializable {

    /**
     * In-memory tracks list, kept outside of equals/hashCode.
     * Holds the actual track entities, not the intermediate [PlayListTrackEntity].
     */
    var audioTracks : List<AudioTrackEntity> = listOf()
}
