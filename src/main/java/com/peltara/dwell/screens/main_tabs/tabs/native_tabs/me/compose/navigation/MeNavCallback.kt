/*
 * Declares the navigation and action callbacks that the Me screen's composables call, leaving the
 * host to carry them out. The members from showSettings through closeMe are abstract, so every
 * implementer must supply them. The playlist, playlist-item and search members have empty default
 * bodies, so an implementer that does not override them silently does nothing.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation

import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo

interface MeNavCallback {
    fun showSettings()
    fun showQueue()
    fun navigateToExplore()
    fun showPurchaseScreen()
    fun showLockedContentDialog()
    /**
     * Two overloads: one takes a string resource id, the other a literal message.
     */
    fun showToast(messageRes: Int)
    fun showToast(message: String)
    
    fun shareContent(container: AudioTracksContainer)
    fun showAdditionalActions(container: AudioTracksContainer)
    /**
     * Overloaded to act on a single item or a whole container.
     */
    fun handlePlayableAction(item: PlayableItem)
    fun handlePlayableAction(container: AudioTracksContainer)
    fun handleAdditionalAction(action: AdditionalAction, container: AudioTracksContainer)
    
    fun showReminderSettings(reminderInfo: ReminderInfo)
    fun showAnnouncementSettings()
    fun shareLink(url: String)
    fun openBrowser(url: String)
    fun showListeningTime()
    fun showPopupMessage()
    fun closeMe()
    
    /**
     * These are optional hooks, and their empty bodies make them no-ops unless overridden.
     */
    fun readPlaylist(playlistInfo: UserPlaylistInfo) {}
    fun playPlaylist(playlistInfo: UserPlaylistInfo, shuffle: Boolean) {}
    fun addPlaylistToQueue(playlistInfo: UserPlaylistInfo) {}
    fun addToDownloads(playlistInfo: UserPlaylistInfo) {}
    fun removeFromDownloads(playlistInfo: UserPlaylistInfo) {}
    fun sharePlaylist(playlistInfo: UserPlaylistInfo) {}
    fun showPlaylistAdditionalActions(playlistInfo: UserPlaylistInfo) {}
    fun handlePlaylistAction(action: AdditionalAction, playlistInfo: UserPlaylistInfo) {}
    
    /**
     * onComplete defaults to null, so callers may omit it, and the default body never invokes it.
     */
    fun showAdditionalActionsForPlaylistItem(item: PlayableItem, context: AdditionalActionContext, onComplete: (() -> Unit)? = null) {}
    
    fun showSearchModal() {}
}
