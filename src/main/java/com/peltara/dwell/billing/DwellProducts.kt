/*
 * Holds the store product ids the app sells, split into a subscription group and a one-time
 * purchase group, and turns them into Play Billing QueryProductDetailsParams. A caller can query a
 * whole group at once or a single id; a single id gets the product type of the group that lists
 * it. isSubscription and isInAppPurchase read the same lists, so adding an id to a list changes
 * both the queries and the type checks. validProductID maps two ids that are in neither list onto
 * ids that are.
 */
package com.peltara.dwell.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

object DwellProducts {

    private const val DWELL_MONTHLY = "dwell_monthly"

    private const val DWELL_ANNUALL = "dwell_annual"

    private const val  DWELL_ANNUALL_TEST = "dwell_premium_annual_with_trial_test"

    const val DWELL_ANNUALL_29 = "dwell_annual_29"

    const val DWELL_ANNUALL_39 = "dwell_annual_39"

    const val DWELL_LIFETIME = "dwell_lifetime"

    const val DWELL_LIFE_TIME_199 = "dwell_lifetime_199"

    private const val DWELL_LIFETIME_TEST = "dwell_unlimited_lifetime_test"

    /**
     * Order here is the order the products go into the query. The two groups share no id, so at
     * most one membership check can match.
     */
    private fun subs() : List<String> {
        return listOf(
            DWELL_ANNUALL_39,
            DWELL_ANNUALL,
            DWELL_MONTHLY,
            DWELL_ANNUALL_TEST,
            DWELL_ANNUALL_29
        )
    }

    private fun inApps() : List<String> {
        return listOf(
            DWELL_LIFE_TIME_199,
            DWELL_LIFETIME,
            DWELL_LIFETIME_TEST
        )
    }

    /**
     * Each id in the chosen group goes into one query with one product type, so SUBS and INAPP
     * products never share a query.
     */
    fun getProductsParams(subscription: Boolean) : QueryProductDetailsParams {
        val productList = if (subscription) {
            subs().map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
        } else {
            inApps().map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }
        }
        return QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
    }

    /**
     * Returns null for an id in neither group. For example, "dwell_premium_annual_with_trial" as
     * given yields null, but validProductID turns it into "dwell_annual_29", which is in subs(),
     * so a SUBS query is built.
     */
    fun getProductsParams(forPurchase: String) : QueryProductDetailsParams? {
        return if (isSubscription(forPurchase)) {
            val productList =
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(forPurchase)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        } else if (isInAppPurchase(forPurchase)) {
            val productList =
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(forPurchase)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        } else {
            null
        }
    }

    fun isSubscription(productId: String) : Boolean {
        return subs().contains(productId)
    }

    fun isInAppPurchase(productId: String) : Boolean {
        return inApps().contains(productId)
    }

    /**
     * Ids without a mapping come back unchanged, so an id that is already listed is returned as
     * is.
     */
    fun validProductID(id: String) : String {
        return when(id) {
            "dwell_premium_annual_with_trial" -> {
                DWELL_ANNUALL_29
            }
            "dwell_unlimited_lifetime" -> {
                DWELL_LIFETIME
            }
            else -> id
        }
    }

}
