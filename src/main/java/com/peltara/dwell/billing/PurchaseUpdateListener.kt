package com.peltara.dwell.billing

import com.revenuecat.purchases.interfaces.PurchaseCallback

/**
 * Receives purchase states, and the store's own purchase result or error through [PurchaseCallback].
 */
interface PurchaseUpdateListener : PurchaseCallback {
    /**
     * RevenueCatBilling passes the same PurchaseState object on every call, so copy whatever must
     * outlive the call.
     */
    fun purchaseWasUpdated(state: PurchaseState)
}
