/*
 * Holds a user record that Gson fills from JSON, mapping each snake_case key to its camelCase
 * property. Serializable lets the whole object be passed in serialized form, which also requires
 * the nested Subscription and DwellGroup values to be Serializable.
 */
package com.peltara.dwell.data.models.remote.user

import com.peltara.dwell.data.databases.models.v4.user.DwellGroup
import com.peltara.dwell.data.databases.models.v4.user.Subscription
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only id and email are required. The flags are nullable and default to null, so an absent value
 * stays null rather than false, while the lists default to empty.
 */
data class OAuthUserRemote(
    @SerializedName("id")
    val id: Long,
    @SerializedName("email")
    val email: String,
    @SerializedName("anonymous")
    val anonymous: Boolean? = null,
    @SerializedName("oauth_access_token")
    val oauthAccessToken: String? = null,
    @SerializedName("enabled_auth_methods")
    val enabledAuthMethods: List<String> = emptyList(),
    @SerializedName("subscription")
    val subscription: Subscription? = null,
    @SerializedName("active_subscriptions")
    val activeSubscriptions: List<Subscription> = emptyList(),
    @SerializedName("has_used_trial")
    val hasUsedTrial: Boolean? = null,
    @SerializedName("group")
    val group: DwellGroup? = null,
    @SerializedName("alexa_linked")
    val alexaLinked: Boolean? = null,
) : Serializable
