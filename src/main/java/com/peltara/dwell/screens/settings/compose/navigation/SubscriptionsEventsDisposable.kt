/*
 * Removes three observers from the subscriptions view model when the Compose disposable effect
 * returning this object is disposed. They cover the close-screen, navigation-action and
 * manage-subscription events.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

import com.peltara.dwell.screens.settings.account.viewmodel.SubscriptionsViewModel

internal class SubscriptionsEventsDisposable(
    private val viewModel: SubscriptionsViewModel,
    private val closeScreenObserver: Observer<Any?>,
    private val navActionsObserver: Observer<Any?>,
    private val openManageSubscriptionObserver: Observer<Any?>
) : DisposableEffectResult {
    /**
     * Each stream removes only the exact observer instance held here, so these must be the same
     * instances that were added to it.
     */
    override fun dispose() {
        viewModel.closeScreen.removeObserver(closeScreenObserver)
        viewModel.navActions.removeObserver(navActionsObserver)
        viewModel.openManageSubscriptionEvent.removeObserver(openManageSubscriptionObserver)
    }
}
