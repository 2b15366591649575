/*
 * Defines the callbacks a main activity host must implement for item actions (queue, download,
 * container and playable events), bulk play and download, logout, purchases, onboarding, and
 * pausing or resuming downloads.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.DownloadAllEvent
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.events.PlayAllEvent
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction

interface Listener {
    fun addToQueueOrDownloadAction(item: PlayableItem)
    fun handleContainerAction(item: PlayableItem)
    fun handlePlayableAction(event: PlayableEvent)
    fun logOutAction(event: LogoutEvent)
    fun handlePlayAllAction(event: PlayAllEvent)
    fun handleDownloadAllAction(event: DownloadAllEvent)
    fun restorePurchase()
    fun closeOnboarding()
    /**
     * The item is nullable, so implementations must handle calls where only the action is given.
     */
    fun showAndPlayEvent(action: ContainerAction, item: PlayableItem?)
    fun pauseDownloads()
    fun resumeDownloads()
    /**
     * The defaults live on the interface, so showPurchasesScreen() with no arguments means restore
     * = false and source = null.
     */
    fun showPurchasesScreen(restore: Boolean = false, source: String? = null)
}
