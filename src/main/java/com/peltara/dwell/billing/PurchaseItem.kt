package com.peltara.dwell.billing

import com.android.billingclient.api.Purchase

/**
 * A purchase as sent to the server: its product IDs and the store's purchase token.
 */
class PurchaseItem(val skus: List<String>, val token: String) {

    /**
     * A Play purchase can hold several products; all of them are kept with its token.
     */
    constructor(purchase: Purchase) : this(purchase.products, purchase.purchaseToken)

    /**
     * The same value as token.
     */
    fun getPurchaseToken(): String = token
}
