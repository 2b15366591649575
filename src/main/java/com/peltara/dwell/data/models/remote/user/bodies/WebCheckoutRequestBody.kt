/*
 * Gson sends these three strings as JSON under keys that differ from the property names:
 * googlePlayProductId goes out as app_store_product_id, and revenueCatProductId as
 * offering_identifier.
 */
package com.peltara.dwell.data.models.remote.user.bodies

import com.google.gson.annotations.SerializedName

data class WebCheckoutRequestBody(
    @SerializedName(value = "app_store_product_id")
    val googlePlayProductId: String,
    @SerializedName(value = "offering_identifier")
    val revenueCatProductId: String,
    @SerializedName(value = "source")
    val analyticsSource: String,
)
