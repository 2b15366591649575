/*
 * Lists the reasons a paywall can close itself. Each reason is a singleton carrying a snake_case
 * name for analytics and the string resources for the title and message the user sees. Because the
 * class is sealed, a when over these cases can be exhaustive without an else branch.
 */
package com.peltara.dwell.screens.onboarding.paywall.viewmodel

import androidx.annotation.StringRes
import com.peltara.dwell.R

/**
 * All three values are non-null and every case sets them, so callers can log analyticsName and
 * show both resources without checks.
 */
sealed class PaywallAutocloseReason(
    val analyticsName: String,
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int,
) {
    object AlreadySubscribed : PaywallAutocloseReason(
        analyticsName = "already_subscribed",
        titleResId = R.string.paywall_autoclose_already_subscribed_title,
        messageResId = R.string.paywall_autoclose_already_subscribed_message,
    )

    object UnknownPurchaseStatus : PaywallAutocloseReason(
        analyticsName = "unknown_purchase_status",
        titleResId = R.string.paywall_autoclose_unknown_status_title,
        messageResId = R.string.paywall_autoclose_unknown_status_message,
    )

    object BillingUnavailable : PaywallAutocloseReason(
        analyticsName = "billing_unavailable",
        titleResId = R.string.paywall_autoclose_billing_unavailable_title,
        messageResId = R.string.paywall_autoclose_billing_unavailable_message,
    )

    /**
     * Each analyticsName is distinct, so logged events can tell the reasons apart, and any new
     * case needs its own unique name.
     */
    object NetworkUnavailable : PaywallAutocloseReason(
        analyticsName = "network_unavailable",
        titleResId = R.string.paywall_autoclose_network_unavailable_title,
        messageResId = R.string.paywall_autoclose_network_unavailable_message,
    )

    object NoProductsAvailable : PaywallAutocloseReason(
        analyticsName = "no_products_available",
        titleResId = R.string.paywall_autoclose_no_products_title,
        messageResId = R.string.paywall_autoclose_no_products_message,
    )
}
