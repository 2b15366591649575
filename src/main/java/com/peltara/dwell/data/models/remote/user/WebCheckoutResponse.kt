/*
 * Gson model for a JSON reply carrying a url and a web_product_id.
 */
package com.peltara.dwell.data.models.remote.user

import com.google.gson.annotations.SerializedName

data class WebCheckoutResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("web_product_id")
    val webProductId: String,
)
