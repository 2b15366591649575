/*
 * Carries one code string, serialized by Gson under the JSON key code.
 */
package com.peltara.dwell.data.models.remote.alexa

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AlexaAccountLinkRequest(
    @SerializedName("code")
    val code: String
) : Serializable
