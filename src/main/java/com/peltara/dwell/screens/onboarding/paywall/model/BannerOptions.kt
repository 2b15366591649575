/*
 * Banner text sets for the no-trial and trial cases; either may be absent.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

data class BannerOptions(
    val noTrial: BannerTextSet?,
    val trial: BannerTextSet?
)
