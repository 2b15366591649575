/*
 * Request body that Gson serializes to JSON, with a required token and optional first and last
 * names.
 */
package com.peltara.dwell.data.models.remote.user.bodies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OAuthSessionRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
) : Serializable
