package com.peltara.dwell.screens.onboarding.paywall.model

/**
 * Package title, price, CTA and badge text values.
 */
data class PackageTextSet(
    val title: TextOption,
    val priceText: TextOption,
    val purchaseButtonText: TextOption,
    val featuredBadgeText: TextOption?
)
