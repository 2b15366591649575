/*
 * Serves as the cleanup result of a DisposableEffect and detaches the close and close-all
 * observers from a PlayListViewModel on dispose.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.PlayListViewModel

class PlaylistEventsDisposable(
    private val viewModel: PlayListViewModel,
    private val closeObserver: Observer<*>,
    private val closeAllObserver: Observer<*>,
) : DisposableEffectResult {
    /**
     * Generics are erased, so this unchecked cast only satisfies the parameter type and cannot
     * throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        viewModel.closeAction.removeObserver(closeObserver as Observer<Any?>)
        viewModel.closeAllAction.removeObserver(closeAllObserver as Observer<Any?>)
    }
}
