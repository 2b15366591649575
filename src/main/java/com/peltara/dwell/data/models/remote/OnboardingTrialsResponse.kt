/*
 * Gson-mapped response holding an optional user and an optional trial type string, both nullable
 * so an absent or null JSON value is allowed.
 */
package com.peltara.dwell.data.models.remote

import com.peltara.dwell.data.models.remote.user.DwellUserRemote
import com.google.gson.annotations.SerializedName

data class OnboardingTrialsResponse(
    @SerializedName("user")
    val user: DwellUserRemote?,

    @SerializedName("trial_type")
    val trialType: String?
) {
    override fun toString(): String {
        return "OnboardingTrialsResponse(user=$user, trialType=$trialType)"
    }
}
