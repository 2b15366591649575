/*
 * Wraps a BillingClient built at construction with this object as its purchase listener, keeps a
 * cache of product details, and turns billing results into overridable hooks. A caller connects
 * through connectService or startServiceConnection, and setupFinished runs after a successful
 * connection. Purchase results arrive in onPurchasesUpdated, which routes each response code to
 * exactly one of purchaseSuccess, purchaseCancelled, itemAlreadyOwned or purchaseFailed. All of
 * these are empty here, so a subclass supplies the behavior. availableProducts is shared state
 * filled by addToAvailableProducts and read by both getProductDetails lookups.
 */
package com.peltara.dwell.billing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

open class BillingManager(private val mContext: Context) : PurchasesUpdatedListener, LogInterface {
    /**
     * Assigned in init via setupBillingClient, so it is set by the time the constructor returns.
     * It is internal so the subclass can query, acknowledge and consume through it.
     */
    internal lateinit var billingClient: BillingClient

    private var logger: LogInterface? = null

    /**
     * When filled only through addToAvailableProducts, it holds at most one entry per productId.
     * Lookups scan it linearly.
     */
    var availableProducts: ArrayList<ProductDetails> = arrayListOf()
    private var connectionState: MutableLiveData<Boolean> = MutableLiveData()

    init {
        setupBillingClient()
    }

    /**
     * Appends only products whose productId is not already cached, so the first details added for
     * an id win. Example: a cache of [a] and a list of [a', b] leaves [a, b]. When the cache is
     * empty the list is added wholesale, so duplicates inside that first list are kept.
     */
    fun addToAvailableProducts(list: List<ProductDetails>) {
        if (availableProducts.isEmpty()) {
            availableProducts.addAll(list)
        } else {
            for (prodDetails in list) {
                var flag = true
                for (prodIn in availableProducts) {
                    if (prodIn.productId == prodDetails.productId) {
                        flag = false
                        break
                    }
                }
                if (flag) {
                    availableProducts.add(prodDetails)
                }
            }
        }
    }

    /**
     * Builds launch parameters for a single product. For a subscription the first offer's token is
     * attached, so the plan bought depends on the order of offers in the details. If there are no
     * offers, no token is set. One-time products never get a token.
     */
    fun billingFlowParams(productDetails: ProductDetails): BillingFlowParams {
        val parameters = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)

        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            val subscriptionOffers = productDetails.subscriptionOfferDetails
            val offerToken = subscriptionOffers?.firstOrNull()?.offerToken
            offerToken?.let {
                parameters.setOfferToken(it)
            }
        }

        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(parameters.build()))
            .build()
    }

    open fun itemAlreadyOwned() {

    }

    /**
     * Pending purchases are enabled for one-time products and prepaid plans, so a purchase may be
     * reported while still pending rather than completed.
     */
    private fun setupBillingClient() {
        val pendingPurchasesParams =
            PendingPurchasesParams.newBuilder().enablePrepaidPlans().enableOneTimeProducts().build()

        billingClient = BillingClient.newBuilder(mContext)
            .enablePendingPurchases(pendingPurchasesParams)
            .setListener(this)
            .build()
    }

    fun getProductDetails(productId: String): ProductDetails? {
        for (details in availableProducts) {
            if (details.productId == productId) return details
        }
        return null
    }

    /**
     * Returns the match for the earliest id in the argument's order, not the earliest cached
     * entry. Example: for ids [x, y] with only y cached, y is returned. An empty list or no match
     * gives null.
     */
    fun getProductDetails(productsId: List<String>): ProductDetails? {
        for (id in productsId) {
            for (details in availableProducts) {
                if (details.productId == id) return details
            }
        }
        return null
    }

    /**
     * Forwards to the optional logger. With no logger set, the message is dropped.
     */
    override fun log(message: String) {
        logger?.log(message)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        log("Billing | onPurchasesUpdated |")
        // Every response code maps to exactly one hook. Codes other than the three named here,
        // such as service or network errors, go to purchaseFailed.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // A null purchase list on OK becomes an empty list, so the hook never receives
                // null.
                purchaseSuccess(purchases ?: listOf())
            }
            BillingResponseCode.USER_CANCELED -> {
                purchaseCancelled()
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                itemAlreadyOwned()
            }
            else -> {
                purchaseFailed()
            }
        }
    }

    open fun purchaseCancelled() {
    }

    open fun purchaseFailed() {
    }

    open fun purchaseSuccess(purchases: List<Purchase>) {
    }

    /**
     * The task hears true only when setup returns OK, and a setup that finishes with any other
     * code calls nothing. A later disconnect calls the task with false, so one task can be called
     * twice: true and then false.
     */
    fun startServiceConnection(task: ServiceTask) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    task.execute(true)
                }
            }

            override fun onBillingServiceDisconnected() {
                task.execute(false)
            }
        })
    }

    /**
     * Does nothing when the client is already ready. As a result, setupFinished runs only after a
     * fresh successful connection.
     */
    fun connectService() {
        if (!billingClient.isReady) {
            startServiceConnection(object : ServiceTask {
                override fun execute(success: Boolean) {
                    if (success) {
                        setupFinished()
                    }
                }
            })
        }
    }

    interface ServiceTask {
        fun execute(success: Boolean)
    }

    open fun recconnectFailed() {}

    open fun setupFinished() {}
}
