/*
 * Describes a purchase's billing period as a count and a PeriodUnit, with fixed variants for
 * lifetime and unknown plans. Each from overload reduces its input to one of these variants. The
 * input is a purchase, a RevenueCat Period or an ISO 8601 period string. When the input is missing
 * or cannot be read, the overload returns UnknownPlan rather than throwing. The purchase overload
 * hands non-lifetime purchases to the Period overload.
 */
package com.peltara.dwell.billing

import com.peltara.dwell.utils.NumberUtils
import com.revenuecat.purchases.models.Period

sealed class PurchasePlanPeriod(
    val value: Int,
    val unit: PeriodUnit
) {

    class Subscription(value: Int, unit: PeriodUnit) : PurchasePlanPeriod(value, unit)

    class LifeTime : PurchasePlanPeriod(1, PeriodUnit.LIFE_TIME)

    class UnknownPlan : PurchasePlanPeriod(1, PeriodUnit.UNKNOWN)

    companion object {

        fun from(purchase: DwellPurchase?) : PurchasePlanPeriod {
            if (purchase == null) {
                return UnknownPlan()
            }
            // This is a substring match, so both "dwell_lifetime" and "dwell_lifetime_199" give
            // LifeTime. Other ids go to the base plan's billing period, and a missing link
            // anywhere in that chain ends in UnknownPlan.
            if (purchase.productID.contains(DwellProducts.DWELL_LIFETIME)) {
                return LifeTime()
            } else {
                val period = purchase.storeProduct.subscriptionOptions?.basePlan?.billingPeriod
                return from(period)
            }
        }

        fun from(subscriptionPeriod: Period?) : PurchasePlanPeriod {
            return if (subscriptionPeriod == null) {
                UnknownPlan()
            } else try {
                Subscription(subscriptionPeriod.value, when (subscriptionPeriod.unit) {
                    Period.Unit.DAY -> {
                        PeriodUnit.DAY
                    }
                    Period.Unit.WEEK -> {
                        PeriodUnit.WEEK
                    }
                    Period.Unit.MONTH -> {
                        PeriodUnit.MONTH
                    }
                    Period.Unit.YEAR -> {
                        PeriodUnit.YEAR
                    }
                    else -> {
                        PeriodUnit.UNKNOWN
                    }
                })
            } catch (ex: Exception) {
                ex.printStackTrace()
                UnknownPlan()
            }
        }

        fun from(subscriptionPeriod: String?) : PurchasePlanPeriod {
            // Parses an ISO 8601 period such as "P1M": the number between the leading 'P' and the unit letter.
            return if (subscriptionPeriod == null) {
                UnknownPlan()
            } else try {
                // For "P1M" this takes "1", and for "P10D" it takes "10". An empty string, or "P"
                // alone, makes subSequence throw, and the catch turns that into UnknownPlan.
                val value = NumberUtils.safeInt(subscriptionPeriod.subSequence(1, subscriptionPeriod.length - 1).toString())
                // A count of zero or below gives UnknownPlan instead of a Subscription.
                if (value <= 0) {
                    UnknownPlan()
                } else {
                    Subscription(value, when (subscriptionPeriod.last().toString()) {
                        "D" -> {
                            PeriodUnit.DAY
                        }
                        "W" -> {
                            PeriodUnit.WEEK
                        }
                        "M" -> {
                            PeriodUnit.MONTH
                        }
                        "Y" -> {
                            PeriodUnit.YEAR
                        }
                        else -> {
                            PeriodUnit.UNKNOWN
                        }
                    })
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                UnknownPlan()
            }
        }
    }
}
