/*
 * Holds a user account that Gson maps from JSON by the annotated field names, and that Java
 * serialization can also write. isEqual compares a chosen subset of fields and passes the nullable
 * renewal date to compareDate. toString reports the email and access token only as present or
 * absent.
 */
package com.peltara.dwell.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class User : Serializable {
    @SerializedName("id")
    var id: String = "-1"

    @SerializedName("email")
    var email: String = ""

    @SerializedName("alexa_linked")
    var isAlexaLinked: Boolean = false

    @SerializedName("has_active_subscription")
    var isHasActiveSubscription: Boolean = false

    @SerializedName("in_trial_period")
    var isInTrialPeriod: Boolean = false

    @SerializedName("anonymous")
    var isAnonymous: Boolean = false

    @SerializedName("subscription_name")
    var subscriptionName: String = ""

    @SerializedName("time_zone")
    var timeZone: String = ""

    /**
     * Defaults to "unknown", which stays when the JSON has no such key, because the no-argument
     * constructor runs first.
     */
    @SerializedName("subscription_platform")
    var subscriptionPlatformString: String = "unknown"

    @Expose
    @SerializedName("og_free")
    var isOgFree: Boolean = false
        /**
         * The setter is private, so only this class or Gson's reflective field writes can change
         * it.
         */
        private set

    @SerializedName("has_used_trial")
    var isHasUsedTrial: Boolean = false
        private set

    @SerializedName("next_subscription_renewal_date")
    var nextSubscriptionRenewalDate: Date? = null
        private set

    @SerializedName("show_advanced_settings")
    var isShowAdvancedSettings: Boolean = false

    @SerializedName("subscription_on_hold")
    var subsciptionOnHold: Boolean = false

    @SerializedName("group_name")
    var groupName: String? = null

    @SerializedName("group_content_available")
    var groupContentAvailable: Boolean? = null

    @SerializedName("access_token")
    var accessToken: String = ""

    /**
     * Returns true when both dates are null, or when both are set and compareTo finds the same
     * millisecond instant; one null and one set gives false.
     */
    private fun compareDate(date: Date?): Boolean {
        if (nextSubscriptionRenewalDate == null) {
            if (date != null) {
                return false
            }
        } else if (date == null || (nextSubscriptionRenewalDate!!.compareTo(date) != 0)) {
            return false
        }
        return true
    }

    /**
     * Ignores isAlexaLinked, isOgFree, groupName, groupContentAvailable and accessToken, so users
     * who differ only in those still compare equal; a null argument gives false.
     */
    fun isEqual(user: User?): Boolean {
        return (user != null
                && id == user.id
                && email == user.email
                && isHasActiveSubscription == user.isHasActiveSubscription
                && isInTrialPeriod == user.isInTrialPeriod
                && isAnonymous == user.isAnonymous
                && subscriptionName == user.subscriptionName
                && timeZone == user.timeZone
                && isShowAdvancedSettings == user.isShowAdvancedSettings
                && isHasUsedTrial == user.isHasUsedTrial
                && subscriptionPlatformString == user.subscriptionPlatformString
                && subsciptionOnHold == user.subsciptionOnHold
                && compareDate(user.nextSubscriptionRenewalDate))
    }

    /**
     * Prints only whether email and accessToken are non-empty, so their values never appear in the
     * output.
     */
    override fun toString(): String {
        return "User(id='$id', hasEmail=${email.isNotEmpty()}, isHasActiveSubscription=$isHasActiveSubscription, isInTrialPeriod=$isInTrialPeriod, isAnonymous=$isAnonymous, subscriptionName='$subscriptionName', timeZone='$timeZone', subscriptionPlatformString='$subscriptionPlatformString', isOgFree=$isOgFree, isHasUsedTrial=$isHasUsedTrial, nextSubscriptionRenewalDate=$nextSubscriptionRenewalDate, hasAccessToken=${accessToken.isNotEmpty()}, isShowAdvancedSettings=$isShowAdvancedSettings, subsciptionOnHold=$subsciptionOnHold, groupName=$groupName, groupContentAvailable=$groupContentAvailable)"
    }

    companion object {
        /**
         * Fixed so that serialized instances stay readable after compatible changes to the class.
         */
        private const val serialVersionUID = 9145295351248025046L
    }
}
