/*
 * Connects the app's billing calls to a BillingStore and to the server. Offerings are kept in
 * memory after the first successful fetch, and products are flattened out of them for display. A
 * purchase runs in order: store checkout, then server verification, then the user's status update.
 * Each step is written into one shared PurchaseState and pushed to whichever listener is set, the
 * screen's before the default. Restores report a ready-made message through a callback instead of
 * the listeners.
 */
package com.peltara.dwell.billing

import android.app.Activity
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.models.PurchaseVerificationResponse
import com.peltara.dwell.screens.main_tabs.main_activity.restoreStatusMsg
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.GlobalContext
import kotlin.coroutines.resume

/**
 * [AppBilling] over the [store]: offerings and purchases come from the store, and a completed
 * purchase is verified with the app's server, whose answer carries the user's new subscription
 * state. The store's offerings are kept until a forced fetch or a logout.
 */
class RevenueCatBilling(private val store: BillingStore) : AppBilling {

    /**
     * Makes the server calls that verify a single purchase and restore owned ones.
     */
    private val purchaseSyncRepo = PurchaseSyncRepo()
    /**
     * One instance serves every purchase; changeState overwrites only its status, so the response
     * and errorMessage from an earlier verification stay until the next one sets them.
     */
    private val purchaseState = PurchaseState()
    /**
     * The screen's listener; while it is set, the default listener gets nothing.
     */
    private var purchaseListener: PurchaseUpdateListener? = null
    private var defaultPurchaseListener: PurchaseUpdateListener? = null
    /**
     * Written on each successful store fetch and cleared only by logout; a store error leaves the
     * old value in place.
     */
    private var offerings: Offerings? = null

    override val isBillingAvailable: Boolean
        get() = store.isAvailable

    /**
     * With a cached value and no force, onSuccess runs at once in the caller's thread and the
     * store is not asked; otherwise the answer comes from the store's callback.
     */
    private fun loadOfferings(force: Boolean, onSuccess: (Offerings) -> Unit, onError: (PurchasesError) -> Unit) {
        // Read once into a local so the null check and the call see the same value.
        val cached = offerings
        if (!force && cached != null) return onSuccess(cached)
        store.offerings({ offerings = it; onSuccess(it) }, onError)
    }

    /** Null when the store answers with an error. */
    private suspend fun awaitOfferings(force: Boolean): Offerings? = suspendCancellableCoroutine { cont ->
        loadOfferings(force, { cont.resume(it) }, { cont.resume(null) })
    }

    /**
     * Builds a new Offering with the same identifier, description and metadata but only
     * subscription packages, which may leave it with no packages.
     */
    private fun Offering.onlySubs() =
        Offering(identifier, serverDescription, metadata, availablePackages.filter { it.product.type == ProductType.SUBS })

    /**
     * Current offering first, then all offerings, so on duplicate product IDs the first package
     * seen wins; e.g. current {A,B} and all {A,C} give A, B, C. The subscription filter runs after
     * dedup.
     */
    private fun products(offerings: Offerings, onlySubs: Boolean) =
        (listOfNotNull(offerings.current) + offerings.all.values)
            .flatMap { it.availablePackages }
            .map { it.asDwellProduct() }
            .distinctBy { it.productID }
            .filter { !onlySubs || it.isSubscription() }

    /**
     * A missing current offering reaches onSuccess as null, with or without onlySubs.
     */
    override fun fetchCurrentOffer(onSuccess: (Offering?) -> Unit, onError: (PurchasesError) -> Unit, onlySubs: Boolean) {
        loadOfferings(false, { onSuccess(if (onlySubs) it.current?.onlySubs() else it.current) }, onError)
    }

    /**
     * Null both on a store error and when the store has no current offering; force skips the
     * cache.
     */
    override suspend fun fetchCurrentOfferSuspend(force: Boolean): Offering? = awaitOfferings(force)?.current

    /**
     * Never forces a reload, so it reads the cached offerings when there are any.
     */
    override suspend fun fetchOfferForPlacementSuspend(placement: String): Offering? =
        awaitOfferings(false)?.getCurrentOfferingForPlacement(placement)

    /**
     * Lists the values of the all map only; the current offering is not added separately.
     */
    override fun fetchOfferings(onSuccess: (List<Offering>) -> Unit, onError: (PurchasesError) -> Unit) {
        loadOfferings(false, { onSuccess(it.all.values.toList()) }, onError)
    }

    override fun fetchPurchases(onSuccess: (List<DwellPurchase>) -> Unit, onFail: (PurchasesError) -> Unit, onlySubs: Boolean) {
        loadOfferings(false, { onSuccess(products(it, onlySubs)) }, onFail)
    }

    override fun fetchPurchases(
        onSuccess: (List<DwellPurchase>) -> Unit,
        onFail: (PurchasesError) -> Unit,
        onComplete: () -> Unit,
        force: Boolean
    ) {
        // onComplete runs after onSuccess or after onFail, so a caller can end a loading state in
        // one place.
        loadOfferings(force, { onSuccess(products(it, false)); onComplete() }, { onFail(it); onComplete() })
    }

    override fun startPayment(activity: Activity, productID: String) {
        // Searches every offering's packages for the first whose product ID matches; errors at any
        // step go to the listener's onError, not to a return value.
        loadOfferings(false, { offerings ->
            val pkg = offerings.all.values.flatMap { it.availablePackages }.firstOrNull { it.asDwellProduct().productID == productID }
            if (pkg == null) {
                // An unknown product ID is reported as not available, with userCancelled false.
                purchaseError(PurchasesError(PurchasesErrorCode.ProductNotAvailableForPurchaseError), false)
            } else {
                // The store's own userCancelled flag passes through to the listener unchanged.
                store.purchase(activity, pkg, { verifyPurchase(it) }, ::purchaseError)
            }
        }, { purchaseError(it, false) })
    }

    /** Sends the store's purchase to the server, which answers with the user's new state. */
    private fun verifyPurchase(transaction: StoreTransaction) {
        // Listeners hear that verification started before the server is called.
        changeState(Status.VERIFICATION_IN_PROCCESS)
        val item = PurchaseItem(transaction.productIds, transaction.purchaseToken)
        purchaseSyncRepo.verifyPurchasedItem(item, object : PurchaseSyncRepo.CallBack {
            override fun result(result: Boolean, response: PurchaseVerificationResponse?) {
                // Stored even on failure, so a listener can read the server's answer.
                purchaseState.response = response
                if (result && response != null && response.isSuccess) {
                    // The user's status is updated before listeners are told the verification
                    // completed.
                    DwellUserRepo.shared().updateCurrentUserStatus(response.user)
                    changeState(Status.VERIFICATION_COMPLETE)
                } else {
                    purchaseState.errorMessage = "Verification Failed"
                    // The status becomes VERIFICATION_FAILED; errorState is not set here, so it
                    // never turns into FAILED.
                    changeState(Status.VERIFICATION_FAILED)
                }
            }
        })
    }

    override fun restorePurchases(callback: (String) -> Unit) {
        // An empty owned list answers at once without a server call; any store error, whatever its
        // code, maps to the can't-connect message.
        store.ownedPurchases({ items ->
            if (items.isEmpty()) return@ownedPurchases callback(Status.NO_ITEMS_TO_RESTORE.restoreStatusMsg())
            purchaseSyncRepo.restorePurchases(items, listOf(), object : PurchaseSyncRepo.CallBack {
                override fun result(result: Boolean, response: PurchaseVerificationResponse?) {
                    val status = if (result && response != null && response.isSuccess) {
                        DwellUserRepo.shared().updateCurrentUserStatus(response.user)
                        Status.VERIFICATION_COMPLETE
                    } else {
                        Status.VERIFICATION_FAILED
                    }
                    callback(status.restoreStatusMsg())
                }
            })
        }, { callback(Status.CANT_CONNECT_TO_GOOGLE_SERVICE.restoreStatusMsg()) })
    }

    /**
     * Precedence: the screen's listener, else the default one, else nobody.
     */
    private fun listener() = purchaseListener ?: defaultPurchaseListener

    /**
     * The state is updated even when no listener is set.
     */
    private fun changeState(status: Status) {
        purchaseState.status = status
        listener()?.purchaseWasUpdated(purchaseState)
    }

    /**
     * Leaves purchaseState untouched; errors reach listeners only through onError.
     */
    private fun purchaseError(error: PurchasesError, userCancelled: Boolean) {
        listener()?.onError(error, userCancelled)
    }

    override fun setPurchaseListener(listener: PurchaseUpdateListener) {
        purchaseListener = listener
    }

    /**
     * The identity check keeps a newer listener from being cleared by an older one's removal.
     */
    override fun removePurchaseListener(listener: PurchaseUpdateListener) {
        if (purchaseListener === listener) purchaseListener = null
    }

    override fun setDefaultPurchaseListener(listener: PurchaseUpdateListener) {
        defaultPurchaseListener = listener
    }

    override fun removeDefaultPurchaseListener(listener: PurchaseUpdateListener) {
        if (defaultPurchaseListener === listener) defaultPurchaseListener = null
    }

    /** A purchase made in RevenueCat's own paywall is verified with the server like any other. */
    override fun onPaywallPurchaseCompleted(transaction: StoreTransaction) {
        // Verification goes through DwellBilling instead of verifyPurchase, so these listeners get
        // no state; with no product IDs an empty id is passed.
        DwellBilling.shared().verifyRevenueCatPaywallPurchase(transaction.productIds.firstOrNull() ?: "", transaction.purchaseToken)
    }

    override fun onPaywallRestoreCompleted() {
        // The restore's message is dropped.
        restorePurchases { }
    }

    fun logout() {
        // Clearing the cache first makes the next load ask the store again.
        offerings = null
        store.logOut()
    }

    /**
     * Resolving shared needs Koin started, and the cast succeeds only while AppBilling is bound to
     * this class.
     */
    companion object {
        /** The instance that Koin hands out as [AppBilling]. */
        val shared: RevenueCatBilling
            get() = GlobalContext.get().get<AppBilling>() as RevenueCatBilling
    }
}
