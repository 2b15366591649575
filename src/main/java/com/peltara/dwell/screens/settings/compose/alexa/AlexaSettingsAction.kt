/*
 * Holds one flag, showPaywall, which is false unless set.
 */
package com.peltara.dwell.screens.settings.compose.alexa

data class AlexaSettingsAction(
    val showPaywall: Boolean = false
)
