package com.peltara.dwell.billing.interfaces

import android.app.Activity
import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.PurchaseUpdateListener
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction

/**
 * Billing as the screens see it: the offerings on sale, buying and restoring, and the purchase
 * states sent to the screen's listener (or, with none set, to the default listener).
 */
interface AppBilling {

    /**
     * False until the store is configured.
     */
    val isBillingAvailable: Boolean

    /**
     * With onlySubs, one-time packages are stripped from the current offering; null when there is
     * none.
     */
    fun fetchCurrentOffer(onSuccess: (Offering?) -> Unit, onError: (PurchasesError) -> Unit, onlySubs: Boolean = false)

    /**
     * Null on a store error as well as when there is no current offering; force reloads from the
     * store.
     */
    suspend fun fetchCurrentOfferSuspend(force: Boolean = false): Offering?

    suspend fun fetchOfferForPlacementSuspend(placement: String): Offering?

    fun fetchOfferings(onSuccess: (List<Offering>) -> Unit, onError: (PurchasesError) -> Unit)

    /** The products on sale in all offerings, each once. */
    fun fetchPurchases(onSuccess: (List<DwellPurchase>) -> Unit, onFail: (PurchasesError) -> Unit, onlySubs: Boolean = false)

    /** As above; onComplete follows either outcome, and force reloads the offerings from the store. */
    fun fetchPurchases(
        onSuccess: (List<DwellPurchase>) -> Unit,
        onFail: (PurchasesError) -> Unit,
        onComplete: () -> Unit,
        force: Boolean
    )

    /**
     * The outcome comes to the purchase listener, not to the caller: states through
     * purchaseWasUpdated, failures through onError.
     */
    fun startPayment(activity: Activity, productID: String)

    /** Restores the store's purchases with the server; the callback gets the message to show. */
    fun restorePurchases(callback: (String) -> Unit)

    /**
     * Replaces any earlier screen listener; the default listener is kept separately.
     */
    fun setPurchaseListener(listener: PurchaseUpdateListener)

    fun removePurchaseListener(listener: PurchaseUpdateListener)

    fun setDefaultPurchaseListener(listener: PurchaseUpdateListener)

    fun removeDefaultPurchaseListener(listener: PurchaseUpdateListener)

    /**
     * For purchases made in RevenueCat's paywall rather than through startPayment.
     */
    fun onPaywallPurchaseCompleted(transaction: StoreTransaction)

    fun onPaywallRestoreCompleted()
}
