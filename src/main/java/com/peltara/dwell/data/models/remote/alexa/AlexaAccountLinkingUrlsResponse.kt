/*
 * Holds two URL strings that Gson reads from the JSON keys alexa_app_url and lwa_fallback_url.
 */
package com.peltara.dwell.data.models.remote.alexa

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AlexaAccountLinkingUrlsResponse(

    @SerializedName("alexa_app_url")
    val alexaAppUrl: String,

    @SerializedName("lwa_fallback_url")
    val lwaFallbackUrl: String
) : Serializable
