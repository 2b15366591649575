/*
 * Banner payload that wraps nullable trial and no-trial text sets under "options".
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class BannerRemote(

    @SerializedName("options")
    var options: BannerOptionsRemote?
)
