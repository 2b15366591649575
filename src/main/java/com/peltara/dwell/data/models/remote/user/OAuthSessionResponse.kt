/*
 * Reads an OAuth sign-in response and builds the legacy User model from it, taking the access
 * token and the subscription, trial, group and Alexa flags from the nested user.
 */
package com.peltara.dwell.data.models.remote.user

import com.peltara.dwell.models.User
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OAuthSessionResponse(
    @SerializedName("user")
    val user: OAuthUserRemote,

    @SerializedName("oauth_access_token")
    val oauthAccessTokenTopLevel: String? = null
) : Serializable {

    fun asLegacyUser(fallbackAccessToken: String): User {
        val sub = user.subscription

        return User().apply {
            id = user.id.toString()
            email = user.email
            isAnonymous = user.anonymous ?: false
            // The nested token wins, then the top-level one; when both are null the caller's
            // fallback is used.
            accessToken = user.oauthAccessToken ?: oauthAccessTokenTopLevel ?: fallbackAccessToken

            // An on-hold subscription with an empty active list gives false.
            isHasActiveSubscription = (
                user.activeSubscriptions.isNotEmpty() || (sub != null && !sub.onHold)
            )

            isInTrialPeriod = sub?.trial == true || user.activeSubscriptions.any { it.trial }

            // With no subscription, platform, name and hold state keep User's defaults.
            sub?.let {
                subscriptionPlatformString = it.platform
                subscriptionName = it.subscriptionType
                subsciptionOnHold = it.onHold
            }

            user.group?.let {
                groupName = it.name
                groupContentAvailable = it.contentAvailable
            }

            isAlexaLinked = user.alexaLinked ?: false
        }
    }
}
