/*
 * Immutable holder of a single placement string, compared by value.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

data class ShowPurchaseAction(
    val placement: String,
)
