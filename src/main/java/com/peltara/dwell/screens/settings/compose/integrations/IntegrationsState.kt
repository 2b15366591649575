/*
 * Data held by the integrations settings screen, rebuilt whole on each change.
 */
package com.peltara.dwell.screens.settings.compose.integrations

data class IntegrationsState(
    val showAlexa: Boolean = false,
    val isAlexaLinked: Boolean = false,
    val hasActiveSubscription: Boolean = false
)
