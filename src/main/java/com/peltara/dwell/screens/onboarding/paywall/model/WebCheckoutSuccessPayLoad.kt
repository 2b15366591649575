/*
 * Gson maps the snake_case JSON keys product_id and purchase_type onto these two fields.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

import com.google.gson.annotations.SerializedName

data  class WebCheckoutSuccessPayLoad(
    @SerializedName("product_id") val productId: String,
    @SerializedName("purchase_type") val purchaseType: String
)
