/*
 * Gson model of one audio track as the API returns it, and Serializable so that it can be passed
 * as a whole.
 */
package com.peltara.dwell.models.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * The nullable fields take null when their JSON key is absent. The var fields, such as trackId,
 * duration and syncedAt, can still be changed after parsing.
 */
data class AudioTrackApiResponse(
    @SerializedName("id") var trackId: Long,
    @SerializedName("name") val title: String?,
    @SerializedName("scripture_references") val scriptureReferences: String?,
    @SerializedName("duration") var duration: Float,
    @SerializedName("artwork_primary_color") var artworkPrimaryColor: String,
    @SerializedName("available_voiceover_artist_ids") var availableVoiceoverArtistIds: List<Int>,
    @SerializedName("available_for_sample_plan_users") var availableForSamplePlanUsers: Boolean?,
    @SerializedName("user_id") var userId: Long?,
    @SerializedName("track_type") var trackType: String?,
    @SerializedName("last_synced_at") var syncedAt: Date? = null,
): Serializable
