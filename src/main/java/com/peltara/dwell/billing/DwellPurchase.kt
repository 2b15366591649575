package com.peltara.dwell.billing

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct

/**
 * A product on sale, as the purchase screens show it: read from the store product of an offering's
 * package.
 */
class DwellPurchase(val storeProduct: StoreProduct) {

    /** The store's product ID, without a base plan, e.g. "dwell_annual_39". */
    val productID: String = storeProduct.purchasingData.productId

    val title: String get() = storeProduct.title

    /** The formatted price, e.g. "$39.99". */
    val price: String get() = storeProduct.price.formatted

    /**
     * Derived anew by PurchasePlanPeriod.from on each read.
     */
    val planType: PurchasePlanPeriod get() = PurchasePlanPeriod.from(this)

    /**
     * A one-time product has no billing period, so it is not recurrent.
     */
    val isReccurent: Boolean get() = storeProduct.period != null

    /** The unit of the billing period, e.g. "year". */
    val reccurentPeriod: String get() = planType.unit.value

    /** ISO 8601 length of the free trial, e.g. "P7D", or null without a trial. */
    val freeTrialPeriod: String? get() = storeProduct.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.iso8601

    val hasFreeTrial: Boolean get() = freeTrialPeriod != null

    /**
     * Trial length in days, counting a month as 30 and a year as 365. Two weeks give 14, one month
     * gives 30, and no trial or an unknown unit gives 0.
     */
    val trialDaysCount: Int
        get() = storeProduct.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.let {
            it.value * when (it.unit) {
                Period.Unit.DAY -> 1
                Period.Unit.WEEK -> 7
                Period.Unit.MONTH -> 30
                Period.Unit.YEAR -> 365
                else -> 0
            }
        } ?: 0

    /**
     * Reads the product type, where isReccurent reads the period.
     */
    fun isSubscription(): Boolean = storeProduct.type == ProductType.SUBS

    override fun toString(): String = "DwellPurchase(productID=$productID, price=$price, period=$reccurentPeriod)"
}

/**
 * Keeps only the package's product, not the package or its offering.
 */
fun Package.asDwellProduct(): DwellPurchase = DwellPurchase(product)
