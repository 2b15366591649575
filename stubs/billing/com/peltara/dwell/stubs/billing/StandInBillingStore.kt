// Stand-in for the store behind billing (Google Play and RevenueCat's service), which can't be had
// here: own code, written from the calls of RevenueCatBilling. It answers as the store would for a
// user who has not paid: it offers its catalogue, holds no purchases, and a purchase fails with
// "billing unavailable". Only a test's own call, approvePurchase(productId), lets the next purchase
// of that product go through: the store then issues a purchase token and holds the purchase.
package com.peltara.dwell.stubs.billing

import android.app.Activity
import com.peltara.dwell.billing.BillingStore
import com.peltara.dwell.billing.PurchaseItem
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.PurchaseState
import com.revenuecat.purchases.models.PurchaseType
import com.revenuecat.purchases.models.RecurrenceMode
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.TestStoreProduct
import org.json.JSONObject
import java.util.UUID

object StandInBillingStore : BillingStore {

    private val approved = mutableSetOf<String>()
    private val owned = mutableListOf<PurchaseItem>()

    /** The catalogue the store sells: one "default" offering, the current one; no placement rules. */
    var offerings: Offerings = catalogue()

    /** Play Billing isn't on this host: a purchase goes through only when a test approved it. */
    override val isAvailable: Boolean
        get() = false

    override fun offerings(onSuccess: (Offerings) -> Unit, onError: (PurchasesError) -> Unit) = onSuccess(offerings)

    override fun purchase(
        activity: Activity,
        pkg: Package,
        onSuccess: (StoreTransaction) -> Unit,
        onError: (error: PurchasesError, userCancelled: Boolean) -> Unit
    ) {
        val productId = pkg.product.purchasingData.productId
        if (!approved.remove(productId)) {
            return onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Billing unavailable"), false)
        }
        val token = UUID.randomUUID().toString()
        owned += PurchaseItem(listOf(productId), token)
        val json = JSONObject().put("productId", productId).put("purchaseToken", token)
        onSuccess(
            StoreTransaction(
                "GPA.${token.take(8)}", listOf(productId), pkg.product.type, System.currentTimeMillis(), token,
                PurchaseState.PURCHASED, pkg.product.type == ProductType.SUBS, "", json,
                pkg.presentedOfferingContext, null, PurchaseType.GOOGLE_PURCHASE, null, null, null
            )
        )
    }

    override fun ownedPurchases(onSuccess: (List<PurchaseItem>) -> Unit, onError: (PurchasesError) -> Unit) =
        onSuccess(owned.toList())

    /** Purchases belong to the store account, not to the app's user: they stay. */
    override fun logOut() {}

    /** Test call: the next purchase of this product succeeds, as if the user paid in the store. */
    fun approvePurchase(productId: String) {
        approved += productId
    }

    /** Whether the store issued this token for this product (for the server replacement's verification). */
    fun isIssued(productId: String, token: String): Boolean = owned.any { it.token == token && productId in it.skus }

    /** Test call: back to a user who has not paid, with the catalogue. */
    fun reset() {
        approved.clear()
        owned.clear()
        offerings = catalogue()
    }

    private fun catalogue(): Offerings {
        val year = Period(1, Period.Unit.YEAR, "P1Y")
        val month = Period(1, Period.Unit.MONTH, "P1M")
        val trial = PricingPhase(Period(7, Period.Unit.DAY, "P7D"), RecurrenceMode.NON_RECURRING, 1, Price("Free", 0, "USD"))
        val context = PresentedOfferingContext("default")
        val packages = listOf(
            Package("\$rc_annual", PackageType.ANNUAL,
                TestStoreProduct("dwell_annual_39", "Annual", "Dwell Annual", "Yearly subscription", Price("$39.99", 39_990_000, "USD"), year, freeTrialPricingPhase = trial, introPricePricingPhase = null), context),
            Package("\$rc_monthly", PackageType.MONTHLY,
                TestStoreProduct("dwell_monthly", "Monthly", "Dwell Monthly", "Monthly subscription", Price("$4.99", 4_990_000, "USD"), month, freeTrialPricingPhase = null, introPricePricingPhase = null), context),
            Package("\$rc_lifetime", PackageType.LIFETIME,
                TestStoreProduct("dwell_lifetime_199", "Lifetime", "Dwell Lifetime", "One-time purchase", Price("$199.99", 199_990_000, "USD"), null, freeTrialPricingPhase = null, introPricePricingPhase = null), context),
        )
        val default = Offering("default", "Default offering", emptyMap(), packages)
        return Offerings(default, mapOf("default" to default))
    }
}
