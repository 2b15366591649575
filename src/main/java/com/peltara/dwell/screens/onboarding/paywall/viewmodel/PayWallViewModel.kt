/*
 * Drives a paywall screen: on creation it shows a loading state and loads products for either a
 * special-offer placement or the current offer through the placement manager. It preselects a
 * product and exposes Compose state and one-shot events for the screen to observe. Purchase
 * results arrive three ways: billing status updates through PurchaseUpdateListener, RevenueCat
 * PurchaseCallback results, and WebCheckoutAction events delivered over EventBus. Each success
 * path sets purchaseCompleted and posts true to doneStateLD, the signal for the screen to close,
 * while an autoclose dialog covers failures and users who already have a subscription.
 * Registrations with EventBus and billing made in init are undone in onCleared.
 */
package com.peltara.dwell.screens.onboarding.paywall.viewmodel

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.R
import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.PurchaseState
import com.peltara.dwell.billing.PurchaseUpdateListener
import com.peltara.dwell.billing.Status
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.user.WebCheckoutResponse
import com.peltara.dwell.data.models.remote.user.bodies.WebCheckoutRequestBody
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.offerings.OfferingRepository
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.onboarding.paywall.model.DefaultPayWallData
import com.peltara.dwell.screens.onboarding.paywall.model.OfferingMetaDataDomainModel
import com.peltara.dwell.screens.onboarding.paywall.model.PayWallProduct
import com.peltara.dwell.screens.onboarding.paywall.model.WebCheckoutAction
import com.peltara.dwell.utils.runAsync
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.googleProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * specialOffer and placement choose which offer source init loads. placement is also sent with web
 * checkout requests, falling back to "default" when null.
 */
class PayWallViewModel(
    private val specialOffer: Boolean,
    private val placement: String?,
    private val userRepo: UserLocalRepo,
    private val userRepository: UserRepository,
    private val appBilling: AppBilling,
    private val offeringRepository: OfferingRepository,
    private val payWallPlacementManager: PayWallPlacementManager
) : ViewModel(), PurchaseUpdateListener, PurchaseCallback {

    /**
     * Set by every success path and by verification in progress. Once set, the user-data observer
     * and triggerAutocloseDialog stop showing dialogs over a finished purchase.
     */
    private var purchaseCompleted = false
    /**
     * Posting true tells the screen to close. As a MediatorLiveData it also watches user data, but
     * its source only runs while doneStateLD has an active observer.
     */
    val doneStateLD = MediatorLiveData<Boolean>()
    /**
     * Typed Any because it carries either a string resource id or a plain String such as an error
     * description.
     */
    val purchaseMessage by lazy { MutableLiveData<Any>() }
    val loadingState = mutableStateOf(false)
    val startPurchaseAction = SingleLiveEvent<DwellPurchase>()
    val openPrivacyPolicy = SingleLiveEvent<Boolean>()
    val openTermsAndConditions = SingleLiveEvent<Boolean>()
    val restorePurchases = SingleLiveEvent<Boolean>()
    var products = mutableStateOf(listOf<PayWallProduct>())
    private val defaults = DefaultPayWallData()
    val openBrowser = SingleLiveEvent<String>()
    /**
     * Backing Compose state for selectedProduct, so changing the selection recomposes the title,
     * subtitle and button text derived from it.
     */
    var selectedProductState = mutableStateOf<PayWallProduct?>(null)
    /**
     * Non-null while the autoclose dialog should be shown. It is cleared only by
     * onAutocloseDialogDismissed.
     */
    val autocloseDialogState = mutableStateOf<PaywallAutocloseReason?>(null)
    /**
     * Stays null until a fetch finds products. While it is null, features and page texts use the
     * DefaultPayWallData values.
     */
    private var offeringMetaData: OfferingMetaDataDomainModel? = null

    init {
        // Must be paired with the unregister in onCleared, because EventBus holds a reference to
        // every registered subscriber.
        EventBus.getDefault().register(this)
        userRepo.user.toString()
        
        // Fires only when all four conditions hold. For example, a user with an active
        // subscription whose platform string is "no_card" keeps the paywall open.
        doneStateLD.addSource(userRepo.userLiveData()) {
            // Only close if already subscribed and not freshly completed
            if (!purchaseCompleted && userRepo.hasActiveSubscription() &&
                !DependencyProvider.debugSettings().showOnboardingEachTime &&
                userRepo.user.subscriptionPlatformString != "no_card"
            ) {
                hideLoading()
                triggerAutocloseDialog(PaywallAutocloseReason.AlreadySubscribed)
            }
        }
        // Loading is shown before the launch so the spinner stays up until a fetch path calls
        // hideLoading.
        showLoading()
        viewModelScope.launch {
            // A special offer needs a placement. If specialOffer is true but placement is null,
            // the current offer is loaded instead.
            if (specialOffer && placement != null) {
                fetchSpecialOfferForPlacement(placement)
            } else {
                fetchCurrentOffer()
            }
        }
        appBilling.setPurchaseListener(this)
    }

    private fun createWebCheckoutUrl(
        googlePlayProductId: String,
        revenueCatProductId: String
    ) {
        // Runs on Dispatchers.Default, so openBrowser must use postValue, since setValue is only
        // allowed on the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            val result = offeringRepository.getWebCheckoutUrl(
                WebCheckoutRequestBody(
                    analyticsSource = placement ?: "default",
                    revenueCatProductId = revenueCatProductId,
                    googlePlayProductId = googlePlayProductId
                )
            )
            if (result is RequestResult.Success) {
                result.toString()
                // The Success payload is cast to WebCheckoutResponse to read the checkout url that
                // the screen receives through openBrowser.
                val url = (result.data as WebCheckoutResponse).url
                openBrowser.postValue(url)
            } else result.toString()
        }
    }

    /**
     * Works in two phases: cached products are shown at once, then the offer is preloaded and the
     * cache read again, and the second read overwrites the first. If the cache held 3 products but
     * the fresh read is empty, those 3 stay listed and the autoclose dialog is still triggered.
     */
    private suspend fun fetchCurrentOffer() {
        // Try cached data first
        payWallPlacementManager.getCurrentOfferCached()?.let { cached ->
            if (cached.products.isNotEmpty()) {
                products.value = cached.products
                offeringMetaData = cached.offering
                // Prefers the first product offering a trial, else the first product. For [monthly
                // without trial, yearly with trial], yearly is selected.
                selectedProduct = cached.products.firstOrNull { it.productPackage?.options?.trial != null }
                    ?: cached.products.firstOrNull()
                hideLoading()
            }
        }
        payWallPlacementManager.preloadCurrentOffer()
        // Read freshly cached offer
        payWallPlacementManager.getCurrentOfferCached()?.let { offeringMetaAndProducts ->
            if (offeringMetaAndProducts.products.isNotEmpty()) {
                products.value = offeringMetaAndProducts.products
                offeringMetaData = offeringMetaAndProducts.offering
                selectedProduct =
                    offeringMetaAndProducts.products.firstOrNull { it.productPackage?.options?.trial != null }
                        ?: offeringMetaAndProducts.products.firstOrNull()
                hideLoading()
                // Returning here skips the autoclose dialog below, which is reached only when the
                // fresh read gives no products.
                return
            }
        }

        hideLoading()
        // Unavailable billing is reported ahead of an empty product list.
        triggerAutocloseDialog(
            if (!appBilling.isBillingAvailable) PaywallAutocloseReason.BillingUnavailable
            else PaywallAutocloseReason.NoProductsAvailable
        )
    }

    /**
     * Follows the same cache-then-refresh pattern for one placement. It falls back to
     * fetchCurrentOffer whenever the fresh placement read is empty, even if the first cached phase
     * already showed products.
     */
    private suspend fun fetchSpecialOfferForPlacement(placement: String) {
        // Try cached placement data first
        payWallPlacementManager.getCachedProducts(placement)?.let { placementProducts ->
            if (placementProducts.products.isNotEmpty()) {
                products.value = placementProducts.products
                offeringMetaData = placementProducts.offering
                selectedProduct = placementProducts.products.firstOrNull { it.productPackage?.options?.trial != null }
                    ?: placementProducts.products.firstOrNull()
                hideLoading()
            }
        }

        payWallPlacementManager.updateCache(placement)

        // Read freshly cached placement data
        payWallPlacementManager.getCachedProducts(placement)?.let { placementProducts ->
            if (placementProducts.products.isNotEmpty()) {
                products.value = placementProducts.products
                offeringMetaData = placementProducts.offering
                selectedProduct = placementProducts.products.firstOrNull { it.productPackage?.options?.trial != null }
                    ?: placementProducts.products.firstOrNull()
                hideLoading()
                return
            }
        }

        // Fallback to current offer if placement returned nothing
        fetchCurrentOffer()
    }

    /**
     * Removes both the EventBus registration and the billing listener added in init.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        appBilling.removePurchaseListener(this)
    }

    /**
     * Handles the outcome of a web checkout. Without a threadMode, EventBus delivers on the
     * posting thread.
     */
    @Subscribe
    fun onEvent(event: WebCheckoutAction) {
        runAsync(this) {
            if (!event.completed) {
                hideLoading()
                showMessage(R.string.purchase_failed)
            } else {
                // purchaseCompleted is set before syncUser, so a user-data change caused by the
                // sync cannot open the already-subscribed dialog.
                purchaseCompleted = true
                userRepository.syncUser()
                hideLoading()
                closeFragment()
            }
        }
    }

    /**
     * A user cancellation only hides loading. Any other RevenueCat error shows its error code's
     * description.
     */
    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        hideLoading()
        if (userCancelled) return
        showMessage(error.code.description)
    }

    /**
     * RevenueCat reports success here; the transaction and customer info are not read.
     */
    override fun onCompleted(transaction: StoreTransaction, info: CustomerInfo) {
        purchaseCompleted = true
        hideLoading()
        closeFragment()
    }

    private fun showMessage(message: Any) {
        purchaseMessage.postValue(message)
    }

    /**
     * Only the first reason is shown until dismissal. For example, NetworkUnavailable followed by
     * UnknownPurchaseStatus leaves the network reason on screen.
     */
    private fun triggerAutocloseDialog(reason: PaywallAutocloseReason) {
        if (purchaseCompleted || autocloseDialogState.value != null) return

        val subscriptionState = userRepo.subscriptionState().name
        val subscriptionName = userRepo.user.subscriptionName
        val subscriptionPlatform = userRepo.user.subscriptionPlatformString
        // Diagnostic data describing why the paywall closed itself
        Exception("Paywall autoclose: ${reason.analyticsName}")
        Bundle().apply {
            putString("autoclose_reason", reason.analyticsName)
            putString("subscription_state", subscriptionState)
            putString("subscription_name", subscriptionName)
            putString("subscription_platform", subscriptionPlatform)
            putString("paywall_placement", placement ?: "default")
            putString("paywall_special_offer", specialOffer.toString())
        }

        // Dismissal goes through onAutocloseDialogDismissed, which also closes the paywall.
        autocloseDialogState.value = reason
    }

    /**
     * Uses postValue, so billing callbacks and background work can call it from any thread.
     */
    fun closeFragment() {
        doneStateLD.postValue(true)
    }

    val features: List<String>
        get() = offeringMetaData?.getFeatureValues() ?: defaults.defaultFeatures

    /**
     * The trial or no-trial branch follows the selected product's hasFreeTrial flag, not the
     * offering. Both branches share the same default subtitle.
     */
    val pageSubtitle: String
        get() = if (eligibleForTrial) {
            offeringMetaData?.options?.trial?.pageSubtitle?.value
                ?: defaults.defaultPageSubtitle
        } else {
            offeringMetaData?.options?.noTrial?.pageSubtitle?.value
                ?: defaults.defaultPageSubtitle
        }

    /**
     * Unlike the subtitle, the title falls back to a different default depending on whether a
     * trial applies.
     */
    val pageTitle: String
        get() = if (eligibleForTrial) {
            offeringMetaData?.options?.trial?.pageTitle?.value
                ?: defaults.defaultFreeTrialPageTitle
        } else {
            offeringMetaData?.options?.noTrial?.pageTitle?.value
                ?: defaults.defaultPageTitle
        }

    private val eligibleForTrial: Boolean
        get() = selectedProduct?.hasFreeTrial == true

    /**
     * The button text comes from the selected product's own package options rather than from
     * offeringMetaData.
     */
    val purchaseButtonText: String
        get() = if (selectedProduct?.hasFreeTrial == true) {
            selectedProduct?.productPackage?.options?.trial?.purchaseButtonText?.value
                ?: defaults.defaultFreeTrialPurchaseButtonText
        } else {
            selectedProduct?.productPackage?.options?.noTrial?.purchaseButtonText?.value
                ?: defaults.defaultPurchaseButtonText
        }

    /**
     * Delegates to selectedProductState, so assignments in the fetch functions and from the screen
     * both trigger recomposition.
     */
    var selectedProduct: PayWallProduct?
        set(product) {
            selectedProductState.value = product
        }
        get() = selectedProductState.value

    fun openPrivacyPolicy() {
        openPrivacyPolicy.postValue(true)
    }

    fun openTermsAndConditions() {
        openTermsAndConditions.postValue(true)
    }

    fun hideLoading() {
        loadingState.value = false
    }

    /**
     * The state is cleared before closing, so every autoclose path ends by closing the paywall.
     */
    fun onAutocloseDialogDismissed() {
        autocloseDialogState.value = null
        closeFragment()
    }

    override fun purchaseWasUpdated(state: PurchaseState) {
        when (state.status) {
            // Maps billing statuses to loading, messages, closing or autoclose. Only
            // VERIFICATION_COMPLETE closes the screen.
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
                // A failure to reach the store service closes the paywall through the dialog
                // instead of showing a message.
                triggerAutocloseDialog(PaywallAutocloseReason.NetworkUnavailable)
            }

            Status.ALREADY_OWNED -> {
                hideLoading()
                showMessage(R.string.already_purchased)
            }

            Status.VERIFICATION_COMPLETE -> {
                purchaseCompleted = true
                hideLoading()
                closeFragment()
            }

            Status.VERIFICATION_IN_PROCCESS -> {
                // purchaseCompleted is set while verification is still running, which blocks
                // autoclose dialogs before the final status arrives.
                purchaseCompleted = true
                showLoading()
            }

            else -> {
                hideLoading()
                triggerAutocloseDialog(PaywallAutocloseReason.UnknownPurchaseStatus)
            }
        }
    }

    fun restorePurchases() {
        restorePurchases.postValue(true)
    }

    fun showLoading() {
        loadingState.value = true
    }

    /**
     * Loading is shown first. Without a selected product carrying a dwellPurchase, nothing further
     * happens.
     */
    fun startPurchaseFlowAction() {
        showLoading()
        selectedProduct?.dwellPurchase?.let { dwellPurchase ->
            offeringMetaData.toString()
            dwellPurchase.toString()
            selectedProduct.toString()
            // The web checkout path is taken only when the offering metadata explicitly enables
            // it. A null offeringMetaData goes to the native purchase path.
            if (offeringMetaData?.useWebCheckout == true) {
                // Extract Google Play product ID
                val googlePlayProductId = dwellPurchase.storeProduct.googleProduct?.productId ?: run {
                    showMessage("Google Product id not found")
                    return@startPurchaseFlowAction
                }
                // RevenueCat offering identifier from metadata
                val revenueCatProductId = offeringMetaData?.revenueCatOfferingIdentifier
                    ?: run {
                        showMessage("RevenueCat Product id not found")
                        return@startPurchaseFlowAction
                    }
                // Create the web checkout URL
                createWebCheckoutUrl(
                    googlePlayProductId = googlePlayProductId,
                    revenueCatProductId = revenueCatProductId
                )
            } else {
                // The native path hands the purchase to whoever observes startPurchaseAction.
                startPurchaseAction.postValue(dwellPurchase)
            }
        }
    }
}
