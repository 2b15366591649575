/*
 * Lists the states the Alexa consent screen can be in. Error carries a message that defaults to a
 * generic retry text, and Redirect carries the URL to open.
 */
package com.peltara.dwell.screens.settings.compose.alexa

sealed class AlexaConsentUiState {
    data object Loading : AlexaConsentUiState()
    data object Content : AlexaConsentUiState()
    data class Error(val message: String = "Unable to authorize. Please try again later.") : AlexaConsentUiState()
    data class Redirect(val url: String) : AlexaConsentUiState()
    data object ShowPaywall : AlexaConsentUiState()
}
