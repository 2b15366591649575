/*
 * Backs the native onboarding screen. On creation it looks up the product to offer, then exposes
 * LiveData for loading, messages, that product, a purchase trigger and a done flag. The product is
 * the current offering's first package or, when there is no offering, the first yearly recurring
 * subscription from fetchPurchases. Purchase outcomes arrive both through purchaseWasUpdated and
 * through the PurchaseCallback methods, and each ends by clearing loading and then showing a
 * message or closing. The instance registers as AppBilling's purchase listener in init and
 * unregisters in onCleared.
 */
package com.peltara.dwell.screens.billing.onborading_native

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.R
import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.PurchaseState
import com.peltara.dwell.billing.PurchaseUpdateListener
import com.peltara.dwell.billing.asDwellProduct
import com.peltara.dwell.billing.Status
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.utils.DwellLog
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction

class OnboardingNativeViewModel(
    private val userRepo: UserLocalRepo, private val appBilling
    : AppBilling
) : ViewModel(), PurchaseUpdateListener, PurchaseCallback {

    val playVoice = MutableLiveData<Boolean>(false)
    /**
     * Posting true tells the observer that onboarding is finished. Because it is a
     * MediatorLiveData, the user source added in init is only observed while doneStateLD itself
     * has an active observer.
     */
    val doneStateLD = MediatorLiveData<Boolean>()
    val finePrintState = MediatorLiveData<Boolean>()

    /**
     * Holds either a string resource id from purchaseWasUpdated or the error description text from
     * onError, hence the Any type.
     */
    val purchaseMessage: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val loadingStateLD = MutableLiveData<Boolean>()
    /**
     * Caches the product to sell, so startPurchaseFlowAction can reuse it instead of fetching
     * again.
     */
    val freeTrialPurchase = MutableLiveData<DwellPurchase>()

    val startPurchaseAction = SingleLiveEvent<DwellPurchase>()
    val failedToFetchOnboarding = MutableLiveData<Boolean>()

    init {
        // Gives the fine print toggle a starting value of false instead of null.
        finePrintState.postValue(false)
        // The emitted user is ignored. Each emission rechecks the repository, and a subscriber
        // closes the screen unless the debug setting forces onboarding to show every time.
        doneStateLD.addSource(userRepo.userLiveData()) { user ->
            if(userRepo.hasActiveSubscription() && !DependencyProvider.debugSettings().showOnboardingEachTime) {
                closeFragment()
            }
        }

        appBilling.fetchCurrentOffer(
                onSuccess = { offering ->
                    if(offering != null) {
                        // Only the first package is used, and an empty package list posts null.
                        freeTrialPurchase.postValue(offering.availablePackages.getOrNull(0)?.asDwellProduct())
                    } else {
                        appBilling.fetchPurchases(
                                onSuccess = { purchases ->
                                    purchases.firstOrNull { it.isReccurent && it.reccurentPeriod == "year"}
                                        ?.let { freeTrialPurchase.postValue(it) }
                                },
                                onFail = {},
                                onlySubs = true
                        )

                    }
                },
                onError = {
                    DwellLog.cILog("OnboardingNativeViewModel", "Failed to fetch current offer")
                },
                onlySubs = true
        )
        // This registration is undone in onCleared.
        appBilling.setPurchaseListener(this)
    }

    fun startPurchaseFlowAction() {
        showLoading()
        // postValue is applied later on the main thread, so a value posted moments ago can still
        // read as null here and trigger a fresh fetch. Either path ends by posting the product to
        // startPurchaseAction.
        freeTrialPurchase.value?.let { product ->
            startPurchaseAction.postValue(product)
        } ?: appBilling.fetchCurrentOffer(
            onSuccess = { offering ->
                if (offering != null) {
                    // Caches the product as well, so a later call skips the fetch.
                    offering.availablePackages.getOrNull(0)?.asDwellProduct()?.let { product ->
                        freeTrialPurchase.postValue(product)
                        startPurchaseAction.postValue(product)
                    }
                } else {
                    appBilling.fetchPurchases(
                        onSuccess = { purchases ->
                            purchases.firstOrNull { it.isReccurent && it.reccurentPeriod == "year" }
                                ?.let { product ->
                                    freeTrialPurchase.postValue(product)
                                    startPurchaseAction.postValue(product)
                                }
                        },
                        onFail = {},
                        onlySubs = true
                    )
                }
            },
            onError = {
                DwellLog.cILog("OnboardingNativeViewModel", "Failed to fetch current offer")
                failedToFetchOnboarding.postValue(true)
            },
            onlySubs = true
        )
    }

    /**
     * Uses the same yearly lookup as the fallback above. A missing product or a failed fetch is
     * routed into onError with userCancelled false, so the user sees the error description.
     */
    private fun loadPurchasesForPaymentFlow() {
        appBilling.fetchPurchases(
                onSuccess = { purchases ->
                    purchases.firstOrNull { it.isReccurent && it.reccurentPeriod == "year"}
                            ?.let {
                                freeTrialPurchase.postValue(it)
                                startPurchaseAction.postValue(it)
                            }
                            ?: run {
                                onError(
                                        PurchasesError(PurchasesErrorCode.ProductNotAvailableForPurchaseError),
                                        false
                                )
                            }
                },
                onFail = {
                    onError(it, false)
                },
                onlySubs = true
        )
    }


    /**
     * Maps each billing status to a loading change plus either a message or a close. Any status
     * not listed here closes the screen without clearing loading.
     */
    override fun purchaseWasUpdated(state: PurchaseState) {
        when(state.status) {
            Status.IN_PROCCESS -> showLoading()
            Status.CANCELED -> hideLoading()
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
            Status.VERIFICATION_COMPLETE -> {
                hideLoading()
                closeFragment()
            }
            else -> {
                closeFragment()
            }
        }
    }

    fun showLoading() {
        loadingStateLD.postValue(true)
    }

    fun hideLoading() {
        loadingStateLD.postValue(false)
    }

    private fun showMessage(msg: Any) {
        purchaseMessage.postValue(msg)
    }

    fun closeFragment() {
        doneStateLD.postValue(true)
    }

    fun toggleVoicePlayerState(){
        // A null value counts as false, so the first toggle yields true.
        playVoice.postValue(!(playVoice.value ?: false))
    }

    fun toggleFinePrintState() {
        finePrintState.postValue(!(finePrintState.value ?: false))
    }

    /**
     * A user cancellation only clears loading. Any other failure also posts the error code's
     * description as the message.
     */
    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        hideLoading()
        if(!userCancelled) {
            showMessage(error.code.description)
        }
    }

    /**
     * A completed store transaction closes onboarding directly, without waiting for a status from
     * purchaseWasUpdated.
     */
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        hideLoading()
        closeFragment()
    }

    override fun onCleared() {
        super.onCleared()
        appBilling.removePurchaseListener(this)
    }
}
