/*
 * Hosts a Compose screen that shows one user playlist and turns the view model's one-shot events
 * into dialogs, toasts and calls on activity-wide view models. The playlist is picked by recordId,
 * which is handed to the details view model when it is first created and is kept across recreation
 * through the saved-state bundle. Playlist-level actions take two steps: showAdditionalActionsFor
 * stores the playlist in processedPlaylist, and didSelectAction later reads it and clears it.
 * Item-level actions store the item in itemToDelete, and the container callbacks later read it.
 * Most actions are gated on UserState.hasSubscription() and lead to the locked dialog otherwise.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.R
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.domain.ContainerToPlay
import com.peltara.dwell.models.domain.RecordId
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dialogs.modal.ModalSearchDialog
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AddidionalActionListener
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialog
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialogListener
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.handlePlayUserPlaylistAction
import com.peltara.dwell.screens.main_tabs.main_activity.handleReadUserPlaylistAction
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.Mode
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserNamePromptViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserPlaylistDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui.UserPlaylistDetailsScreenView
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showActionsAlert
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.ext.showEmptyPlaylistMsg
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as the listener for both the playlist action dialog and the per-item action menu, so the
 * result of each dialog comes back into this fragment.
 */
class UserPlayListDetailsFragment: ObservableFragment(),
    UserPlaylistAdditionalActionDialogListener,
    AddidionalActionListener,
    ColorThemable {

    /**
     * Created lazily with the current recordId, so recordId must hold its final value before
     * anything first reads viewModel; once created, later changes to recordId do not reach it.
     */
    private val viewModel by viewModel<UserPlaylistDetailsViewModel> { parametersOf(recordId) }
    private val userNamePromptViewModel by viewModel<UserNamePromptViewModel>()
    private val mainActivityViewModel by activityViewModel<MainActivityViewModel>()
    private val readerViewModel by activityViewModel<ReaderViewModel>()
    private val playerSharedViewModel by activityViewModel<PlayerSharedViewModel>()

    /**
     * Public and mutable so the caller can set it before the fragment is shown; Id(0) is only the
     * starting value until it is set or restored.
     */
    var recordId: RecordId = RecordId.Id(0)
    /**
     * Holds the last item whose action menu was opened and stays set until another item replaces
     * it; both container callbacks delete this item and ignore the container they receive.
     */
    private var itemToDelete: UserPlaylistItem? = null
    /**
     * Set when the playlist action dialog opens and cleared once didSelectAction handles an
     * action; if it is null when an action arrives, the action is ignored.
     */
    private var processedPlaylist: UserPlaylistInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before setContent below, because the Compose content reads viewModel and so
        // fixes the recordId it is built with.
        savedInstanceState?.let {
            // getLong returns 0 for a missing key, so the id branch runs only for a positive saved
            // id; a bundle holding only a slug yields 0 here and falls through to the slug line.
            it.getLong(PLAYLIST_ID_KEY).takeIf {id -> id > 0 }?.let {id -> recordId = RecordId.Id(id) }
            // Runs after the id line, so a slug wins if both keys were present;
            // onSaveInstanceState writes only one of them.
            it.getString(PLAYLIST_SLUG_KEY)?.let { slug -> recordId = RecordId.Slug(slug) }
        }

        // The screen is drawn entirely in Compose, with the prompt, details and main activity view
        // models passed in.
        return ComposeView(requireContext()).apply {
            setContent {
                UserPlaylistDetailsScreenView(
                    promptViewModel = userNamePromptViewModel,
                    viewModel = viewModel,
                    mainActivityViewModel = mainActivityViewModel
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the download state on every resume, so changes made on other screens appear when
        // the user returns.
        viewModel.updateDownloadsState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into a local val so the when can smart-cast the mutable property to each RecordId
        // subtype.
        val id = recordId
        when (id) {
            is RecordId.Id -> outState.putLong(PLAYLIST_ID_KEY, id.id)
            is RecordId.Slug -> outState.putString(PLAYLIST_SLUG_KEY, id.slug)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before the observers start; its body is empty because the Compose screen handles
        // theme colours.
        themeDidChanged()
        startObserving()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again on the next onViewCreated.
     */
    private fun startObserving() {
        viewModel.closeAction.observe(viewLifecycleOwner) { closeFragment() }
        viewModel.duplicateContainerMsg.observe(viewLifecycleOwner) { showDuplicateTrackWarning() }
        viewModel.addNewTrackAction.observe(viewLifecycleOwner) { showAddTrackDialog() }
        // The item-level overload is chosen because this stream emits a UserPlaylistItem.
        viewModel.showAdditionalAction.observe(viewLifecycleOwner) {
            showAdditionalActionsFor(it)
        }
        // The playlist-level overload is chosen because this stream emits a UserPlaylistInfo.
        viewModel.showPlaylistAdditionalAction.observe(viewLifecycleOwner) {
            showAdditionalActionsFor(it)
        }
        viewModel.errorMsgState().observe(viewLifecycleOwner) { showToast(it) }
        viewModel.emptyPlaylistMsg.observe(viewLifecycleOwner) {
            this.showEmptyPlaylistMsg(it)
        }

        // Finishes a share that was paused for the user-name prompt in didSelectAction: it
        // registers the container, dispatches SHARE, then refreshes the playlist state.
        userNamePromptViewModel.sharePlaylistAction.observe(viewLifecycleOwner) { playlist ->
            val container = playlist.asAudioTrackContainer()
            mainActivityViewModel.setNewProcessedContainer(container)
            mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.SHARE, container)

            viewModel.refreshPlaylistState()
        }
        // Every locked case in this fragment ends here, and the navigation is tagged with
        // SourceType.UserPlaylist.
        viewModel.showLockedDialog.observe(viewLifecycleOwner) {
            mainActivityViewModel.sendNavAction(
                NavigationCase.SHOW_LOCKED_DIALOG,
                SourceType.UserPlaylist
            )
        }
    }

    private fun showAddTrackDialog() {
        // Non-subscribers get the locked dialog instead of the search dialog used to add tracks.
        if (UserState.hasSubscription()) {
            ModalSearchDialog().show(childFragmentManager)
        } else {
            viewModel.showLockedDialog()
        }
    }

    private fun showDuplicateTrackWarning() {
        // Does nothing if the fragment is detached. The dialog cannot be cancelled, so the pending
        // container is always either added (yes) or reset (cancel).
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.WarningDialogTheme)
                .setCancelable(false)
                .setTitle(R.string.add_duplicate_track_warning_title)
                .setMessage(R.string.add_duplicate_track_warning_msg)
                .setPositiveButton(R.string.action_yes) { _, _ ->
                    viewModel.addContainerInProcessToPlayList()
                }
                .setNegativeButton(R.string.action_cancel) { _, _ ->
                    viewModel.resetContainerInProcess()
                }
                .show()
        }
    }


    // region Additional Action
    private fun showDeletePlayListDialog() {
        // The owner is offered both removing the playlist from the library and deleting it; for
        // anyone else the else branch offers only removal from the library.
        if (viewModel.userPlayList.isMyPlaylist) {
            requireContext().showActionsAlert(
                AlertActionData(
                getString(R.string.are_you_sure),
                getString(R.string.delete_my_play_list_msg),
                getString(R.string.action_delete_everywhere),
                getString(R.string.action_remove_from_library),
                getString(R.string.action_cancel)
            ).apply { negativeIsDanger = true },

                {
                    // Each delete call returns its own result stream. Success closes the screen
                    // because the playlist is gone, and failure shows the message.
                    viewModel.deleteFromLibrary().observe(viewLifecycleOwner) {
                        when(it) {
                            is RequestResult.Success -> closeFragment()
                            is RequestResult.Failure -> showToast(it.message)
                        }
                    }
                },

                {
                    // Deletes the playlist itself, not just the library entry, with the same
                    // success and failure handling.
                    viewModel.deletePlaylist().observe(viewLifecycleOwner) {
                        when(it) {
                            is RequestResult.Success -> closeFragment()
                            is RequestResult.Failure -> showToast(it.message)
                        }
                    }
                }
            )
        }
        else {
            // Someone who does not own the playlist can only remove it from their library.
            showDangerAlert(
                AlertActionData(
                    message = getString(R.string.delete_not_my_play_list_msg),
                    positiveTitle = getString(R.string.action_remove_from_library)
                ), {
                viewModel.deleteFromLibrary().observe(viewLifecycleOwner) {
                    when(it) {
                        is RequestResult.Success -> closeFragment()
                        is RequestResult.Failure -> showToast(it.message)
                    }
                }
            })
        }
    }

    private fun showUnshareDialog() {
        // The title is left empty, so only the message and the confirm button explain the action;
        // unsharing happens only on confirm.
        showDangerAlert(AlertActionData(
            title = "",
            message = getString(R.string.unshare_msg),
            positiveTitle = getString(R.string.action_unshare_playlist)
        ), {
            viewModel.unsharePlaylist()
        })
    }

    /**
     * Without a subscription only SHARE, SHOW_CONTAINER and DELETE_PLAYLIST get through. Early
     * returns (locked, empty playlist) skip the reset at the end, so processedPlaylist then stays
     * set.
     */
    override fun didSelectAction(action: AdditionalAction) {
        val playlist = processedPlaylist ?: return

        if (!UserState.hasSubscription() &&
            action != AdditionalAction.SHARE &&
            action != AdditionalAction.SHOW_CONTAINER &&
            action != AdditionalAction.DELETE_PLAYLIST
        ) {
            mainActivityViewModel.sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, SourceType.UserPlaylist)
            return
        }

        when (action) {
            AdditionalAction.EDIT_PLAYLIST -> {
                // Opens the edit form for this playlist's id in EDIT mode.
                val addNewPlayListFragment = AddNewPlaylistsFragment().apply {
                    playListId = playlist.playlistId
                    mode = Mode.EDIT
                }
                presentModal(addNewPlayListFragment)
            }
            AdditionalAction.DELETE_PLAYLIST -> {
                showDeletePlayListDialog()
            }
            AdditionalAction.ADD_TO_QUEUE -> {
                // Queueing, playing, reading, downloading and sharing all stop with a message when
                // the playlist has no items.
                if (playlist.isEmpty) {
                    showEmptyPlaylistMsg(action)
                    return
                }

                // The container is registered as the processed one before the action is dispatched
                // on it.
                val container = playlist.asAudioTrackContainer()
                mainActivityViewModel.setNewProcessedContainer(playlist.asAudioTrackContainer())
                mainActivityViewModel.handleAdditionalOnContainer(action, container)
            }
            AdditionalAction.LISTEN -> {
                if (playlist.isEmpty) {
                    showEmptyPlaylistMsg(action)
                    return
                }

                // The player is switched to play mode before playback of the playlist starts.
                playerSharedViewModel.switchToPlayMode()
                mainActivityViewModel.handlePlayUserPlaylistAction(playlist, false)
            }
            AdditionalAction.READ -> {
                if (playlist.isEmpty) {
                    showEmptyPlaylistMsg(action)
                    return
                }

                // The player is switched to read mode before the playlist opens in the reader.
                playerSharedViewModel.switchToReadMode(false)
                mainActivityViewModel.handleReadUserPlaylistAction(playlist)
            }
            AdditionalAction.ADD_TO_DOWNLOADS -> {
                if (playlist.isEmpty) {
                    showEmptyPlaylistMsg(action)
                    return
                }

                val container = playlist.asAudioTrackContainer()
                mainActivityViewModel.setNewProcessedContainer(playlist.asAudioTrackContainer())
                mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.ADD_TO_DOWNLOADS, container)
            }
            AdditionalAction.REMOVE_FROM_DOWNLOADS -> {
                // No empty check here, so downloads can be removed even from an empty playlist.
                val container = playlist.asAudioTrackContainer()
                mainActivityViewModel.setNewProcessedContainer(playlist.asAudioTrackContainer())
                mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.REMOVE_FROM_DOWNLOADS, container)
            }
            AdditionalAction.SHARE -> {
                if (playlist.isEmpty) {
                    showEmptyPlaylistMsg(action)
                    return
                }

                // If a user name is still needed, the prompt is shown and sharing resumes in the
                // sharePlaylistAction observer; otherwise the playlist is shared right away and
                // its state refreshed.
                if (viewModel.needToShowUserNamePrompt()) {
                    userNamePromptViewModel.showPrompt(viewModel.userPlayList, true)
                } else {
                    val container = playlist.asAudioTrackContainer()
                    mainActivityViewModel.setNewProcessedContainer(container)
                    mainActivityViewModel.handleAdditionalOnContainer(action, container)

                    viewModel.refreshPlaylistState()
                }
            }
            AdditionalAction.UNSHARE -> {
                showUnshareDialog()
            }
            else -> { }
        }
        // Reached only when an action was handled without an early return.
        processedPlaylist = null
    }

    /**
     * Only REMOVE_FROM_PLAYLIST is handled; it deletes the stored itemToDelete, or shows the
     * locked dialog to non-subscribers.
     */
    override fun handleAdditionalOnContainer(
        additionalAction: AdditionalAction,
        container: AudioTracksContainer
    ) {
        when (additionalAction) {
            AdditionalAction.REMOVE_FROM_PLAYLIST -> {
                if (UserState.hasSubscription()) {
                    itemToDelete?.let { viewModel.deleteItem(it) }
                } else viewModel.showLockedDialog()
            }
            else -> {}
        }
    }

    /**
     * Same handling as the AudioTracksContainer overload, for callbacks that pass a
     * ContainerToPlay instead.
     */
    override fun handleAdditionalOnContainer(additionalAction: AdditionalAction, play: ContainerToPlay) {
        when (additionalAction) {
            AdditionalAction.REMOVE_FROM_PLAYLIST -> {
                if (UserState.hasSubscription()) {
                    itemToDelete?.let { viewModel.deleteItem(it) }
                } else viewModel.showLockedDialog()
            }
            else -> {}
        }
    }

    /**
     * Stores the playlist first, because the dialog's answer arrives later through
     * didSelectAction. The listener is held in a WeakReference, and the dialog is told about the
     * current download state and whether the user lacks a subscription.
     */
    fun showAdditionalActionsFor(processedPlaylist: UserPlaylistInfo) {
        this.processedPlaylist = processedPlaylist

        ModalCardSettingsFragment.show(
            UserPlaylistAdditionalActionDialog().apply {
                fromList = true
                isInDownloads = viewModel.downloadsState.value
                userPlaylist = processedPlaylist
                isLockedForUser = !UserState.hasSubscription()
                setContext(AdditionalActionContext.EDIT_PLAYLIST)
                actionListener = WeakReference(this@UserPlayListDetailsFragment)
            },
            childFragmentManager
        )
    }

    /**
     * Builds a PlayableItem from the item and the playlist id, allows deletion only on the user's
     * own playlist, and passes this fragment as the listener so the choice returns to
     * handleAdditionalOnContainer.
     */
    fun showAdditionalActionsFor(itemToDelete: UserPlaylistItem) {
        this.itemToDelete = itemToDelete
        val container = PlayableItem(itemToDelete.asPlayableItemInfo(viewModel.userPlayList.playlistId))
        container.canBeDeleted = viewModel.userPlayList.isMyPlaylist
        mainActivityViewModel.showAdditionalActionsForPlayListItem(container, AdditionalActionContext.EDIT_PLAYLIST, this) }
    // endregion

    // The Compose screen reads the theme colours itself.
    override fun themeDidChanged() {

    }

    /**
     * Bundle keys used by onSaveInstanceState and onCreateView; only one of them is written at a
     * time.
     */
    companion object {
        const val PLAYLIST_ID_KEY = "PLAYLIST_ID_KEY"
        const val PLAYLIST_SLUG_KEY = "PLAYLIST_SLUG_KEY"
    }
}
