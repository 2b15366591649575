package com.peltara.dwell.screens.onboarding.paywall.model

/**
 * Platform package binding.
 */
data class OfferingPackageItem(
    val applePlatformId: String,
    val googlePlatformId: String,
    val options: OfferingPackageOptions?
)
