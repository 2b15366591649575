package com.peltara.dwell.screens.onboarding.paywall.model

/**
 * Offering-specific option pages (no trial and trial context variants).
 */
data class OfferingOptions(
    val noTrial: PageOption?,
    val trial: PageOption?
)
