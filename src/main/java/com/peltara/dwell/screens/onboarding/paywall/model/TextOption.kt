/*
 * Pairs a value string with its accessibility string, compared by value.
 */
package com.peltara.dwell.screens.onboarding.paywall.model

data class TextOption(
    val value: String,
    val accessibility: String,
)
