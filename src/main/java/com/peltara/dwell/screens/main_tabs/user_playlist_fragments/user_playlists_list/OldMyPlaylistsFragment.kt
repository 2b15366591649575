/*
 * Shows the user's playlists in a swipeable list and sends taps, swipes and action-dialog choices
 * on to the view models. It runs in one of two modes held in flowContext: REGULAR, where tapping a
 * row opens that playlist's details, and ADD_TO_PLAYLIST, where tapping a row adds the container
 * held by MainActivityViewModel to it and then the screen closes. onViewCreated restores the mode,
 * wires the back button and pull-to-refresh, then startObserving subscribes to the view models.
 * The first list emission builds the adapter and later ones update it. processedPlaylist remembers
 * which playlist the action dialog was opened for, so didSelectAction and the share prompt act on
 * that row.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentMyPlaylistsBinding
import com.peltara.dwell.models.domain.RecordId
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.base.common.swipeble_recycler_view.SwipeLeftRightCallback
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialog
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialogListener
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.handleAddUserPlaylistToQueueAction
import com.peltara.dwell.screens.main_tabs.main_activity.handlePlayUserPlaylistAction
import com.peltara.dwell.screens.main_tabs.main_activity.handleReadUserPlaylistAction
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.Mode
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserNamePromptViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui.UserNamePrompt
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.AddNewPlaylistsFragment
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.UserPlayListDetailsFragment
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showActionsAlert
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.ext.showEmptyPlaylistMsg
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Serves as the adapter's delegate, the action dialog's listener and a theme target, so rows, the
 * dialog and theme changes all call back into this one instance.
 */
class OldMyPlaylistsFragment: ObservableFragment(), MyPlaylistsAdapterDelegate, UserPlaylistAdditionalActionDialogListener, ColorThemable {
    companion object{
        /**
         * Bundle key under which onSaveInstanceState stores flowContext as its enum ordinal;
         * restoreFlowContext maps it back.
         */
        const val FLOW_CONTEXT_KEY = "FLOW_CONTEXT_KEY"
    }

    /**
     * Set in onCreateView and cleared in onDestroy; binding uses !! and throws if read outside
     * that window.
     */
    private var _binding: FragmentMyPlaylistsBinding? = null
    private val binding get() = _binding!!
    /**
     * Null until configureAdapter installs a MyPlaylistsAdapter, and also null if the list holds
     * an adapter of another type; callers use ?. so they do nothing in that case.
     */
    private val adapter get() = binding.list.getAdapter() as? MyPlaylistsAdapter
    private val playerSharedViewModel: PlayerSharedViewModel by activityViewModel()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()
    private val readerViewModel: ReaderViewModel by activityViewModel()
    /**
     * Set by whoever creates the fragment, before the view model is first touched, because the
     * Koin viewModel delegate is lazy and passes the value of flowContext current at first access.
     */
    var flowContext: UserPlayListContext = UserPlayListContext.REGULAR
    private val viewModel: MyPlaylistsViewModel by viewModel {
        parametersOf(flowContext)
    }
    private val userNamePromptViewModel: UserNamePromptViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyPlaylistsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Playlist the open action dialog refers to; read by didSelectAction and by the share-prompt
     * observer, and cleared only when an action finishes without an early return.
     */
    private var processedPlaylist: MyPlayListData.Playlist? = null

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the ordinal lets a recreated fragment come back in the same mode, even though
        // flowContext itself is a plain field.
        outState.putInt(FLOW_CONTEXT_KEY, flowContext.ordinal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userNamePrompt.setContent {
            UserNamePrompt(viewModel = userNamePromptViewModel)
        }

        // Must run before startObserving, which is the first code to read viewModel; that read
        // creates it with parametersOf(flowContext), so restoring later would build the view model
        // for the wrong mode.
        restoreFlowContext(savedInstanceState)

        configureUserActions()
        configureSwipeToRefresh()
        startObserving()
        // Applies the current background colour once; later changes arrive through the reader
        // theme observer.
        themeDidChanged()
    }

    /**
     * Any list emission means loading is done, so the spinners are stopped before the list is
     * shown.
     */
    private fun configureAdapter(list: List<MyPlayListData>) {
        hideLoading()

        // Later emissions reuse the adapter that is already installed, so the swipe listener is
        // attached only once.
        adapter?.let {
            it.updateItems(list)
        } ?: kotlin.run {
            // The listener below captures this local adapter, not the getter, so its callbacks
            // keep pointing at the instance created here.
            val adapter = MyPlaylistsAdapter(list, this)
            binding.list.setAdapter(adapter)
            binding.list.setListener (object : SwipeLeftRightCallback.Listener {
                override fun canMove(holder: RecyclerView.ViewHolder): Boolean {
                    // Only REGULAR mode lets rows move or swipe; in ADD_TO_PLAYLIST a row can only
                    // be tapped to pick it.
                    return flowContext == UserPlayListContext.REGULAR
                }

                // Returning false keeps rows from being dragged to a new order, even though
                // onItemMove is forwarded.
                override fun canChangePositions(): Boolean {
                    return false
                }

                override fun onItemMove(fromPosition: Int, toPosition: Int) {
                    adapter.onItemMove(fromPosition, toPosition)
                }

                // Both swipe directions go to the same dismiss call, so direction does not change
                // what happens.
                override fun onSwipedRight(position: Int) {
                    adapter.onItemDismiss(position)
                }

                override fun onSwipedLeft(position: Int) {
                    adapter.onItemDismiss(position)
                }
            })
        }
    }

    private fun configureNavigationBar() {
        val navHeader = this.navHeader
        navHeader.setElevation(0f)

        // Exhaustive over both contexts. Browsing shows a back arrow, while picking shows a text
        // back button with the Cancel label.
        when (flowContext) {
            UserPlayListContext.REGULAR -> {
                navHeader.showBackBtn()
                navHeader.setTitle(getString(R.string.title_my_playlists), false)
            }
            UserPlayListContext.ADD_TO_PLAYLIST -> {
                navHeader.setBackButtonTitle(string(R.string.action_cancel), true)
                navHeader.setTitle(getString(R.string.add_to_play_list_action), true)
            }
        }
    }

    private fun configureSwipeToRefresh() {
        // A pull triggers forceRefresh. The spinner stops when the loading observer gets false or
        // a new list reaches configureAdapter.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.forceRefresh()
        }

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.dwellPinkColor,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
    }

    private fun configureUserActions() {
        // backButton may be null, in which case no click handler is set and the back action does
        // nothing.
        backButton?.setOnClickListener {
            closeFragment()
        }
    }

    private fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.loading.hideLoading()
    }

    private fun restoreFlowContext(savedInstanceState: Bundle?) {
        // Gives null on a first launch, when there is no bundle, and -1 when the key is missing.
        // Any value that matches neither ordinal leaves the flowContext set by the creator
        // unchanged.
        val restoredFlowContextRaw: Int? = savedInstanceState?.getInt(FLOW_CONTEXT_KEY, -1)
        val restoredFlowContext: UserPlayListContext? = if (restoredFlowContextRaw == UserPlayListContext.REGULAR.ordinal) {
            UserPlayListContext.REGULAR
        } else if (restoredFlowContextRaw == UserPlayListContext.ADD_TO_PLAYLIST.ordinal) {
            UserPlayListContext.ADD_TO_PLAYLIST
        } else {
            null
        }

        restoredFlowContext?.let {
            flowContext = it
        }
    }

    private fun showAdditionalActionDialog(playlist: MyPlayListData.Playlist, inDownloads: Boolean) {
        // Stored before the dialog opens because the dialog reports only the chosen action, not
        // the playlist.
        processedPlaylist = playlist

        val dialog = UserPlaylistAdditionalActionDialog()
        dialog.setFromList(true)
        dialog.setInDownloads(inDownloads)
        dialog.setUserPlaylist(playlist.playlistInfo)
        // The dialog holds this fragment only through a weak reference.
        dialog.setActionListener(WeakReference(this))
        ModalCardSettingsFragment.show(dialog, childFragmentManager)
    }

    private fun showDeletePlayListDialog(playlist: MyPlayListData.Playlist) {
        // The user's own playlists get a three-choice alert: remove from library, delete
        // everywhere, or a third path that only reloads data. Other users' playlists get a single
        // removal option.
        if (playlist.playlistInfo.isMyPlaylist) {
            val alertData = AlertActionData(
                getString(R.string.are_you_sure),
                getString(R.string.delete_my_play_list_msg),
                getString(R.string.action_delete_everywhere),
                getString(R.string.action_remove_from_library),
                getString(R.string.action_cancel)
            )
            alertData.negativeIsDanger = true
            requireContext().showActionsAlert(
                alertData,
                {
                    viewModel.deleteItemFromLibrary(playlist)
                },
                {
                    viewModel.deleteItem(playlist)
                },
                {
                    viewModel.reloadData()
                }
            )
        } else {
            // For a playlist the user does not own, the only destructive choice is removing it
            // from the library; the second callback reloads data.
            showDangerAlert(
                AlertActionData(
                    message = getString(R.string.delete_not_my_play_list_msg),
                    positiveTitle = getString(R.string.action_remove_from_library)
                ),
                {
                    viewModel.deleteItemFromLibrary(playlist)
                },
                {
                    viewModel.reloadData()
                }
            )
        }
    }

    private fun showDuplicateTrackWarning() {
        // Skipped when the fragment has no context. The dialog cannot be cancelled, so the user
        // must either add the duplicate anyway or cancel, which resets the container being
        // processed.
        context?.let { context ->
            MaterialAlertDialogBuilder(context, R.style.WarningDialogTheme)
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

    private fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
        binding.loading.showLoading()
    }

    private fun startObserving() {
        // Every list emission goes through configureAdapter, which creates the adapter on the
        // first one and updates it after that.
        viewModel.viewState().observe(viewLifecycleOwner) {
            configureAdapter(it)
        }

        viewModel.duplicateContainerMsg().observe(viewLifecycleOwner) {
            showDuplicateTrackWarning()
        }

        // After a successful add, the activity is told the ADD_TO_PLAYLIST action completed, and
        // then this screen closes.
        viewModel.addToPlaylistCompleted().observe(viewLifecycleOwner) {
            mainActivityViewModel.sendAdditionalActionMsg(AdditionalAction.ADD_TO_PLAYLIST)
            closeFragment()
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // The container is recorded as the activity's processed container before the download
        // action runs on it; removal below uses the same two-step order.
        viewModel.addToDownloadsAction.observe(viewLifecycleOwner) {
            mainActivityViewModel.setNewProcessedContainer(it)
            mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.ADD_TO_DOWNLOADS, it)
        }

        viewModel.removeFromDownloadsAction.observe(viewLifecycleOwner) {
            mainActivityViewModel.setNewProcessedContainer(it)
            mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.REMOVE_FROM_DOWNLOADS, it)
        }

        viewModel.additionalDialogAction.observe(viewLifecycleOwner) {
            // The pair's elements are cast without checks, so a payload of any other type throws
            // ClassCastException.
            showAdditionalActionDialog(it.first as MyPlayListData.Playlist, it.second as Boolean)
        }

        readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) {
            themeDidChanged()
            // Rows are redrawn so they pick up the new theme colours; the header updates
            // separately.
            adapter?.notifyDataSetChanged()

            navHeader.themeDidChanged()
        }

        viewModel.errorMsg.observe(viewLifecycleOwner) {
            showToast(it)
        }

        // closeAll, not closeFragment, runs when the view model asks to close the screen.
        viewModel.closeScreen.observe(viewLifecycleOwner) {
            closeAll()
        }

        // Fires after the user-name prompt completes. It relies on processedPlaylist still being
        // set, which holds because the SHARE branch returns before clearing it when the prompt is
        // shown.
        userNamePromptViewModel.sharePlaylistAction.observe(viewLifecycleOwner) {
            processedPlaylist?.let {
                mainActivityViewModel.setNewProcessedContainer(it.playlistInfo.asAudioTrackContainer())
                mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.SHARE, it.playlistInfo.asAudioTrackContainer())
            }
        }

        // Runs here, after restoreFlowContext, so the header matches the restored mode.
        configureNavigationBar()
    }

    override fun addNewPlaylistTapped() {
        val fragment = AddNewPlaylistsFragment()

        // In picking mode the new playlist is created in the preselected form, so the pending
        // container can go into it.
        val mode: Mode = when (flowContext) {
            UserPlayListContext.REGULAR -> {
                Mode.CREATE
            }
            UserPlayListContext.ADD_TO_PLAYLIST -> {
                Mode.PRESELECTED_CREATE
            }
        }
        fragment.mode = mode
        push(fragment)
    }

    override fun delete(playlist: MyPlayListData.Playlist) {
        showDeletePlayListDialog(playlist)
    }

    override fun didSelect(playlist: MyPlayListData.Playlist) {
        when (flowContext) {
            UserPlayListContext.REGULAR -> {
                val fragment = UserPlayListDetailsFragment()
                fragment.recordId = RecordId.Id(playlist.playlistInfo.playlistId)
                push(fragment)
            }
            UserPlayListContext.ADD_TO_PLAYLIST -> {
                // Without a pending container there is nothing to add, so the screen just closes.
                val container = mainActivityViewModel.newProcessedContainer
                container?.let {
                    viewModel.addContainerToPlayList(container, playlist.playlistInfo)
                } ?: run {
                    closeFragment()
                }
            }
        }
    }

    override fun didSelectAction(action: AdditionalAction) {
        // Does nothing if no playlist was recorded, for example when the dialog outlives a
        // finished action.
        processedPlaylist?.let { playlist ->
            // without a subscription only share, show and delete are allowed
            if (!UserState.hasSubscription() && action != AdditionalAction.SHARE && action != AdditionalAction.SHOW_CONTAINER && action != AdditionalAction.DELETE_PLAYLIST) {
                // show the locked dialog
                mainActivityViewModel.sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, SourceType.UserPlaylist)
                // Returning here also skips the reset below, so processedPlaylist stays set after
                // the locked dialog.
                return
            }

            when (action) {
                AdditionalAction.EDIT_PLAYLIST -> {
                    val fragment = AddNewPlaylistsFragment()
                    fragment.playListId = playlist.playlistInfo.playlistId
                    fragment.mode = Mode.EDIT
                    push(fragment)
                }
                AdditionalAction.SHOW_CONTAINER -> {
                    val fragment = UserPlayListDetailsFragment()
                    fragment.recordId = RecordId.Id(playlist.playlistInfo.playlistId)
                    push(fragment)
                }
                AdditionalAction.DELETE_PLAYLIST -> {
                    showDeletePlayListDialog(playlist)
                }
                AdditionalAction.ADD_TO_QUEUE -> {
                    if (playlist.playlistInfo.isEmpty) {
                        // Empty playlists stop the queue, listen, read, download and share actions
                        // with a message. The early return keeps processedPlaylist set.
                        showEmptyPlaylistMsg(action)
                        return
                    }

                    mainActivityViewModel.handleAddUserPlaylistToQueueAction(playlist.playlistInfo)
                }
                AdditionalAction.LISTEN -> {
                    if (playlist.playlistInfo.isEmpty) {
                        showEmptyPlaylistMsg(action)
                        return
                    }

                    // The player switches to play mode before the playlist is handed to the
                    // activity for playback; READ below likewise switches to read mode first.
                    playerSharedViewModel.switchToPlayMode()
                    mainActivityViewModel.handlePlayUserPlaylistAction(playlist.playlistInfo, false)
                }
                AdditionalAction.READ -> {
                    if (playlist.playlistInfo.isEmpty) {
                        showEmptyPlaylistMsg(action)
                        return
                    }

                    playerSharedViewModel.switchToReadMode(false)
                    mainActivityViewModel.handleReadUserPlaylistAction(playlist.playlistInfo)
                }
                AdditionalAction.ADD_TO_DOWNLOADS -> {
                    if (playlist.playlistInfo.isEmpty) {
                        showEmptyPlaylistMsg(action)
                        return
                    }

                    viewModel.addToDownloads(playlist.playlistInfo)
                }
                AdditionalAction.REMOVE_FROM_DOWNLOADS -> {
                    // Removal has no empty check, unlike adding to downloads.
                    viewModel.removeFromDownloads(playlist.playlistInfo)
                }
                AdditionalAction.SHARE -> {
                    if (playlist.playlistInfo.isEmpty) {
                        showEmptyPlaylistMsg(action)
                        return
                    }

                    // When a user name is needed, sharing is postponed: the prompt is shown and
                    // the return keeps processedPlaylist for the sharePlaylistAction observer to
                    // finish the share.
                    if (viewModel.needToShowUserNamePrompt(playlist.playlistInfo)) {
                        userNamePromptViewModel.showPrompt(playlist.playlistInfo, true)
                        return
                    }

                    mainActivityViewModel.setNewProcessedContainer(playlist.playlistInfo.asAudioTrackContainer())
                    mainActivityViewModel.handleAdditionalOnContainer(action, playlist.playlistInfo.asAudioTrackContainer())
                }
                else -> {}
            }

            // Reached only by actions that finished without returning early, including the
            // branches that do nothing.
            processedPlaylist = null
        }
    }

    override val navHeader: NavigationHeader
        get() = binding.navigationHeader

    /**
     * Goes through the view model rather than opening the dialog directly; the dialog opens when
     * additionalDialogAction emits the playlist and its downloads flag.
     */
    override fun showAdditionalActionsFor(playlist: MyPlayListData.Playlist) {
        viewModel.additionalDialogAction(playlist)
    }

    /**
     * Reads DwellColor.background each time, so calling it after a theme change applies the new
     * colour.
     */
    override fun themeDidChanged() {
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
    }
}
