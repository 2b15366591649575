/*
 * Serves as the cleanup result of a DisposableEffect and detaches five observers from a
 * ListeningPlanViewModel's event streams on dispose. The five streams are close, close-all, error
 * message, error resource and reminder change. Each observer passed in pairs with exactly one
 * stream.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.ListeningPlanViewModel

class ListeningPlanEventsDisposable(
    private val viewModel: ListeningPlanViewModel,
    private val closeObserver: Observer<*>,
    private val closeAllObserver: Observer<*>,
    private val errorMsgObserver: Observer<*>,
    private val errorMsgResObserver: Observer<*>,
    private val reminderObserver: Observer<*>,
) : DisposableEffectResult {
    /**
     * The star-typed observers are cast to Observer<Any?> only to satisfy removeObserver's
     * parameter type. Generics are erased, so the cast itself never fails at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        viewModel.closeAction.removeObserver(closeObserver as Observer<Any?>)
        viewModel.closeAllAction.removeObserver(closeAllObserver as Observer<Any?>)
        viewModel.errorMsg.removeObserver(errorMsgObserver as Observer<Any?>)
        viewModel.errorMsgRes.removeObserver(errorMsgResObserver as Observer<Any?>)
        viewModel.changeReminderAction.removeObserver(reminderObserver as Observer<Any?>)
    }
}
