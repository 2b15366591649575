/*
 * Turns one DwellPurchase into the strings a purchase-list cell shows. Every text property is
 * recomputed from the purchase on each read, so nothing is cached. The mutable selected and
 * saleString fields are the only state the cell owner changes, and none of the getters read them.
 */
package com.peltara.dwell.screens.billing.main_purchases

import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.PeriodUnit
import com.peltara.dwell.billing.PurchasePlanPeriod

class DwellPurchaseCellData(
    val purchaseItem: DwellPurchase,
    var selected: Boolean = false,
    var saleString: String = ""
) {

    val billingPeriodInfo: String
        get() {
            val title = when (purchaseItem.planType.unit) {
                PeriodUnit.DAY -> "Billed daily"
                PeriodUnit.WEEK -> "Billed weekly"
                PeriodUnit.MONTH -> "Billed monthly"
                PeriodUnit.YEAR -> "Billed annually"
                PeriodUnit.LIFE_TIME -> "Pay once, get it for life"
                PeriodUnit.UNKNOWN -> "Billed  by unknown period"
            }
            // A plan with a free trial gets a suffix, so a monthly plan reads "Billed monthly
            // after trial".
            return if (purchaseItem.hasFreeTrial) "$title after trial" else title
        }

    val cancelAnyTime: String
        get() = if (purchaseItem.isSubscription()) "Cancel anytime" else ""

    val continueButtonTitle: String
        get() = if (purchaseItem.hasFreeTrial) "Start Free Trial" else "Continue"

    val planTypeTitle: String
        get() = when (purchaseItem.planType.unit) {
            PeriodUnit.DAY -> "Daily"
            PeriodUnit.WEEK -> "Weekly"
            PeriodUnit.MONTH -> "Monthly"
            PeriodUnit.YEAR -> "Annual"
            PeriodUnit.LIFE_TIME -> "LIFETIME"
            PeriodUnit.UNKNOWN -> "Unknown period"
        }

    val priceInfo: String
        get() {
            // Lifetime plans show the bare price. Every other plan shows the price, a slash, then
            // the unit's value string.
            if (purchaseItem.planType is PurchasePlanPeriod.LifeTime)
                return purchaseItem.price

            return "${purchaseItem.price}/${purchaseItem.planType.unit.value}"
        }

    val trialInfo: String
        get() {
            // With no trial period the text is empty, so the cell can hide it.
            val trialPeriod = purchaseItem.freeTrialPeriod ?: return ""

            val planTypeTrial = PurchasePlanPeriod.from(trialPeriod)

            // If the period does not parse as a Subscription, the text is empty.
            return if (planTypeTrial is PurchasePlanPeriod.Subscription) {
                // A one-week trial is shown as "7-day Free Trial". Any other period is formatted
                // as its count, a dash and the unit value.
                if (planTypeTrial.value == 1 && planTypeTrial.unit == PeriodUnit.WEEK)
                    "7-day Free Trial"
                else
                    "${planTypeTrial.value}-${planTypeTrial.unit.value} Free Trial"
            } else {
                ""
            }
        }
}
