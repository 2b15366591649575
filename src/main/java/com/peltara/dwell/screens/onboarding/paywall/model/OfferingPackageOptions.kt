package com.peltara.dwell.screens.onboarding.paywall.model

/**
 * Package-specific option pages (no trial and trial context variants).
 */
data class OfferingPackageOptions(
    val noTrial: PackageTextSet?,
    val trial: PackageTextSet?
)
