/*
 * Sends Firebase Analytics events with default parameters identifying the platform and app
 * version, and turns a store product into a purchase event. The purchase path chooses an event
 * name from trial availability and product type, then logs the price, currency and product id
 * through `logEvent`.
 */
package com.peltara.dwell.managers.dwell_analitics

import android.os.Bundle
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.billing.DwellProducts
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.googleProduct

/**
 * The object is created the first time it is used, so `DwellApplication.appContext` must already
 * be available by then.
 */
object DwellFA {
    val analitics: FirebaseAnalytics

    init {
        analitics = FirebaseAnalytics.getInstance(DwellApplication.appContext)
        val params = Bundle().apply {
            putString("platform", "android")
            putString("version_name", "1.7.4")
            putString("version_code", "176")
        }
        analitics.setDefaultEventParameters(params)
    }

    fun logEvent(eventName: String, bundle: Bundle? = null) {
        analitics.logEvent(eventName, bundle)
    }

    fun trackPurchase(purchaseDetails: StoreProduct) {
        val contentType: String
        var eventName: String

        if (purchaseDetails.subscriptionOptions?.freeTrial != null) {
            eventName = "dwell_start_trial"
        } else {
            eventName = "dwell_subscribe"
        }

        // The Google product id is preferred, and the product's own `id` is used when that is
        // null.
        val productId = purchaseDetails.googleProduct?.productId ?: purchaseDetails.id


        // An in-app product replaces the name chosen above, so it is logged as `dwell_purchase`
        // even when a free trial exists.
        if (DwellProducts.isInAppPurchase(productId)) {
            contentType = "lifetime"
            eventName = "dwell_purchase"
        } else {
            contentType = "subscription"
        }

        val bundle = Bundle().apply {
            putString("dwell_price", purchaseDetails.price.formatted)
            putString("dwell_currency", purchaseDetails.price.currencyCode)

            // Revenue is sent as the same formatted price string as `dwell_price`, not as a
            // numeric amount.
            putString("dwell_revenue", purchaseDetails.price.formatted)
            putString("dwell_content_type", contentType)
            putString("dwell_content_id", productId)
        }

        DwellFA.logEvent(eventName, bundle)
    }

}
