/*
 * Wraps the single Uri carried by an Alexa authorize action.
 */
package com.peltara.dwell.screens.settings.compose.alexa

import android.net.Uri

data class AlexaAuthorizeAction(
    val uri: Uri
)
