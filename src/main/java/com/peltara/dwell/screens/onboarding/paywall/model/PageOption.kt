package com.peltara.dwell.screens.onboarding.paywall.model

/**
 * Page-level title and subtitle.
 */
data class PageOption(
    val pageTitle: TextOption,
    val pageSubtitle: TextOption
)
