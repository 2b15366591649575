/*
 * Detaches the close-screen and navigation-action observers from the family plan view model when
 * the Compose disposable effect returning this object ends, so neither observer is called
 * afterwards.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

import com.peltara.dwell.screens.settings.account.viewmodel.FamilyPlanViewModel

internal class FamilyPlanEventsDisposable(
    private val viewModel: FamilyPlanViewModel,
    private val closeScreenObserver: Observer<Any?>,
    private val navActionsObserver: Observer<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.closeScreen.removeObserver(closeScreenObserver)
        viewModel.navActions.removeObserver(navActionsObserver)
    }
}
