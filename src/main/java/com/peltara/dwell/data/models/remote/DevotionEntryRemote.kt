/*
 * Describes one entry as Gson reads it from JSON, mapping snake_case keys through SerializedName;
 * every field except id is nullable, so a missing key arrives as null.
 */
package com.peltara.dwell.data.models.remote

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class DevotionEntryRemote (
    val id: Long,
    @SerializedName("devotional_plan_id")
    val devotionalPlanId: Long?,
    val name: String?,
    val position: Int?,
    val duration: Double?,
    @SerializedName("listen_on")
    val listenOn: String?,
    @SerializedName("available_for_sample_plan_users")
    val availableForSamplePlanUsers: Boolean?,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("updated_at")
    val updatedAt: Date?,
    @SerializedName("audio_track")
    val audioTrack: AudioTrackEntity?
): Serializable
