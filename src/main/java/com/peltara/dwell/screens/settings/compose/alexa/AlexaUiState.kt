/*
 * Each value is one screen state that the Alexa view model publishes: idle, loading, link URLs to
 * open, an error message, or the paywall.
 */
package com.peltara.dwell.screens.settings.compose.alexa

sealed class AlexaUiState {
    data object Idle : AlexaUiState()

    data object Loading : AlexaUiState()

    data class OpenAlexaApp(
        val alexaAppUrl: String,
        val lwaFallbackUrl: String,
    ) : AlexaUiState()

    data class Error(val message: String = "Unable to link your account with Alexa. Please try again later.") : AlexaUiState()

    data object ShowPaywall : AlexaUiState()
}
