/*
 * Shows the user's playlists in a swipeable list and serves two flows chosen by flowContext:
 * browsing and editing playlists, or picking a playlist for the container held by
 * MainActivityViewModel as its processed container. The fragment's view model receives flowContext
 * as a parameter, and its view state drives creating or refreshing the adapter. Its one-shot
 * events are routed to dialogs, to the shared main and player view models, or to closing the
 * screen. The additional-action dialog calls back into didSelectAction, which acts on the playlist
 * stored when that dialog was opened. flowContext is saved as its enum ordinal and restored in
 * onViewCreated before the view model is first read.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentMyPlaylistsBinding
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.base.common.swipeble_recycler_view.SwipeLeftRightCallback
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialog
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialogListener
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.ModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.AddNewPlaylistsFragment
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyPlaylistsFragment : ObservableFragment(), MyPlaylistsAdapterDelegate,
    UserPlaylistAdditionalActionDialogListener, ColorThemable {

    companion object {
        /**
         * Bundle key under which the ordinal of flowContext is saved and restored.
         */
        const val FLOW_CONTEXT_KEY = "FLOW_CONTEXT_KEY"
    }

    /**
     * Playlist whose additional-action dialog is open. It is set in showAdditionalActionDialog,
     * then read and cleared in didSelectAction; null makes didSelectAction do nothing.
     */
    private var processedPlaylist: MyPlayListData.Playlist? = null
    private val playerSharedViewModel by sharedViewModel<PlayerSharedViewModel>()
    private val mainActivityViewModel by sharedViewModel<MainActivityViewModel>()
    private val readerViewModel by sharedViewModel<ReaderViewModel>()
    /**
     * Chooses the header, what a row tap does, whether rows can be dragged and the mode of the
     * new-playlist screen. The view model gets it only once, when viewModel is first read, so
     * later changes do not reach the view model.
     */
    var flowContext: UserPlayListContext = UserPlayListContext.REGULAR

    /**
     * The Koin delegate is lazy, so parametersOf(flowContext) is evaluated on first access, which
     * happens in startObserving after restoreFlowContext.
     */
    private val viewModel: MyPlaylistsViewModel by viewModel {
        parametersOf(flowContext)
    }

    private var _binding: FragmentMyPlaylistsBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after _binding is cleared in
     * onDestroy.
     */
    private val binding get() = checkNotNull(_binding)

    override val navHeader: NavigationHeader get() = binding.navigationHeader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyPlaylistsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Null until the first view state builds the adapter, and also null if the list holds an
     * adapter of another type.
     */
    private val adapter: MyPlaylistsAdapter?
        get() = binding.list.adapter as? MyPlaylistsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before startObserving, because that is where the lazy viewModel is created with
        // the current flowContext.
        restoreFlowContext(savedInstanceState)
        configureUserActions()
        configureSwipeToRefresh()
        startObserving()
        themeDidChanged()
    }

    private fun startObserving() {
        viewModel.viewState().observe(viewLifecycleOwner, ::configureAdapter)
        viewModel.duplicateContainerMsg().observe(viewLifecycleOwner) { showDuplicateTrackWarning() }
        // In the add flow, a completed insertion is reported to the main activity as
        // ADD_TO_PLAYLIST, and then this screen closes.
        viewModel.addToPlaylistCompleted().observe(viewLifecycleOwner) {
            mainActivityViewModel.sendAdditionalActionMsg(AdditionalAction.ADD_TO_PLAYLIST)
            closeFragment()
        }
        viewModel.itemsLoadingState().observe(viewLifecycleOwner) {
            if (it) showLoading() else hideLoading()
        }
        // The container is registered as the processed one before the action is handled, so the
        // main activity acts on this container.
        viewModel.addToDownloadsAction.observe(viewLifecycleOwner) {
            mainActivityViewModel.setNewProcessedContainer(it)
            mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.ADD_TO_DOWNLOADS, it)
        }
        // Removal has its own event, so a container sent to ADD_TO_DOWNLOADS is not also sent to
        // REMOVE_FROM_DOWNLOADS.
        viewModel.removeFromDownloadsAction.observe(viewLifecycleOwner) {
            mainActivityViewModel.setNewProcessedContainer(it)
            mainActivityViewModel.handleAdditionalOnContainer(AdditionalAction.REMOVE_FROM_DOWNLOADS, it)
        }
        viewModel.additionalDialogAction.observe(viewLifecycleOwner) {
            showAdditionalActionDialog(it.first, it.second)
        }
        // A reader theme change repaints the background, rebinds every row through
        // notifyDataSetChanged, and restyles the header.
        readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) {
            themeDidChanged()
            adapter?.notifyDataSetChanged()
            navHeader.themeDidChanged()
        }
        // Runs after restoreFlowContext, so the header matches the restored flow.
        configureNavigationBar()
    }

    override fun themeDidChanged() {
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
    }

    private fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
        binding.loading.showLoading()
    }

    private fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.loading.hideLoading()
    }

    private fun configureSwipeToRefresh() {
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

    /**
     * The first emission creates the adapter and the swipe listener. Later emissions only pass new
     * items to updateItems, so the same adapter and listener stay attached; loading is hidden on
     * every emission because data has arrived.
     */
    private fun configureAdapter(items: List<MyPlayListData>) {
        hideLoading()
        if (adapter == null) {
            val adapter = MyPlaylistsAdapter(items, this)
            binding.list.adapter = adapter
            // The listener captures the local adapter, not the nullable property, and a swipe in
            // either direction dismisses the row.
            binding.list.setListener(object : SwipeLeftRightCallback.Listener {
                override fun onSwipedLeft(position: Int) {
                    adapter.onItemDismiss(position)
                }

                override fun onSwipedRight(position: Int) {
                    adapter.onItemDismiss(position)
                }

                override fun onItemMove(fromPosition: Int, toPosition: Int) {
                    adapter.onItemMove(fromPosition, toPosition)
                }

                // Rows can be dragged only in the regular flow, while canChangePositions always
                // reports false.
                override fun canMove(viewHolder: RecyclerView.ViewHolder): Boolean {
                    return flowContext == UserPlayListContext.REGULAR
                }

                override fun canChangePositions(): Boolean {
                    return false
                }
            })
        } else {
            adapter?.updateItems(items)
        }
    }

    private fun configureUserActions() {
        backButton?.setOnClickListener { closeFragment() }
    }

    private fun configureNavigationBar() {
        val navHeader = this.navHeader
        navHeader.elevation = 0f
        when (flowContext) {
            UserPlayListContext.REGULAR -> {
                navHeader.showBackBtn()
                navHeader.setTitle(getString(R.string.title_my_playlists), false)
            }
            UserPlayListContext.ADD_TO_PLAYLIST -> {
                // In the add flow, the back button is labelled as cancel and the header uses the
                // add-to-playlist title.
                navHeader.setBackButtonTitle(string(R.string.action_cancel), true)
                navHeader.setTitle(getString(R.string.add_to_play_list_action), true)
            }
        }
    }

    override fun addNewPlaylistTapped() {
        val fragment = AddNewPlaylistsFragment()
        // The regular flow opens the create screen in CREATE mode, and the add flow opens it in
        // PRESELECTED_CREATE mode.
        fragment.setMode(
            when (flowContext) {
                UserPlayListContext.REGULAR -> AddNewPlaylistsFragment.Mode.CREATE
                UserPlayListContext.ADD_TO_PLAYLIST -> AddNewPlaylistsFragment.Mode.PRESELECTED_CREATE
            }
        )
        push(fragment)
    }

    override fun didSelect(item: MyPlayListData.Playlist) {
        when (flowContext) {
            UserPlayListContext.REGULAR -> {
                val fragment = AddNewPlaylistsFragment()
                fragment.setPlayListId(item.playlistInfo.uuid)
                fragment.setMode(AddNewPlaylistsFragment.Mode.SHOW)
                push(fragment)
            }
            // The pending container is added to the tapped playlist. The result comes back through
            // addToPlaylistCompleted or duplicateContainerMsg; with no pending container the
            // screen just closes.
            UserPlayListContext.ADD_TO_PLAYLIST -> {
                mainActivityViewModel.newProcessedContainer?.let {
                    viewModel.addContainerToPlayList(it, item.playlistInfo)
                } ?: run { closeFragment() }
            }
        }


    }

    override fun delete(item: MyPlayListData.Playlist) {
        showDeletePlayListDialog(item)
    }

    private fun showDeletePlayListDialog(item: MyPlayListData.Playlist) {
        // Confirming deletes the playlist. The other callback reloads data, so the list is rebuilt
        // from the view model's state.
        showDangerAlert(
            AlertActionData(
                getString(R.string.are_you_sure),
                getString(R.string.msg_delete_play_list),
                actionText = getString(R.string.action_delete_playlist)
            ),
            { viewModel.deleteItem(item) },
            { viewModel.reloadData() }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved as an ordinal, so reordering the enum constants would change how previously saved
        // values are read back.
        outState.putInt(FLOW_CONTEXT_KEY, flowContext.ordinal)
    }

    private fun restoreFlowContext(outState: Bundle?) {
        // A missing bundle gives null and a missing key gives -1. Neither matches an ordinal, so
        // flowContext keeps its current value.
        val flowId = outState?.getInt(FLOW_CONTEXT_KEY, -1)
        if (flowId == UserPlayListContext.REGULAR.ordinal) {
            flowContext = UserPlayListContext.REGULAR
        } else if (flowId == UserPlayListContext.ADD_TO_PLAYLIST.ordinal) {
            flowContext = UserPlayListContext.ADD_TO_PLAYLIST
        }
    }

    private fun showDuplicateTrackWarning() {
        // Shown only while attached to a context. The dialog cannot be cancelled, so the user must
        // either add the duplicate anyway or reset the container in process.
        context?.let {
            MaterialAlertDialogBuilder(
                it,
                R.style.WarningDialogTheme
            )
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

    override fun showAdditionalActionsFor(item: MyPlayListData.Playlist) {
        // The view model decides the downloaded flag and emits the pair on additionalDialogAction,
        // which leads to showAdditionalActionDialog.
        viewModel.additionalDialogAction(item)
    }

    private fun showAdditionalActionDialog(item: MyPlayListData.Playlist, downloaded: Boolean) {
        processedPlaylist = item
        val dialog = UserPlaylistAdditionalActionDialog()
        dialog.setFromList(true)
        dialog.setInDownloads(downloaded)
        dialog.setUserPlaylist(item)
        // The dialog holds this fragment only through a WeakReference when it calls
        // didSelectAction.
        dialog.setActionListener(WeakReference(this))
        ModalCardSettingsFragment.show(dialog, childFragmentManager)
    }

    override fun didSelectAction(action: AdditionalAction) {
        val pl = processedPlaylist
        // No stored playlist means no dialog opened from this list, so the action is ignored.
        if (pl == null) return
        when (action) {
            AdditionalAction.DELETE_PLAYLIST -> { showDeletePlayListDialog(pl) }
            AdditionalAction.EDIT_PLAYLIST -> {
                val fragment = AddNewPlaylistsFragment()
                fragment.setPlayListId(pl.playlistInfo.uuid)
                fragment.setMode(AddNewPlaylistsFragment.Mode.EDIT)
                push(fragment)
            }
            AdditionalAction.ADD_TO_QUEUE -> {
                mainActivityViewModel.handleAddUserPlaylistToQueueAction(pl.playlistInfo)
            }
            AdditionalAction.LISTEN -> {
                // The player mode is switched before the playlist is handed to the main activity,
                // and READ does the same with switchToReadMode.
                playerSharedViewModel.switchToPlayMode()
                mainActivityViewModel.handlePlayUserPlaylistAction(pl.playlistInfo, false)
            }
            AdditionalAction.READ -> {
                playerSharedViewModel.switchToReadMode(false)
                mainActivityViewModel.handleReadUserPlaylistAction(pl.playlistInfo)
            }
            AdditionalAction.ADD_TO_DOWNLOADS -> viewModel.addToDownloads(pl.playlistInfo)
            AdditionalAction.REMOVE_FROM_DOWNLOADS -> viewModel.removeFromDownloads(pl.playlistInfo)
            else -> { /* other actions are ignored here */ }
        }
        // Cleared after every action, including ignored ones, so a later callback without a newly
        // opened dialog does nothing.
        processedPlaylist = null
    }

}
