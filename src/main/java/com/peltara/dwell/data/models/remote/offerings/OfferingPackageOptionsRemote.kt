/*
 * Gson fills two package text sets from the "no_trial" and "trial" keys, and either may be null.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class OfferingPackageOptionsRemote(
    @SerializedName("no_trial")
    var noTrial: PackageTextSetRemote?,
    @SerializedName("trial")
    var trial: PackageTextSetRemote?,
)
