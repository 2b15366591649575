/*
 * Wraps a UserListeningTime under the user_daily_listening_time JSON key for Gson.
 */
package com.peltara.dwell.managers.voice_artists_listening_time.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateListeningTimeBody(
    @SerializedName("user_daily_listening_time")
    val listeningTime: UserListeningTime
) : Serializable
