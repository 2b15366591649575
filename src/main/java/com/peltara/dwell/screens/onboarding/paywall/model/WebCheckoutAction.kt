/*
 * Holds a completion flag plus an optional payload list and source.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

data class WebCheckoutAction(
    val completed: Boolean,
    val payload: List<WebCheckoutSuccessPayLoad>?,
    val source: String?
)
