/*
 * Gson-mapped daily listen entry that points to an audio track by id.
 */
package com.peltara.dwell.data.databases.models.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The track id is nullable, so a daily listen may have no track.
 */
data class DailyListenEntity(@SerializedName("id") var dailyListenId: Long,
                             @SerializedName("name") val name: String?,
                             @SerializedName("date") val date: String?,
                             @SerializedName("audio_track_id") var audioTrackId: Long?)
    : Serializable
