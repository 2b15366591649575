/*
 * Maps one subscription entry from JSON; DwellUserEntity uses this type both for its single
 * subscription and for its activeSubscriptions list.
 */
package com.peltara.dwell.data.databases.models.v4.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * expiresAt keeps the raw string from JSON, unparsed, and familySubscription is null when that key
 * is absent or null.
 */
data class Subscription(
    @SerializedName("id")
    var id: Int,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("expires_at")
    var expiresAt: String,
    @SerializedName("subscription_type")
    var subscriptionType: String,
    @SerializedName("on_hold")
    var onHold: Boolean,
    @SerializedName("trial")
    var trial: Boolean,
    @SerializedName("lifetime")
    var lifetime: Boolean,
    @SerializedName("family_subscription")
    var familySubscription: FamilySubscription?

) : Serializable
