/*
 * Bundles the title, price, purchase button and featured badge texts for one package.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

/**
 * Each part is a TextOptionRemote, so it can carry accessibility text alongside its value.
 */
data class PackageTextSetRemote(
    @SerializedName("title")
    var title: TextOptionRemote?,
    @SerializedName("price_text")
    var priceText: TextOptionRemote?,
    @SerializedName("purchase_button_text")
    var purchaseButtonText: TextOptionRemote?,
    @SerializedName("featured_badge_text")
    var featuredBadgeText: TextOptionRemote?,
)
