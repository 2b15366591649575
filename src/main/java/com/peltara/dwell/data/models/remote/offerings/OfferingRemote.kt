/*
 * Gson maps one offering from JSON, with each property tied to a key by its SerializedName
 * annotation.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the response leaves that property null, and
 * callers must check it.
 */
data class OfferingRemote(
    @SerializedName("revenue_cat_offering_identifier")
    var revenueCatOfferingIdentifier: String?,
    @SerializedName("features")
    var features: List<OfferingFeatureRemote>?,
    @SerializedName("use_web_checkout")
    var useWebCheckout: Boolean?,
    @SerializedName("options")
    var options: OfferingOptionsRemote?,
    @SerializedName("banner")
    var banner: BannerRemote?,
    @SerializedName("offering_fallback")
    var offeringFallback: OfferingFallbackRemote?,
    @SerializedName("packages")
    var packages: List<OfferingPackageItemRemote>?,
)
