/*
 * Shows an announcements list and an announcement details screen inside a fragment, using Compose
 * navigation. onCreateView returns a ComposeView whose content builds a NavHost. The start screen
 * comes from the first of these that is present: an Announcement object set on the fragment, a
 * string id in the arguments, or else the list. A passed object is stored in
 * AnnouncementNavigationHelper before the details route is built, and the details destination
 * takes it back out. A single MeNavCallback sends browser, share, close and settings requests to
 * the activity, the shared TabsViewModel and the fragment's own push and close. Most other
 * callbacks do nothing or defer to the interface's default implementations.
 */
package com.peltara.dwell.screens.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeRoute
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.AnnouncementNavigationHelper
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.AnnouncementDetailsDestination
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.AnnouncementsDestination
import com.peltara.dwell.screens.settings.announcement_settings.AnnouncementSettingsFragment
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.utils.ext.openWebsite
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AnnouncementsComposeFragment : ObservableFragment() {
    
    companion object {
        /**
         * Argument key for a string announcement id. It is only used when initialAnnouncement is
         * null at first composition.
         */
        const val ARG_ANNOUNCEMENT_ID = "announcementId"
    }
    
    /**
     * Scoped to the activity, so shareLink reaches the same TabsViewModel instance that the host
     * activity and sibling fragments use.
     */
    private val tabsViewModel: TabsViewModel by activityViewModel()
    
    /**
     * Must be assigned before the view is first composed. It is read once through remember, so
     * assigning it later does not change the screen already shown.
     */
    var initialAnnouncement: Announcement? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition, and with it the NavHost and its back stack, to the
            // lifecycle of the view tree's owner.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController = rememberNavController()
                // remember keeps one callback object across recompositions instead of building a
                // new anonymous object each time.
                val callback = remember { createCallback() }
                
                val announcement = remember { initialAnnouncement }
                val announcementId = remember { arguments?.getString(ARG_ANNOUNCEMENT_ID) }
                
                // Precedence example: if both an object with id 7 and the argument "12" are
                // present, the route uses "7" and the argument is ignored.
                val startDestination = when {
                    announcement != null -> {
                        // Store announcement for details screen
                        AnnouncementNavigationHelper.setAnnouncement(announcement)
                        // The route carries the id as a String, so a numeric id is converted with
                        // toString.
                        MeRoute.AnnouncementDetails(announcement.id.toString())
                    }
                    // When navigation comes from an id only, nothing is stored in the helper, so
                    // the details screen gets only the id.
                    announcementId != null -> MeRoute.AnnouncementDetails(announcementId)
                    else -> MeRoute.Announcements
                }
                
                NavHost(navController = navController, startDestination = startDestination) {
                    composable<MeRoute.Announcements> {
                        AnnouncementsDestination(navController, callback)
                    }
                    
                    // The route is rebuilt from the back stack entry's arguments, so the id
                    // survives even when no object was handed over.
                    composable<MeRoute.AnnouncementDetails> { backStackEntry ->
                        val route = backStackEntry.toRoute<MeRoute.AnnouncementDetails>()
                        
                        // Проверяем есть ли объект напрямую
                        val directAnnouncement = remember { 
                            // Inside remember, consumeAnnouncement runs only on this entry's first
                            // composition, and its result is kept for later recompositions.
                            AnnouncementNavigationHelper.consumeAnnouncement() 
                        }
                        
                        AnnouncementDetailsDestination(
                            announcementId = route.announcementId,
                            announcement = directAnnouncement,
                            navController = navController,
                            callback = callback
                        )
                    }
                }
            }
        }
    }
    
    /**
     * Gives the shared Me navigation screens a callback that fits this standalone announcements
     * host. Actions that need the main Me tab are empty here.
     */
    private fun createCallback(): MeNavCallback {
        return object : MeNavCallback {
            override fun showSearchModal() = super.showSearchModal()
            /**
             * Empty bodies swallow these requests without error, so a button that triggers one has
             * no visible effect on these screens.
             */
            override fun navigateToExplore() { /* No-op for announcements */ }
            override fun shareContent(container: AudioTracksContainer) { /* No-op */ }
            override fun showQueue() { /* No-op */ }
            override fun showSettings() { /* No-op */ }
            override fun showReminderSettings(reminderInfo: ReminderInfo) { /* No-op */ }
            override fun showPurchaseScreen() { /* No-op */ }
            override fun showPopupMessage() { /* No-op */ }
            override fun showListeningTime() { /* No-op */ }
            override fun showLockedContentDialog() { /* No-op */ }
            override fun showAdditionalActions(container: AudioTracksContainer) { /* No-op */ }
            override fun handleAdditionalAction(action: AdditionalAction, container: AudioTracksContainer) { /* No-op */ }
            override fun playPlaylist(playlist: UserPlaylistInfo, shuffled: Boolean) = super.playPlaylist(playlist, shuffled)
            override fun readPlaylist(playlist: UserPlaylistInfo) = super.readPlaylist(playlist)
            override fun showPlaylistAdditionalActions(playlist: UserPlaylistInfo) = super.showPlaylistAdditionalActions(playlist)
            override fun handlePlaylistAction(action: AdditionalAction, playlist: UserPlaylistInfo) = super.handlePlaylistAction(action, playlist)
            override fun openBrowser(url: String) {
                // activity is null when the fragment is detached; the safe call then drops the
                // request.
                activity?.openWebsite(url)
            }
            override fun shareLink(link: String) {
                // Sharing goes through the activity-scoped view model rather than this fragment.
                tabsViewModel.openShareLink(link)
            }
            override fun addToDownloads(playlist: UserPlaylistInfo) = super.addToDownloads(playlist)
            override fun removeFromDownloads(playlist: UserPlaylistInfo) = super.removeFromDownloads(playlist)
            override fun addPlaylistToQueue(playlist: UserPlaylistInfo) = super.addPlaylistToQueue(playlist)
            override fun sharePlaylist(playlist: UserPlaylistInfo) = super.sharePlaylist(playlist)
            override fun closeMe() {
                // Closes this whole fragment, not just the current Compose destination, so calling
                // it from the details screen also discards the list.
                closeFragment()
            }
            override fun showAdditionalActionsForPlaylistItem(item: PlayableItem, context: AdditionalActionContext, onFavoriteToggle: (() -> Unit)?) = super.showAdditionalActionsForPlaylistItem(item, context, onFavoriteToggle)
            override fun showToast(message: String) { /* No-op */ }
            override fun showToast(messageResId: Int) { /* No-op */ }
            override fun handlePlayableAction(item: PlayableItem) { /* No-op */ }
            override fun handlePlayableAction(container: AudioTracksContainer) { /* No-op */ }
            override fun showAnnouncementSettings() {
                // Each call pushes a new AnnouncementSettingsFragment instance; repeated calls
                // stack repeated screens.
                push(AnnouncementSettingsFragment())
            }
        }
    }
}
