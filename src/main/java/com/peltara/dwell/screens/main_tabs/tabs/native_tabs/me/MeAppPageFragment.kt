/*
 * Shows the "me" tab as a Compose navigation graph inside a fragment and turns each user action
 * from that graph into a call on a view model or a pushed fragment. onCreateView builds a
 * ComposeView that creates the NavHostController, observes the announcement badge, and hands the
 * controller, three view models and a callback object to MeNavHost. The controller is kept in a
 * field so onBackPressed can pop inner screens before the back press goes any further. Search and
 * playlist removal first check UserState.hasSubscription() and show the unlock dialog when it is
 * false.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.domain.ContainerToPlay
import com.peltara.dwell.models.domain.PopupMessageDomainModel
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dialogs.modal.ModalSearchDialog
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AddidionalActionListener
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.NativeContentAction
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavHost
import com.peltara.dwell.screens.settings.announcement_settings.AnnouncementSettingsFragment
import com.peltara.dwell.screens.settings.listening_time.ListeningTimeComposeFragment
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.utils.ext.openWebsite
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the glue between the Compose screens and the rest of the app, so navigation outside the
 * inner graph and every shared action go through the activity-scoped view models.
 */
class MeAppPageFragment : ObservableFragment(), ColorThemable {
    
    companion object {
        fun newInstance(): MeAppPageFragment {
            return MeAppPageFragment()
        }
    }
    
    /**
     * The only fragment-scoped view model. The three below are activity-scoped, so they are the
     * same instances that other screens of the activity use.
     */
    private val viewModel: MePageViewModel by viewModel()
    private val tabsViewModel: TabsViewModel by activityViewModel()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()
    private val playerSharedViewModel: PlayerSharedViewModel by activityViewModel()
    
    /**
     * This stays null until the first composition runs, so onBackPressed returns false until the
     * content has been composed.
     */
    private var navController: NavHostController? = null
    /**
     * Holds the listener that is passed to mainActivityViewModel for a playlist item. It is
     * replaced each time that menu is requested.
     */
    private var currentActionListener: AddidionalActionListener? = null

    /**
     * Returns true only when the inner graph has an entry below the current one and pops it. At
     * the graph's start destination it returns false, so the caller handles the back press.
     */
    override fun onBackPressed(): Boolean {
        navController?.apply {
            if (previousBackStackEntry != null) {
                popBackStack()
                return true
            }
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the view tree, which follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // rememberNavController returns the same controller on every recomposition, so
                // this assignment rewrites the field with the same instance.
                navController = rememberNavController()
                
                // Observe announcement badge status
                val showAnnouncementBadge by tabsViewModel.showAnnouncementBadge.observeAsState(false)
                
                viewModel.hashCode()
                
                // createNavCallback runs on every recomposition, so each pass gives MeNavHost a
                // new callback object.
                navController?.let { controller ->
                    MeNavHost(
                        navController = controller,
                        callback = createNavCallback(),
                        mainActivityViewModel = mainActivityViewModel,
                        playerSharedViewModel = playerSharedViewModel,
                        viewModel = viewModel,
                        showAnnouncementBadge = showAnnouncementBadge
                    )
                }
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun themeDidChanged() {
    }
    
    /**
     * Most callbacks forward straight to a view model. showAnnouncementSettings and
     * showListeningTime instead push a fragment with push, and closeMe pops to the root with
     * popToRoot.
     */
    private fun createNavCallback(): MeNavCallback {
        return object : MeNavCallback {
            override fun navigateToExplore() {
                // Uses the same content-action path as other native content, with an empty first
                // argument and "explore" as the second.
                tabsViewModel.handleShowContentAction(NativeContentAction("", "explore"))
            }
            
            override fun shareLink(link: String) {
                tabsViewModel.openShareLink(link)
            }
            
            override fun showSearchModal() {
                // Only subscribers get the search dialog, which is attached to this fragment's
                // child fragment manager. Everyone else gets the unlock dialog.
                if (UserState.hasSubscription()) {
                    ModalSearchDialog().show(childFragmentManager)
                } else {
                    mainActivityViewModel.showUnlockContentDialog()
                }
            }
            
            override fun handleAdditionalAction(action: AdditionalAction, container: AudioTracksContainer) {
                mainActivityViewModel.handleAdditionalOnContainer(action, container)
            }
            
            /**
             * Pops the fragment stack to its root. The inner Compose back stack is not touched.
             */
            override fun closeMe() {
                popToRoot()
            }
            
            override fun openBrowser(url: String) {
                activity?.openWebsite(url)
            }
            
            override fun handlePlayableAction(play: AudioTracksContainer) {
                mainActivityViewModel.handlePlayAction(play)
            }
            
            override fun handlePlayableAction(item: PlayableItem) {
                mainActivityViewModel.handleContainerAction(item)
            }
            
            override fun showToast(messageResId: Int) {
                // When the fragment is detached, context is null and no toast is shown. The String
                // overload below behaves the same way.
                context?.let { Toast.makeText(it, messageResId, Toast.LENGTH_SHORT).show() }
            }
            
            override fun showToast(message: String) {
                context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
            }
            
            override fun showLockedContentDialog() {
                mainActivityViewModel.showUnlockContentDialog()
            }
            
            override fun shareContent(container: AudioTracksContainer) {
                // Shortcut for handleAdditionalAction with AdditionalAction.SHARE.
                mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.SHARE, container)
            }
            
            override fun showAdditionalActions(container: AudioTracksContainer) {
                mainActivityViewModel.showAdditionalActionsFor(container)
            }
            
            override fun showAdditionalActionsForPlaylistItem(
                play: PlayableItem,
                actionContext: AdditionalActionContext,
                onRemoveFromPlaylist: (() -> Unit)?
            ) {
                // Clears the previous listener first. If onRemoveFromPlaylist is null, the field
                // stays null and the view model receives null, so the menu gets no remove handler.
                currentActionListener = null
                currentActionListener = onRemoveFromPlaylist?.let { removeAction ->
                    object : AddidionalActionListener {
                        // This listener only reacts to REMOVE_FROM_PLAYLIST and ignores every
                        // other action. For non-subscribers it shows the unlock dialog and returns
                        // without calling removeAction.
                        override fun handleAdditionalOnContainer(action: AdditionalAction, container: AudioTracksContainer) {
                            if (action == AdditionalAction.REMOVE_FROM_PLAYLIST) {
                                if (!UserState.hasSubscription()) {
                                    mainActivityViewModel.showUnlockContentDialog()
                                    return
                                }
                                removeAction()
                            }
                        }
                        
                        // The ContainerToPlay overload applies the same subscription check and the
                        // same remove handling as the AudioTracksContainer overload.
                        override fun handleAdditionalOnContainer(action: AdditionalAction, play: ContainerToPlay) {
                            if (action == AdditionalAction.REMOVE_FROM_PLAYLIST) {
                                if (!UserState.hasSubscription()) {
                                    mainActivityViewModel.showUnlockContentDialog()
                                    return
                                }
                                removeAction()
                            }
                        }
                    }
                }
                mainActivityViewModel.showAdditionalActionsForPlayListItem(play, actionContext, currentActionListener)
            }
            
            override fun showPlaylistAdditionalActions(play: UserPlaylistInfo) {
            }
            
            override fun showPopupMessage() {
                // Returns silently when the popup manager holds no message. Otherwise it passes
                // the current message to the tabs view model to display.
                val message: PopupMessageDomainModel = viewModel.popupManager.popupMessage.value ?: return
                tabsViewModel.showPopupMessage(message)
            }
            
            override fun showAnnouncementSettings() {
                push(AnnouncementSettingsFragment())
            }
            
            override fun showReminderSettings(reminderInfo: ReminderInfo) {
                mainActivityViewModel.showReminderSettings(reminderInfo)
            }
            
            override fun showPurchaseScreen() {
                mainActivityViewModel.showPurchasesScreen()
            }
            
            override fun showQueue() {
                tabsViewModel.showQueue()
            }
            
            override fun showSettings() {
                tabsViewModel.showSettings()
            }
            
            override fun showListeningTime() {
                val screen = ListeningTimeComposeFragment()
                // The tab index 1 is set on the new fragment before it is pushed.
                screen.preselectedTab = 1
                push(screen)
            }
        }
    }
}
