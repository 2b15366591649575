/*
 * Drives a subscription purchase screen. On creation it watches the local user so the flow closes
 * once a subscription is active, registers itself for purchase updates, and loads a
 * content-defined subscribe screen whose offering name picks the billing packages to show.
 * Packages become cell data with the yearly plan first and preselected, plus a savings label. The
 * view picks a cell, and starting a purchase posts the chosen product for the view to buy.
 * Progress then arrives through purchaseWasUpdated or the PurchaseCallback methods, which toggle
 * loadingStateLD, post messages and set doneStateLD.
 */
package com.peltara.dwell.screens.billing.main_purchases

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.R
import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.PeriodUnit
import com.peltara.dwell.billing.PurchaseState
import com.peltara.dwell.billing.PurchaseUpdateListener
import com.peltara.dwell.billing.Status
import com.peltara.dwell.billing.asDwellProduct
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.contentfull.DwellContent
import com.peltara.dwell.data.contentfull.models.SubscribeScreen
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.utils.runAsyncVS
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import kotlin.math.roundToInt

class MainPurchasesViewModel(
    private val userRepo: UserLocalRepo,
    private val appBilling: AppBilling
) : ViewModel(), PurchaseUpdateListener, PurchaseCallback {

    /**
     * Becomes true when the screen should close, either from closeFragment or from user changes
     * fed in by the source added in init.
     */
    val doneStateLD = MediatorLiveData<Boolean>()
    /**
     * Carries either a string resource id or a text message, so its observer must handle both.
     */
    val purchaseMessage by lazy {  MutableLiveData<Any?>() }
    val loadingStateLD = MutableLiveData<Boolean>()
    val subscribeScreenLiveData = MutableLiveData<SubscribeScreen?>()
    private val freeTrialPurchase = MutableLiveData<DwellPurchase?>()

    /*
     * Output
     */

    val purchaseItems = MutableLiveData<List<DwellPurchaseCellData>>()

    val startPurchaseAction = SingleLiveEvent<DwellPurchase>()

    /*
     * Inits
     */

    init {
        // Each user update rechecks the subscription; the debug setting showOnboardingEachTime
        // keeps the screen open.
        doneStateLD.addSource(userRepo.userLiveData()) {
            if (userRepo.hasActiveSubscription() && !DependencyProvider.debugSettings().showOnboardingEachTime) {
                closeFragment()
            }
        }

        // load free trial
        appBilling.fetchPurchases({
            // Picks the first recurring purchase whose period is the string "year".
            val freeTrial = it.firstOrNull { f -> f.isReccurent && f.reccurentPeriod == "year" }
            if (freeTrial != null) {
                freeTrialPurchase.postValue(freeTrial)
            }
        }, { }, true)

        // Paired with removePurchaseListener in onCleared.
        appBilling.setPurchaseListener(this)

        loadSubscribeScreen()
    }

    private fun loadSubscribeScreen() {
        runAsyncVS(this) {
            showLoading()
            val subscribeScreen = DwellContent.shared.fetchSubscribeScreen()
            subscribeScreenLiveData.postValue(subscribeScreen)

            // A missing screen or offering name becomes an empty string, which loadProducts treats
            // as a request for the current offer.
            val offeringString = subscribeScreen?.revenueCatOffering ?: ""
            loadProducts(offeringString)
        }
    }

    private fun loadProducts(offeringString: String) {
        if (offeringString.isEmpty()) {
            // When the current offer is null, the method calls itself with "default", which takes
            // the named-offering path below.
            appBilling.fetchCurrentOffer({
                if (it != null) {
                    fillAvailableProducts(it.availablePackages.map { pack -> pack.asDwellProduct() })
                } else { loadProducts("default")}
            }, { subscribeScreenLiveData.postValue(null) })

        } else {
            appBilling.fetchOfferings( { offerings ->
                val offer = offerings.firstOrNull {
                    it.identifier == offeringString
                } ?: offerings.firstOrNull {
                    it.identifier == "default"
                }

                if (offer != null) {
                    fillAvailableProducts(offer.availablePackages.map { pack -> pack.asDwellProduct() })

                } else {
                    subscribeScreenLiveData.postValue(null)
                }

            }, { subscribeScreenLiveData.postValue(null) })
        }
    }

    private fun fillAvailableProducts(products: List<DwellPurchase>) {
        val purchaseItems = ArrayList<DwellPurchaseCellData>()
        var yearSaleString = ""

        val yearPurchase = products.firstOrNull { it.planType.unit == PeriodUnit.YEAR }
        val monthPurchase = products.firstOrNull { it.planType.unit == PeriodUnit.MONTH }
        if (yearPurchase != null) {
            // Holds the monthly plan's price in micros, or 0 when there is no monthly plan, which
            // turns the savings off.
            val yearMicros = monthPurchase?.storeProduct?.price?.amountMicros ?: 0L
            // Compares a twelfth of the yearly price with the monthly one. A yearly price of
            // 59,990,000 and a monthly price of 9,990,000 micros give 59,990,000 / 12 / 9,990,000
            // ≈ 0.5004, so (1 − 0.5004) × 100 rounds to 50 and the label reads "Save 50%". A
            // yearly plan costing at least twelve months gives 0 or less and no label.
            val saleYearPercent = if (yearMicros > 0) {
                ((1.0 - (yearPurchase.storeProduct.price.amountMicros / 12f / yearMicros)) * 100).roundToInt()
            } else {
                0
            }
            // set Year Sale string
            yearSaleString = if (saleYearPercent > 0) {
                "Save $saleYearPercent%"
            } else {
                ""
            }
            purchaseItems.add(DwellPurchaseCellData(yearPurchase, selected = false, saleString = yearSaleString))
        }

        // fill other products except of Year one
        products.forEach {
            // Skips only the yearly product, by id, so the other products keep their incoming
            // order after it. With no yearly plan the id compared is null and every product is
            // added.
            if (it.productID != yearPurchase?.productID) {
                purchaseItems.add(DwellPurchaseCellData(it, selected = false, saleString = ""))
            }
        }

        // The first cell, which is the yearly plan when there is one, starts selected; an empty
        // list leaves nothing selected.
        purchaseItems.firstOrNull()?.selected =  true

        this.purchaseItems.postValue(purchaseItems)
        // Ends the loading shown by loadSubscribeScreen, after the list is posted.
        hideLoading()
    }

    /*
     * Input
     */

    fun didSelectItem(item: DwellPurchaseCellData) {
        // Changes the selection flags on the cell objects already held in purchaseItems, then
        // reposts the same list so observers redraw. With no list yet, nothing happens.
        val purchaseItems = this.purchaseItems.value ?: listOf()
        purchaseItems.forEach {
            it.selected = it.purchaseItem.productID == item.purchaseItem.productID
        }

        this.purchaseItems.postValue(purchaseItems)
    }

    fun startPurchaseFlowAction() {
        runAsyncVS(this) {
            showLoading()

            // Loading stays on after the action is posted and is turned off by the purchase update
            // or callback methods. If nothing is selected, the screen is posted as null.
            val selectedItem = purchaseItems.value?.firstOrNull { it.selected }
            if (selectedItem != null) {
                startPurchaseAction.postValue(selectedItem.purchaseItem)

            } else {
                subscribeScreenLiveData.postValue(null)
            }
        }
    }

    fun restorePurchases() {
        showLoading()
        // Shows the restore result as a message when it arrives.
        appBilling.restorePurchases {
            showMessage(it)
            hideLoading()
        }
    }

    /*
     * Purchase Update Listener Callback
     */

    override fun purchaseWasUpdated(state: PurchaseState) {
        // Each failure status ends loading and shows its string resource, a cancel only ends
        // loading, and any status not listed closes the screen.
        when (state.status) {
            Status.IN_PROCCESS -> {
                showLoading()
            }

            Status.VERIFICATION_COMPLETE -> {
                hideLoading()
                closeFragment()
            }

            Status.CANCELED -> {
                hideLoading()
            }

            Status.FAILED -> {
                hideLoading()
                showMessage(R.string.purchase_failed)
            }

            Status.VERIFICATION_FAILED -> {
                hideLoading()
                showMessage(R.string.purchase_verification_failed)
            }

            Status.CANT_CONNECT_TO_GOOGLE_SERVICE -> {
                hideLoading()
                showMessage(R.string.cant_connect_to_google)
            }

            Status.ALREADY_OWNED -> {
                hideLoading()
                showMessage(R.string.already_purchased)
            }

            else -> {
                closeFragment()
            }
        }
    }

    /*
     * Loading
     */

    fun showLoading() {
        loadingStateLD.postValue(true)
    }

    fun hideLoading() {
        loadingStateLD.postValue(false)
    }

    /*
     * Purchase Message
     */

    private fun showMessage(msg: Any) {
        purchaseMessage.postValue(msg)
    }

    /*
     * Close Flow
     */

    fun closeFragment() {
        doneStateLD.postValue(true)
    }

    /*
     * Callback Listener
     */

    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        hideLoading()
        // A user cancel only ends loading; other errors show the description of the error code.
        if (!userCancelled) {
            showMessage(error.code.description)
        }
    }

    /**
     * A finished transaction closes the screen whatever the customer info holds.
     */
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        hideLoading()
        closeFragment()
    }

    /*
     * On Clear
     */

    override fun onCleared() {
        super.onCleared()
        appBilling.removePurchaseListener(this)
    }
}
