/*
 * Boolean switches read from JSON, each false when its key is absent. toMap gives them back under
 * the same snake_case keys.
 */
package com.peltara.dwell.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FeatureFlags(
    @SerializedName("alexa")
    val alexa: Boolean = false,
    @SerializedName("oauth_apple")
    val oauthApple: Boolean = false,
    @SerializedName("oauth_google")
    val oauthGoogle: Boolean = false,
    @SerializedName("revenuecat_paywalls_google")
    val revenueCatPaywallsGoogle: Boolean = false
) : Serializable {
    /**
     * Keys match the SerializedName values, so the map mirrors the JSON shape.
     */
    fun toMap(): Map<String, Any> = mapOf(
        "alexa" to this.alexa,
        "oauth_apple" to this.oauthApple,
        "oauth_google" to this.oauthGoogle,
        "revenuecat_paywalls_google" to this.revenueCatPaywallsGoogle,
    )
}
