/*
 * Title, subtitle and button text of one banner; Banner turns the subtitle into pricing details.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

data class BannerTextSet(
    val title: TextOption,
    val subtitle: TextOption,
    val buttonText: TextOption
)
