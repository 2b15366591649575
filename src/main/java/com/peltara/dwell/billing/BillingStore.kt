package com.peltara.dwell.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreTransaction

/**
 * The store behind [RevenueCatBilling]: what is on sale, the purchase flow and what the user owns.
 */
interface BillingStore {
    /**
     * False until RevenueCat is configured; offerings and purchases go through its shared instance
     * and need it first.
     */
    val isAvailable: Boolean

    /**
     * Offerings come from RevenueCat; failures come back as its PurchasesError.
     */
    fun offerings(onSuccess: (Offerings) -> Unit, onError: (PurchasesError) -> Unit)

    /**
     * userCancelled tells a user who backed out of the store's sheet apart from a real failure.
     */
    fun purchase(
        activity: Activity,
        pkg: Package,
        onSuccess: (StoreTransaction) -> Unit,
        onError: (error: PurchasesError, userCancelled: Boolean) -> Unit
    )

    /** The purchases the store holds for this user, to restore them with the server. */
    fun ownedPurchases(onSuccess: (List<PurchaseItem>) -> Unit, onError: (PurchasesError) -> Unit)

    /**
     * Clears the store's user; RevenueCatBilling also drops its cached offerings on logout.
     */
    fun logOut()
}

/**
 * The store on a device: RevenueCat (configured at start) for offerings and purchases, and Play
 * Billing for the purchases the user owns.
 */
class RevenueCatStore : BillingStore {

    override val isAvailable: Boolean
        get() = Purchases.isConfigured

    override fun offerings(onSuccess: (Offerings) -> Unit, onError: (PurchasesError) -> Unit) {
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) = onSuccess(offerings)
            override fun onError(error: PurchasesError) = onError(error)
        })
    }

    override fun purchase(
        activity: Activity,
        pkg: Package,
        onSuccess: (StoreTransaction) -> Unit,
        onError: (error: PurchasesError, userCancelled: Boolean) -> Unit
    ) {
        // Only the store transaction is passed on; the CustomerInfo is dropped, and the user's new
        // state comes from the server's verification in RevenueCatBilling.
        Purchases.sharedInstance.purchase(PurchaseParams.Builder(activity, pkg).build(), object : PurchaseCallback {
            override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) = onSuccess(storeTransaction)
            override fun onError(error: PurchasesError, userCancelled: Boolean) = onError(error, userCancelled)
        })
    }

    override fun ownedPurchases(onSuccess: (List<PurchaseItem>) -> Unit, onError: (PurchasesError) -> Unit) {
        // Play Billing must be connected first, and getUserItems is read only in the completion of
        // loadUserItemsToRestore.
        val billing = DwellBilling.shared()
        var answered = false
        // A disconnect after setup runs the task again with false; only the first answer counts.
        billing.startServiceConnection(object : BillingManager.ServiceTask {
            override fun execute(success: Boolean) {
                if (answered) return
                answered = true
                // A failed connection becomes StoreProblemError, which restorePurchases turns into
                // the can't-connect message.
                if (!success) return onError(PurchasesError(PurchasesErrorCode.StoreProblemError))
                billing.loadUserItemsToRestore(object : DwellBilling.CompletionListener {
                    // In-app purchases come first, then subscriptions; either list may be empty.
                    override fun complete() = onSuccess(
                        billing.getUserItems(BillingClient.ProductType.INAPP) + billing.getUserItems(BillingClient.ProductType.SUBS)
                    )
                })
            }
        })
    }

    override fun logOut() {
        // RevenueCat refuses logOut for an anonymous user, so it is called only for an identified
        // one.
        if (Purchases.isConfigured && !Purchases.sharedInstance.isAnonymous) Purchases.sharedInstance.logOut()
    }
}
