/*
 * Unsubscribes the given close-screen observer from the Alexa view model once the Compose
 * disposable effect holding this result is disposed.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

import com.peltara.dwell.screens.settings.compose.alexa.AlexaViewModel

internal class AlexaEventsDisposable(
    private val viewModel: AlexaViewModel,
    private val closeScreenObserver: Observer<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.closeScreen.removeObserver(closeScreenObserver)
    }
}
