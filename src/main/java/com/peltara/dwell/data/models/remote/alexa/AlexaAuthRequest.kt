/*
 * Bundles five required strings that Gson maps to snake_case keys such as client_id and
 * redirect_uri; none has a default.
 */
package com.peltara.dwell.data.models.remote.alexa

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AlexaAuthRequest(
    @SerializedName("client_id")
    val clientId: String,

    @SerializedName("redirect_uri")
    val redirectUri: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("scope")
    val scope: String,

    @SerializedName("response_type")
    val responseType: String
) : Serializable
