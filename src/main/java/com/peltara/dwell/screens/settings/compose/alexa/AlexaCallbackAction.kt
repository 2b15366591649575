/*
 * Holds the code, state and error fields of an Alexa callback, each nullable.
 */
package com.peltara.dwell.screens.settings.compose.alexa

data class AlexaCallbackAction(
    val code: String?,
    val state: String?,
    val error: String?,
    val errorDescription: String?
)
