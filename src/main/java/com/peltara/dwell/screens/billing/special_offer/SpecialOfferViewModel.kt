/*
 * Drives the special-offer purchase screen through LiveData that the screen observes. On
 * construction it closes the screen once the user has an active subscription, looks up any
 * existing yearly recurring purchase, registers itself for purchase updates and loads the offer
 * content. When the user taps buy, it fetches offerings, picks a package and posts it to
 * startPurchaseAction so the UI can launch billing. Purchase results arrive through
 * purchaseWasUpdated or the RevenueCat PurchaseCallback and become loading, message and done
 * values. The purchase listener is removed again in onCleared.
 */
package com.peltara.dwell.screens.billing.special_offer

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.R
import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.PurchaseState
import com.peltara.dwell.billing.PurchaseUpdateListener
import com.peltara.dwell.billing.Status
import com.peltara.dwell.billing.asDwellProduct
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.contentfull.DwellContent
import com.peltara.dwell.data.contentfull.models.SpecialOffer
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.utils.runAsyncVS
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction

class SpecialOfferViewModel(
    private val userRepo: UserLocalRepo,
    private val appBilling: AppBilling
) : ViewModel(), PurchaseUpdateListener, PurchaseCallback {

    /*LiveData*/
    val doneStateLD = MediatorLiveData<Boolean>()
    /**
     * Holds either a string resource id from purchaseWasUpdated or an error description String
     * from onError, hence the type Any.
     */
    val purchaseMessage by lazy { MutableLiveData<Any>() }
    val loadingStateLD = MutableLiveData<Boolean>()
    val specialOfferLiveData = MutableLiveData<SpecialOffer?>()
    /**
     * Carries the chosen package to the screen, which starts the billing flow with it.
     */
    val startPurchaseAction : SingleLiveEvent<DwellPurchase> = SingleLiveEvent()

    /**
     * Set to the first recurring purchase whose period is "year" when one is found; it is never
     * cleared.
     */
    private val freeTrialPurchase = MutableLiveData<DwellPurchase?>()


    init {
        val data = userRepo.userLiveData()
        // Runs on every user data emission but ignores the emitted value and asks
        // hasActiveSubscription instead, so the screen can close as soon as a subscription
        // appears.
        doneStateLD.addSource(data) {
            if (userRepo.hasActiveSubscription()) {
                if(DependencyProvider.debugSettings().showOnboardingEachTime){
                    // debug setting keeps the offer screen open for subscribed users
                } else {
                    closeFragment()
                }
            }
        }

        // An empty failure callback means a failed fetch simply leaves freeTrialPurchase unset.
        appBilling.fetchPurchases({ purchases ->
            val freeTrialPurhase = purchases.find { it.isReccurent && it.reccurentPeriod == "year" }
            freeTrialPurhase?.let {
                freeTrialPurchase.postValue(it)
            }
        }, {

        }, true)

        // Registered here and removed in onCleared, so purchase updates reach this instance for
        // its whole lifetime.
        appBilling.setPurchaseListener(this)
        loadSpecialOffer()
    }

    private fun loadSpecialOffer() {
        // postValue is used because the result may be produced off the main thread; a null offer
        // is posted as is.
        runAsyncVS(this) {
            val specialOffer = DwellContent.shared.fetchSpecialOffer()
            specialOfferLiveData.postValue(specialOffer)
        }
    }

    fun startPurchaseFlowAction() {
        runAsyncVS(this) {
            showLoading()
            // A failure to fetch offerings posts null to specialOfferLiveData, which the screen
            // sees as the offer being gone.
            appBilling.fetchOfferings({ offerings ->
                startPurchaseFlow(offerings)
            }, {
                specialOfferLiveData.postValue(null)
            })
        }
    }

    private fun startPurchaseFlow(offerings : List<Offering>) {
        runAsyncVS(this) {
            // The offer is fetched again rather than read from specialOfferLiveData, so the flow
            // works even if the initial load has not finished.
            val specialOffer = DwellContent.shared.fetchSpecialOffer()
            if(specialOffer == null){
                this.specialOfferLiveData.postValue(null)
                return@runAsyncVS
            }

            // For example, if the offer names offering "summer", the first package of the first
            // "summer" offering is used; with no such offering, the yearly package of "default" is
            // used instead.
            val filteredBySpecialOffering = offerings.filter { it.identifier == specialOffer.offering }

            if(filteredBySpecialOffering.isNotEmpty()){
                val firstOffer = filteredBySpecialOffering.first()
                // first() needs the matching offering to have at least one package.
                val activePurchase = firstOffer.availablePackages.first().asDwellProduct()
                startPurchaseAction.postValue(activePurchase)
            } else {

                val filteredByDefaultOffering = offerings.filter { it.identifier == "default" }
                // firstOrNull and the safe calls make a missing default offering, or one without a
                // yearly package, yield null.
                val yearlyPkg = filteredByDefaultOffering.firstOrNull()?.availablePackages?.find { it.asDwellProduct().reccurentPeriod == "year" }

                if(yearlyPkg != null){
                    val activePurchase = yearlyPkg.asDwellProduct()
                    startPurchaseAction.postValue(activePurchase)
                } else {
                    this.specialOfferLiveData.postValue(null)
                }
            }
        }
    }

    private fun loadPurchasesForPaymentFlow() {
        appBilling.fetchPurchases({ purchases ->
            val freeTrialPurhase = purchases.find { it.isReccurent && it.reccurentPeriod == "year" }
            freeTrialPurhase?.let {
                freeTrialPurchase.postValue(it)
                startPurchaseAction.postValue(it)
            }
                ?: kotlin.run {
                    onError(PurchasesError(PurchasesErrorCode.ProductNotAvailableForPurchaseError), false)
                }
        }, {
            onError(it, false)
        }, true)
    }

    /*Purchase Listeners Impl*/
    override fun purchaseWasUpdated(state: PurchaseState) {
        when (state.status) {
            Status.IN_PROCCESS -> {
                showLoading()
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

    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        hideLoading()
        // A user cancellation only hides loading and shows no message.
        if(userCancelled)return
        showMessage(error.code.description)
    }

    /**
     * A completed transaction is treated as success: loading is hidden and the screen is closed.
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
