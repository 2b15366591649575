/*
 * Pairs a RevenueCat offering identifier with a button text.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

data class OfferingFallback(
    val revenueCatOfferingIdentifier: String,
    val buttonText: TextOption
)
