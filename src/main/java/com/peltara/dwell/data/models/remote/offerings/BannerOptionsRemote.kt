/*
 * Pairs two banner text sets, keyed "no_trial" and "trial" in JSON, and either may be null.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class BannerOptionsRemote(
    @SerializedName("no_trial")
    var noTrial: BannerTextSetRemote?,

    @SerializedName("trial")
    var trial: BannerTextSetRemote?
)
