/*
 * Detaches three observers from the Yoto view model when the Compose disposable effect returning
 * this object is disposed. They cover the close-screen, navigation-action and RSS-fetched events.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

import com.peltara.dwell.screens.settings.compose.yoto.presentation.viewmodel.YotoViewModel

internal class YotoEventsDisposable(
    private val viewModel: YotoViewModel,
    private val closeScreenObserver: Observer<Any?>,
    private val navActionsObserver: Observer<Any?>,
    private val rssFetchedObserver: Observer<Any?>
) : DisposableEffectResult {
    /**
     * Each stream removes only the exact observer instance passed in, so these must be the same
     * instances that were added to it.
     */
    override fun dispose() {
        viewModel.closeScreen.removeObserver(closeScreenObserver)
        viewModel.navActions.removeObserver(navActionsObserver)
        viewModel.rssFetchedEvent.removeObserver(rssFetchedObserver)
    }
}
