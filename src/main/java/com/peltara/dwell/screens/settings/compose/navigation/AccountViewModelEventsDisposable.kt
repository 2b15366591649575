/*
 * Detaches four observers from the account view model's event streams (close screen, logout
 * disclaimer, account deleted, delete error) when the Compose disposable effect returning this
 * object is disposed, so they stop receiving events.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

import com.peltara.dwell.screens.settings.account.viewmodel.AccountViewModel

internal class AccountViewModelEventsDisposable(
    private val viewModel: AccountViewModel,
    private val closeScreenObserver: Observer<Any?>,
    private val logoutDisclaimerObserver: Observer<Any?>,
    private val accountDeletedObserver: Observer<Any?>,
    private val deleteErrorObserver: Observer<Any?>
) : DisposableEffectResult {
    /**
     * Each call touches only its own stream, so the order of removal does not matter.
     */
    override fun dispose() {
        viewModel.closeScreen.removeObserver(closeScreenObserver)
        viewModel.logoutDisclaimer.removeObserver(logoutDisclaimerObserver)
        viewModel.accountDeleted.removeObserver(accountDeletedObserver)
        viewModel.deleteError.removeObserver(deleteErrorObserver)
    }
}
