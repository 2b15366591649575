/*
 * Reports a RevenueCat store purchase to AppsFlyer as a single in-app event with price, type and
 * product id; the outcome of the request is only written to Logcat.
 */
package com.peltara.dwell.utils.apps_flyer

import android.util.Log
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.peltara.dwell.billing.DwellProducts
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.googleProduct
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object DwellAppsFlyer: KoinComponent {

	fun trackPurchase(purchaseDetails: StoreProduct) {
		// A free-trial option picks START_TRIAL over SUBSCRIBE; a product that DwellProducts
		// treats as an in-app purchase then overrides either with PURCHASE.
		var eventName = if (purchaseDetails.subscriptionOptions?.freeTrial != null) {
			AFInAppEventType.START_TRIAL
		} else {
			AFInAppEventType.SUBSCRIBE
		}

		val type: String
		// The Google product id is used when present, otherwise the store product's own id.
		val productId = (purchaseDetails.googleProduct?.productId) ?: purchaseDetails.id
		type = if (DwellProducts.isInAppPurchase(productId)) {
			eventName = AFInAppEventType.PURCHASE
			"lifetime"
		} else {
			"subscription"
		}

		val eventValues = HashMap<String, Any>()
		eventValues[AFInAppEventParameterName.PRICE] = purchaseDetails.price
		eventValues[AFInAppEventParameterName.CURRENCY] = "USD"
		eventValues[AFInAppEventParameterName.REVENUE] = purchaseDetails.price
		eventValues[AFInAppEventParameterName.CONTENT_TYPE] = type
		eventValues[AFInAppEventParameterName.CONTENT_ID] = productId
		// Koin's get() resolves the Context that logEvent takes as its first argument.
		AppsFlyerLib.getInstance().logEvent(get(), eventName, eventValues, object : AppsFlyerRequestListener {
			override fun onSuccess() {
				Log.d("AppsFlyer_6.1.3", "onTrackingRequestSuccess")
			}

			override fun onError(i: Int, s: String) {
				Log.d("AppsFlyer_6.1.3", "onTrackingRequestFailure called: $s, code: $i")
			}

		})
	}
}
