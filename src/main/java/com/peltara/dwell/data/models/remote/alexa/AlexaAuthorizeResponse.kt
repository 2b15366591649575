/*
 * Holds one string that Gson reads from the JSON key redirect_url.
 */
package com.peltara.dwell.data.models.remote.alexa

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AlexaAuthorizeResponse(
    @SerializedName("redirect_url")
    val redirectUrl: String
) : Serializable
