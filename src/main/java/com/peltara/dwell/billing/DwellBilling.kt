/*
 * Application-wide billing subclass, reached through shared(), that turns purchase outcomes into a
 * PurchaseState pushed to a listener. It also has PurchaseSyncRepo verify purchases before it
 * updates the current user's status. A new purchase goes from purchaseSuccess to an acknowledgment
 * request, then verifyPurchasedItem, then verificationComplete; processedPurchaseTokens keeps one
 * token from being verified twice. Restores query owned in-app and then subscription purchases
 * into purchasesForRestore and send both lists to the repo. After setup, and on resume when eight
 * hours have passed since the last fully successful check, owned purchases are re-queried and
 * unacknowledged ones are acknowledged.
 */
package com.peltara.dwell.billing

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.models.PurchaseVerificationResponse
import com.peltara.dwell.utils.AppExecutors
import com.peltara.dwell.utils.NetworkState
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class DwellBilling (context: Context) : BillingManager(context) {

    val purchaseSyncRepo = PurchaseSyncRepo()

    /**
     * A single mutable object reused for every purchase. Fields set earlier, such as response or
     * errorState, stay set until overwritten.
     */
    private val purchaseState = PurchaseState()

    /**
     * purchaseUpdateListener takes precedence and is cleared after a completed verification.
     * defPurchaseUpdateListener receives updates whenever that slot is null.
     */
    private var defPurchaseUpdateListener: PurchaseUpdateListener? = null
    private var purchaseUpdateListener: PurchaseUpdateListener? = null

    /**
     * Keyed by product type. An entry is replaced only when its query returns OK, so a failed
     * query leaves the previous list in place.
     */
    private var purchasesForRestore: HashMap<String, MutableList<Purchase>> = hashMapOf()

    /**
     * A concurrent set, because it is touched from callbacks. A token is added before verification
     * and removed only when verification fails, so a verified token is not sent again while this
     * instance lives.
     */
    private val processedPurchaseTokens = ConcurrentHashMap.newKeySet<String>()
    /**
     * Milliseconds of the last acknowledgment check in which both product-type queries returned
     * OK. The initial 0 makes the first resume check due.
     */
    var lastVerifyAcknowledgmentTime: Long = 0

    /**
     * Every status change is pushed to the active listener at once.
     */
    private fun changeState(state: Status) {
        purchaseState.status = state
        updatePurchaseState()
    }

    /**
     * Runs the task in place when connected. Otherwise the task runs from the connection callback:
     * with true only if setup succeeds, or with false on a later disconnect.
     */
    private fun executeTask(task: ServiceTask) {
        if (billingClient.isReady) {
            task.execute(true)
        } else {
            startServiceConnection(task)
        }
    }

    /**
     * Queries in-app purchases, then subscriptions, strictly one after the other. completion is
     * called once, after the second query finishes, whatever either result code was.
     */
    internal fun loadUserItemsToRestore(completion: CompletionListener?) {
        loadUserPurchases(BillingClient.ProductType.INAPP, object : CompletionListener {
            override fun complete() {
                loadUserPurchases(BillingClient.ProductType.SUBS, object : CompletionListener {
                    override fun complete() {
                        completion?.complete()
                    }
                })
            }
        })
    }

    private fun loadUserPurchases(type: String, completion: CompletionListener?) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(type)
            .build()
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchasesList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only a successful query replaces the cached list. completion below runs on
                // failure too.
                purchasesForRestore[type] = purchasesList
            }
            completion?.complete()
        }
    }

    /**
     * Only a successful response changes the stored user status; a failed one is ignored here.
     */
    internal fun purchasesWasUpdated(response: PurchaseVerificationResponse) {
        if (response.isSuccess) {
            DwellUserRepo.shared().updateCurrentUserStatus(response.user)
        }
    }

    private fun setErrorState(errorMsg: String) {
        purchaseState.errorState = errorMsg
        updatePurchaseState()
    }

    /**
     * Example: with the last check at T and the time now T + 9 h, the elapsed time is 32,400,000
     * ms, which is above 28,800,000, so a check is due. With the initial 0 a check is always due.
     */
    private fun shouldVerifyAcknowledgmentAfterAppResumed(): Boolean {
        val elapsedMillis = System.currentTimeMillis() - lastVerifyAcknowledgmentTime
        return elapsedMillis > 28800000 // 8 hours
    }

    /**
     * Prefers the per-purchase listener and falls back to the default one. If neither is set, the
     * update is dropped.
     */
    private fun updatePurchaseState() {
        val listener = purchaseUpdateListener ?: defPurchaseUpdateListener ?: return
        listener.purchaseWasUpdated(purchaseState)
    }

    /**
     * The per-purchase listener is cleared only after it has seen VERIFICATION_COMPLETE. Later
     * updates then go to the default listener.
     */
    private fun verificationComplete(purchases: List<Purchase>, response: PurchaseVerificationResponse) {
        purchaseState.response = response
        purchaseState.purchases = purchases
        changeState(Status.VERIFICATION_COMPLETE)
        purchasesWasUpdated(response)
        purchaseUpdateListener = null
    }

    /**
     * Runs on AppExecutors and starts the subscription check from the in-app callback. The
     * timestamp advances only when both queries return OK, so any failure leaves the next resume
     * check due.
     */
    private fun verifyPurchasesAcknowledgment() {
        AppExecutors.async {
            verifyPurchasesAcknowledgment(BillingClient.ProductType.INAPP) { inAppResult ->
                verifyPurchasesAcknowledgment(BillingClient.ProductType.SUBS) { subsResult ->
                    if (inAppResult.responseCode == BillingClient.BillingResponseCode.OK && subsResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        lastVerifyAcknowledgmentTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * Every owned purchase of the type is passed to acknowledgePurchaseIfNeed. completion receives
     * the query result in either case.
     */
    private fun verifyPurchasesAcknowledgment(type: String, completion: (BillingResult) -> Unit) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(type)
            .build()
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchases) {
                    acknowledgePurchaseIfNeed(purchase)
                }
            }
            completion(billingResult)
        }
    }

    /**
     * Only purchases whose snapshot is not yet acknowledged produce a request. The result of the
     * request is not reported to callers.
     */
    fun acknowledgePurchaseIfNeed(purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                } else {
                    val responseCode = billingResult.responseCode
                    val debugMessage = billingResult.debugMessage
                }
            }
        }
    }

    /**
     * Consumes by the item's token. The optional listener gets the library's result and token
     * unchanged.
     */
    fun consume(item: PurchaseItem, listener: ConsumeResponseListener?) {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(item.getPurchaseToken()).build()

        billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
            Objects.toString(billingResult)

            listener?.let { listener.onConsumeResponse(billingResult, purchaseToken) }
        }
    }

    /**
     * Wraps the cached purchases of one type. A type never loaded successfully yields an empty
     * list.
     */
    fun getUserItems(type: String): List<PurchaseItem> {
        val list = purchasesForRestore[type] ?: mutableListOf()
        return list.map { PurchaseItem(it) }
    }

    /**
     * Starts a restore and publishes ALREADY_OWNED right away, before the restore's queries come
     * back.
     */
    override fun itemAlreadyOwned() {
        restorePurchases()
        changeState(Status.ALREADY_OWNED)
    }

    override fun purchaseCancelled() {
        changeState(Status.CANCELED)
    }

    override fun purchaseFailed() {
        setErrorState("Purchase Failed")
    }

    /**
     * Only the first purchase in the list is verified, and an empty OK result is reported as
     * FAILED. A token already in processedPurchaseTokens returns with no state change, so
     * duplicate callbacks for one purchase are ignored.
     */
    override fun purchaseSuccess(purchases: List<Purchase>) {
        if (purchases.isEmpty()) {
            changeState(Status.FAILED)
            return
        }
        val purchase = purchases[0]
        if (!processedPurchaseTokens.add(purchase.purchaseToken)) {
            return
        }
        changeState(Status.VERIFICATION_IN_PROCCESS)

        // The acknowledgment request is sent before, and independently of, server verification.
        acknowledgePurchaseIfNeed(purchase)

        purchaseSyncRepo.verifyPurchasedItem(PurchaseItem(purchase), object : PurchaseSyncRepo.CallBack {
            override fun result(success: Boolean, response: PurchaseVerificationResponse?) {
                if (success && response != null) {
                    verificationComplete(purchases, response)
                } else {
                    // Releasing the token lets a later callback for the same purchase retry
                    // verification.
                    processedPurchaseTokens.remove(purchase.purchaseToken)
                    purchaseState.errorMessage = "Verification Failed"
                    changeState(Status.VERIFICATION_FAILED)
                }
            }
        })
    }

    override fun recconnectFailed() {
        changeState(Status.CANT_CONNECT_TO_GOOGLE_SERVICE)
    }

    /**
     * Clears the default slot only when the given listener is that very instance. A null or
     * different listener leaves the slot unchanged.
     */
    fun removeDefListener(listener: PurchaseUpdateListener?) {
        defPurchaseUpdateListener?.let {
            listener?.let {
                if (defPurchaseUpdateListener === listener) {
                    defPurchaseUpdateListener = null
                }
            }
        }
    }

    fun removeListener(listener: PurchaseUpdateListener?) {
        purchaseUpdateListener?.let {
            listener?.let {
                if (purchaseUpdateListener == listener) {
                    purchaseUpdateListener = null
                }
            }
        }
    }

    @JvmOverloads
    fun restorePurchases(callback: RestorePurchasesCallback? = null) {
        executeTask(object : ServiceTask {
            override fun execute(success: Boolean) {
                if (success && !NetworkState.shared().isOffline) {
                    loadUserItemsToRestore(object : CompletionListener {
                        override fun complete() {
                            // Load from user account
                            val inAppList = getUserItems(BillingClient.ProductType.INAPP)
                            val subsList = getUserItems(BillingClient.ProductType.SUBS)
                            if (callback != null && subsList.isEmpty() && inAppList.isEmpty()) {
                                callback.restoreFinished(Status.NO_ITEMS_TO_RESTORE, null)
                            }
                            purchaseSyncRepo.restorePurchases(inAppList, subsList, object : PurchaseSyncRepo.CallBack {
                                override fun result(success: Boolean, response: PurchaseVerificationResponse?) {
                                    // Only a successful response with a body updates the user, and
                                    // the reported status mirrors that outcome.
                                    val status = if (success && response != null) {
                                        purchasesWasUpdated(response)
                                        Status.VERIFICATION_COMPLETE
                                    } else {
                                        Status.VERIFICATION_FAILED
                                    }
                                    callback?.restoreFinished(status, null)
                                }
                            })
                        }
                    })
                } else {
                    callback?.restoreFinished(Status.CANT_CONNECT_TO_GOOGLE_SERVICE, null)
                }
            }
        })
    }

    /**
     * Runs after each fresh successful connection. It preloads restorable purchases with an empty
     * completion so that getUserItems has data, then checks acknowledgments in the background.
     */
    override fun setupFinished() {
        super.setupFinished()
        loadUserItemsToRestore(object : CompletionListener {
            override fun complete() {
            }
        })
        verifyPurchasesAcknowledgment()
    }

    /**
     * Needs an existing connection and does not connect on its own. When the client is not ready,
     * the check waits for the next setupFinished.
     */
    fun verifyPurchasesAcknowledgmentAfterAppResumed() {
        if (billingClient.isReady && shouldVerifyAcknowledgmentAfterAppResumed()) {
            verifyPurchasesAcknowledgment()
        }
    }

    /**
     * Verifies a purchase known only by product id and token. It bypasses PurchaseState and the
     * listeners and only updates the user on success. An empty token, or one already in flight or
     * verified, is ignored, and a failure releases the token for a retry.
     */
    fun verifyRevenueCatPaywallPurchase(productId: String, purchaseToken: String) {
        if (purchaseToken.isEmpty() || !processedPurchaseTokens.add(purchaseToken)) {
            return
        }
        val item = PurchaseItem(listOfNotNull(productId), purchaseToken)
        purchaseSyncRepo.verifyPurchasedItem(item, object : PurchaseSyncRepo.CallBack {
            override fun result(success: Boolean, response: PurchaseVerificationResponse?) {
                if (success && response != null) {
                    purchasesWasUpdated(response)
                } else {
                    processedPurchaseTokens.remove(purchaseToken)
                }
            }
        })
    }

    interface RestorePurchasesCallback {
        fun restoreFinished(status: Status, response: PurchaseVerificationResponse?)
    }

    interface CompletionListener {
        fun complete()
    }

    /**
     * A lazy singleton built on the first shared() call. DwellApplication.appContext must be set
     * by then, otherwise !! throws.
     */
    companion object {
        private val instance: DwellBilling by lazy {
            DwellBilling(DwellApplication.appContext!!)
        }

        fun shared(): DwellBilling {
            return instance
        }
    }
}
