/*
 * Removes the close-screen observer from the Alexa consent view model when the Compose disposable
 * effect returning this object is disposed.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentViewModel

internal class AlexaConsentEventsDisposable(
    private val viewModel: AlexaConsentViewModel,
    private val closeScreenObserver: Observer<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.closeScreen.removeObserver(closeScreenObserver)
    }
}
