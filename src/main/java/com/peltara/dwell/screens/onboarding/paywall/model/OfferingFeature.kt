/*
 * One feature line: its display value plus its accessibility text.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

data class OfferingFeature(
    val value: String,
    val accessibility: String
)
