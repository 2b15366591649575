/*
 * Detaches the close-screen observer from the change user info view model once the Compose
 * disposable effect returning this object is disposed.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

import com.peltara.dwell.screens.settings.account.viewmodel.ChangeUserInfoViewModel

internal class ChangeUserInfoEventsDisposable(
    private val viewModel: ChangeUserInfoViewModel,
    private val closeScreenObserver: Observer<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.closeScreen.removeObserver(closeScreenObserver)
    }
}
