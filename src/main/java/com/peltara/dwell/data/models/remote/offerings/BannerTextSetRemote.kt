/*
 * Groups the title, subtitle and button text of one banner variant, each a nullable
 * TextOptionRemote parsed from JSON.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class BannerTextSetRemote(

    @SerializedName("title")
    var title: TextOptionRemote?,

    @SerializedName("subtitle")
    var subtitle: TextOptionRemote?,

    @SerializedName("button_text")
    var buttonText: TextOptionRemote?
)
