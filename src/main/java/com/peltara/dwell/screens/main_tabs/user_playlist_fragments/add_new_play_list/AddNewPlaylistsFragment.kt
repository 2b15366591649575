/*
 * Runs the screen that creates, edits and shows a single user playlist, switching its layout and
 * allowed actions according to mode, which is CREATE, EDIT, SHOW or PRESELECTED_CREATE. Data flows
 * from the view model's LiveData streams into configureAdapter, which puts a header model at
 * position 0 and the playlist items after it. User input goes back to the view model: title edits,
 * drag and swipe, additional-action menus and the Done button. mode and playListId are the shared
 * state: they are saved to the bundle, restored in onViewCreated before the view model is first
 * touched, and read by nearly every configure and handler method.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.databinding.FragmentAddNewPlaylistsBinding
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.domain.ContainerToPlay
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.base.common.dialogs.modal.ModalSearchDialog
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AddidionalActionListener
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialogListener
import com.peltara.dwell.screens.main_tabs.audio_queue.OnStartDragListener
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.AddNewPlaylistViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.Mode
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells.PlaylistHeaderDataModel
import com.peltara.dwell.screens.base.common.swipeble_recycler_view.SwipeLeftRightCallback
import com.peltara.dwell.utils.KeyboardHelper
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.withAlpha
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Serves as the adapter's delegate for taps, moves and deletes, and as the listener for the
 * additional-action dialogs, whose results are applied to the playlist at the position recorded in
 * positionToDelete.
 */
class AddNewPlaylistsFragment : ObservableFragment(), AddNewPlaylistAdapterDelegate, UserPlaylistAdditionalActionDialogListener, AddidionalActionListener, ColorThemable {
    private var _binding: FragmentAddNewPlaylistsBinding? = null
    /**
     * Set whenever the additional-actions menu opens for an item and read later when
     * REMOVE_FROM_PLAYLIST comes back. While it is null, a remove action does nothing.
     */
    private var positionToDelete: Int? = null
    /**
     * The view model is created lazily on first access with the current playListId, so that id
     * must already be restored before anything reads viewModel.
     */
    private val viewModel: AddNewPlaylistViewModel by viewModel() { parametersOf(this.playListId) }
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()
    private val readerViewModel: ReaderViewModel by activityViewModel()
    /**
     * Written from outside before the view appears. It is replaced from the saved bundle on
     * recreation and updated each time playListState emits, so after a first save it holds the new
     * playlist's id.
     */
    var playListId: Long = 0L
    var mode: Mode = Mode.CREATE
    /**
     * Non-null only between onCreateView and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until configureAdapter runs for the first time, which is why callers use safe
     * calls on it.
     */
    private val adapter: AddNewPlaylistsAdapter?
        get() {
            return this.binding.list.adapter as? AddNewPlaylistsAdapter
        }
    /**
     * True for EDIT and CREATE and false for SHOW and PRESELECTED_CREATE. It decides whether the
     * adapter shows edit controls and whether rows can be dragged.
     */
    val isEditModeForList: Boolean
        get() {
            return this.mode == Mode.EDIT || this.mode == Mode.CREATE
        }
    override val navHeader: NavigationHeader
        get() = this.binding.navigationHeader

    companion object {
        const val PLAYLIST_ID_KEY = "PLAYLIST_ID_KEY"
        const val PLAYLIST_MODE_KEY = "PLAYLIST_MODE_KEY"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = FragmentAddNewPlaylistsBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference so the inflated views are not retained past destruction.
        this._binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(PLAYLIST_ID_KEY, this.playListId)
        // The mode is stored as its enum ordinal and mapped back case by case in onViewCreated.
        outState.putInt(PLAYLIST_MODE_KEY, this.mode.ordinal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding.loading.showLoading()

        if (savedInstanceState != null) {
            this.playListId = savedInstanceState.getLong(PLAYLIST_ID_KEY)
            // The default of -1 matches no ordinal, so a missing key leaves mode at its current
            // value.
            val index = savedInstanceState.getInt(PLAYLIST_MODE_KEY, -1)
            when (index) {
                Mode.CREATE.ordinal -> this.mode = Mode.CREATE
                Mode.EDIT.ordinal -> this.mode = Mode.EDIT
                Mode.SHOW.ordinal -> this.mode = Mode.SHOW
                Mode.PRESELECTED_CREATE.ordinal -> this.mode = Mode.PRESELECTED_CREATE
            }
        }

        // Recorded only once per view model instance, so later switches between SHOW and EDIT do
        // not overwrite the mode the screen first opened with.
        if (viewModel.originalMode == null) {
            viewModel.originalMode = this.mode
        }

        // PRESELECTED_CREATE depends on a container prepared by the activity view model. If there
        // is none, the screen closes and returns before any observer is registered.
        if (this.mode == Mode.PRESELECTED_CREATE) {
            val dataToProcess = this.mainActivityViewModel.newProcessedContainer

            if (dataToProcess == null) {
                this.closeFragment()
                return
            }
            this.viewModel.preselectedContainer = dataToProcess
        }

        // Each emission is a pair of header model and items. The adapter is rebuilt or refreshed,
        // and then the initial loading indicator is hidden.
        this.viewModel.viewState().observe(viewLifecycleOwner) { playlist ->
            this.configureAdapter(playlist.first, playlist.second)
            this.binding.loading.hideLoading()
        }

        this.viewModel.msgState().observe(viewLifecycleOwner) { msg ->
            this.handleMessages(msg)
        }

        this.viewModel.errorMsgState().observe(viewLifecycleOwner) { errorMsg ->
            this.showToast(errorMsg)
        }

        // Keeping playListId in sync means a newly created playlist's id is the one written to the
        // bundle on the next save-state.
        this.viewModel.playListState().observe(viewLifecycleOwner) { userPlaylists ->
            this.updateTitle(this.viewModel.playlistTitle)
            this.playListId = userPlaylists.playlistId
        }

        this.viewModel.loading.observe(viewLifecycleOwner) { loading ->
            this.binding.loading.showHideLoading(loading)
        }

        this.viewModel.duplicateContainerMsg().observe(viewLifecycleOwner) {
            this.showDuplicateTrackWarning()
        }

        // A true result from the save stream closes the screen; false is ignored.
        this.viewModel.observeSavedAction().observe(viewLifecycleOwner) { result ->
            if (result) {
                this.closeFragment()
            }
        }

        // This runs after the mode is restored, because configureNavigationBar and the later
        // listeners branch on it.
        this.configureNavigationBar()
        this.configureUserActions()
        this.configureTitleField()
        this.themeDidChanged()
        this.startObserving()
    }

    private fun startObserving() {
        this.readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) {
            this.themeDidChanged()
            // A full refresh makes every visible cell re-read the new theme colours.
            this.adapter?.notifyDataSetChanged()
            this.navHeader.themeDidChanged()
        }
    }

    /**
     * The header flags are set on the passed model itself, so the model and the view both carry
     * them. Both flags are true only in SHOW. The header is always element 0 and the playlist
     * entries fill positions 1 and up.
     */
    private fun configureAdapter(playlistDataModel: PlaylistHeaderDataModel, items: List<PlayableItemInfoEntity>) {
        val adapterData = mutableListOf<Any>()
        val headerItems = playlistDataModel
        headerItems.showAddNewTrackSection = this.showAddNewTrack()
        headerItems.showPlayShuffleButton = this.showHideButtonsContainer()
        adapterData.add(playlistDataModel)
        adapterData.addAll(items)

        // The first call creates the adapter and wires drag and swipe once. Later calls only swap
        // in a copy of the new data and refresh.
        if (this.adapter == null) {
            val adapter = AddNewPlaylistsAdapter(ArrayList(adapterData), this)
            adapter.setEditMode(this.isEditModeForList)
            this.binding.list.adapter = adapter

            adapter.setDragStartListener(object : OnStartDragListener {
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    val touchHelper = binding.list.getTouchHelper()
                    touchHelper?.startDrag(viewHolder)
                }

            })

            // A swipe in either direction dismisses the row through the adapter, which passes the
            // removal back through deleteAt.
            this.binding.list.setListener(object : SwipeLeftRightCallback.Listener {
                override fun onSwipedLeft(position: Int) {
                    adapter.onItemDismiss(position)
                }

                override fun onSwipedRight(position: Int) {
                    adapter.onItemDismiss(position)
                }

                override fun onItemMove(fromPosition: Int, toPosition: Int) {
                    // This keeps the header pinned at position 0. For example, dragging row 3 to 0
                    // is ignored, while dragging row 3 to 1 is forwarded.
                    if (toPosition > 0) {
                        adapter.onItemMove(fromPosition, toPosition)
                    }
                }

                override fun canChangePositions(): Boolean {
                    return true
                }

                override fun canMove(viewHolder: RecyclerView.ViewHolder): Boolean {
                    // Only playlist rows can be dragged, never the header, and only while the list
                    // is in edit mode.
                    return viewHolder is PlayListContainerCell && isEditModeForList
                }
            })
        } else {
            this.adapter?.setEditMode(this.isEditModeForList)
            this.adapter?.setItems(ArrayList(adapterData))
            this.adapter?.notifyDataSetChanged()
        }
    }

    private fun configureNavigationBar() {
        this.navHeader.removeElevation()
        // SHOW gets a back arrow and an Edit button with no title. Every other mode gets Cancel
        // and Done with the add-new-playlist title, which updateTitle may later replace with the
        // edit title.
        when (this.mode) {
            Mode.SHOW -> {
                this.navHeader.showBackBtn()
                this.navHeader.setRightBtnTitle(this.string(R.string.action_edit))
                this.navHeader.hideTitle()
            }
            else -> {
                this.navHeader.setBackButtonTitle(this.string(R.string.action_cancel), true)
                this.navHeader.setRightBtnTitle(this.string(R.string.action_done))
                this.navHeader.setTitle(this.getString(R.string.add_new_playlist), true)
            }
        }
    }

    private fun configureTitleField() {
        this.binding.titleField.imeOptions = EditorInfo.IME_ACTION_DONE
        // Fires on the keyboard's Done action or a hardware Enter key-down. Text made only of
        // whitespace is replaced with an empty string and the keyboard stays open; any other text
        // hides the keyboard. In both cases the resulting name is then pushed to the view model.
        this.binding.titleField.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null
                        && event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                val text = this.binding.titleField.text
                if (text != null) {
                    if (!(text.trim().length > 0)) {
                        this.binding.titleField.setText("")
                    } else {
                        activity?.let { KeyboardHelper.hideKeyboard(it) }
                    }
                }
                this.viewModel.updatePlaylistName(this.binding.titleField.text?.toString() ?: "")
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        this.binding.titleField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            // Called on every change, including the setText calls in updateTitle and in the clear
            // button, so the view model always gets the field's current text and the clear button
            // tracks whether the field is empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    this@AddNewPlaylistsFragment.binding.clearBtn.show()
                } else {
                    this@AddNewPlaylistsFragment.binding.clearBtn.hide()
                }
                this@AddNewPlaylistsFragment.viewModel.updatePlaylistName(this@AddNewPlaylistsFragment.binding.titleField.text?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable) { }
        })

        // The cancel button appears on focus and is hidden on focus loss only when the field is
        // empty.
        this.binding.titleField.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                this.binding.cancelButton.show()
            } else {
                if (this.binding.titleField.text?.length == 0) {
                    this.binding.cancelButton.hide()
                }
            }
        }

        this.binding.clearBtn.setOnClickListener {
            // setText fires the watcher above, which also sends an empty name to the view model.
            this.binding.titleField.setText("")
            this.binding.clearBtn.hide()
        }

        this.binding.cancelButton.setOnClickListener {
            this.cancelAction()
        }
    }

    private fun configureUserActions() {
        this.backButton?.setOnClickListener {
            this.closeFragment()
        }

        // In SHOW the right button switches to editing. Otherwise it asks the view model to save,
        // and the outcome comes back through msgState and observeSavedAction.
        this.rightActionButton?.setOnClickListener {
            this.hideKeyboard()
            if (this.mode == Mode.SHOW) {
                this.switchToEditMode()
            } else {
                this.viewModel.save()
            }
        }
    }

    private fun switchToEditMode() {
        // The mode is changed first so that configureNavigationBar and setEditMode below act on
        // EDIT.
        this.mode = Mode.EDIT
        this.viewModel.reloadAllStates()
        this.configureNavigationBar()
        this.adapter?.setEditMode(true)
        this.adapter?.notifyDataSetChanged()
    }

    private fun switchToShowMode() {
        this.mode = Mode.SHOW
        this.viewModel.reloadAllStates()
        this.configureNavigationBar()
        // Hides the keyboard and cancel button and drops focus so the title field is not left
        // active in read-only mode.
        this.cancelAction()
        this.adapter?.setEditMode(false)
        this.adapter?.notifyDataSetChanged()
    }

    private fun handleMessages(message: AddNewPlaylistViewModel.Message) {
        when (message) {
            AddNewPlaylistViewModel.Message.ENTER_NAME_BEFORE_ADDING_TRACK_ERROR -> {
                this.showToast(R.string.enter_playlist_name_before_adding_track_error_msg)
            }
            // After a save, CREATE and EDIT fall back to SHOW. PRESELECTED_CREATE closes the whole
            // flow and tells the activity to continue with ADD_TO_PLAYLIST. SHOW does nothing.
            AddNewPlaylistViewModel.Message.SAVED_SUCCESSFULLY -> {
                when(this.mode) {
                    Mode.CREATE, Mode.EDIT -> this.switchToShowMode()
                    Mode.PRESELECTED_CREATE -> {
                        this.closeAll()
                        this.mainActivityViewModel.sendAdditionalActionMsg(AdditionalAction.ADD_TO_PLAYLIST)
                    }
                    else -> {}
                }
            }
            AddNewPlaylistViewModel.Message.EMPTY_NAME_ERROR -> {
                this.showToast(R.string.add_new_playlist_empty_name_error_msg)
            }
            AddNewPlaylistViewModel.Message.FAILED_TO_FETCH_TRACK_INFO_OFFLINE -> {
                this.showToast(R.string.msg_failed_to_fetch_track_info_offline)
            }
            AddNewPlaylistViewModel.Message.FAILED_TO_FETCH_TRACK_INFO -> {
                this.showToast(R.string.msg_failed_to_fetch_track_info)
            }
        }
    }

    private fun updateTitle(title: String) {
        // Both the editable field and the read-only label get the title, and the mode decides
        // which one is visible and what the header says.
        this.binding.titleField.setText(title)
        this.binding.showModeTitle.text = title
        when(this.mode) {
            Mode.CREATE, Mode.PRESELECTED_CREATE -> {
                this.binding.nameFieldContainer.show()
                this.binding.showModeTitle.hide()
                this.navHeader.setTitle(this.string(R.string.add_new_playlist), true)
            }
            Mode.SHOW -> {
                this.binding.nameFieldContainer.hide()
                this.binding.showModeTitle.show()
                this.binding.showModeTitle.text = title
                this.navHeader.setTitle("", true)
            }
            Mode.EDIT -> {
                this.binding.nameFieldContainer.show()
                this.binding.showModeTitle.hide()
                this.navHeader.setTitle(this.string(R.string.edit_playlist), true)
            }
        }
    }

    private fun cancelAction() {
        this.binding.cancelButton.hide()
        this.hideKeyboard()
        this.binding.titleField.clearFocus()
    }

    override fun didSelect(entity: PlayableItemInfoEntity, position: Int) {
        // Plays the whole playlist, resuming at the tapped item's position with an offset of 0.
        val dataToPlay = PlayableItem(this.viewModel.userPlayList)
        dataToPlay.resumeAt = ContainerPosition(position, 0)
        this.mainActivityViewModel.handleContainerAction(dataToPlay)
    }

    override fun addNewTrackAction() {
        this.addNewTrackTapped()
    }

    override fun showAdditionalActionsFor(entity: PlayableItemInfoEntity, position: Int) {
        // The position is stored in every mode, but a menu opens only in PRESELECTED_CREATE or
        // SHOW, and each of those passes a different action context.
        this.positionToDelete = position

        when (this.mode) {
            Mode.PRESELECTED_CREATE -> {
                this.mainActivityViewModel.showAdditionalActionsForPlayListItem(PlayableItem(entity),
                    AdditionalActionContext.PLAYLIST_CREATION, this)
            }
            Mode.SHOW -> {
                this.mainActivityViewModel.showAdditionalActionsForPlayListItem(PlayableItem(entity),
                AdditionalActionContext.EDIT_PLAYLIST, this)
            }
            else -> { }
        }
    }

    override fun deleteAt(position: Int) {
        this.viewModel.deleteAt(position)
    }

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        this.viewModel.moveItem(fromPosition, toPosition)
    }

    override fun didSelectAction(action: AdditionalAction) {
        // DELETE_PLAYLIST asks for confirmation first, and any other action returned here switches
        // the screen to edit mode.
        when(action) {
            AdditionalAction.DELETE_PLAYLIST -> this.showDeletePlayListDialog()
            else -> this.switchToEditMode()
        }
    }

    private fun showDeletePlayListDialog() {
        val alertData = AlertActionData(this.getString(R.string.title_are_you_sure), this.getString(R.string.msg_delete_play_list),
            positiveTitle = this.getString(R.string.action_delete_playlist))

        this.showDangerAlert(alertData, {
            // The delete result is observed only after the user confirms. A failure shows its
            // message, and a success closes the screen.
            this.viewModel.deletePlaylist().observe(viewLifecycleOwner) { result ->
                when (result) {
                    is RequestResult.Failure -> {
                        this.showToast(result.message)
                    }
                    is RequestResult.Success -> this.closeFragment()
                }
            }
        })
    }

    override fun playAction(isShuffle: Boolean) {
        // Play and shuffle work only in SHOW and only for a non-empty playlist, and the shuffle
        // flag is set on the playable before it is handed to the activity.
        if (this.mode == Mode.SHOW) {
            val playListEntity = this.viewModel.userPlayList

            if (playListEntity.items.isEmpty().not()) {
                val dataToPlay = PlayableItem(playListEntity)
                dataToPlay.shuffle = isShuffle

                this.mainActivityViewModel.handleContainerAction(dataToPlay)
            }
        }
    }

    /**
     * Whether the play/shuffle buttons are shown in the current mode
     */
    private fun showHideButtonsContainer(): Boolean {
        return when (this.mode) {
            Mode.SHOW -> true
            else -> false
        }
    }

    /**
     * Gives the same answer as showHideButtonsContainer: the add-track row is shown only in SHOW.
     */
    private fun showAddNewTrack(): Boolean {
        return when (this.mode) {
            Mode.SHOW -> true
            else -> false
        }
    }

    override fun addNewTrackTapped() {
        // A title is required before adding tracks. A title made only of whitespace still passes
        // this check, because it is not empty.
        if (this.viewModel.playlistTitle.isNotEmpty()) {
            val addNewTrackDialog = ModalSearchDialog()
            addNewTrackDialog.show(this.childFragmentManager)
        } else {
            this.handleMessages(AddNewPlaylistViewModel.Message.ENTER_NAME_BEFORE_ADDING_TRACK_ERROR)
        }
    }

    private fun showDuplicateTrackWarning() {
        context?.let {
            // The dialog cannot be dismissed, so the user must choose. Yes adds the pending
            // container anyway, and Cancel discards it in the view model.
            MaterialAlertDialogBuilder(it, R.style.WarningDialogTheme)
                .setCancelable(false)
                .setTitle(R.string.add_duplicate_track_warning_title)
                .setMessage(R.string.add_duplicate_track_warning_msg)
                .setPositiveButton(R.string.action_yes) { dialog, _ ->
                    this@AddNewPlaylistsFragment.viewModel.addContainerInProcessToPlayList()
                }
                .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                    this@AddNewPlaylistsFragment.viewModel.resetContainerInProcess()
                }
                .show()
        }
    }

    /**
     * Both overloads behave the same way, removing the row recorded when the menu was opened. The
     * container argument is not used.
     */
    override fun handleAdditionalOnContainer(action: AdditionalAction, container: AudioTracksContainer) {
        if (action == AdditionalAction.REMOVE_FROM_PLAYLIST) {
            positionToDelete?.let {
                this.viewModel.deleteAt(it)
            }
        }
    }

    override fun handleAdditionalOnContainer(action: AdditionalAction, play: ContainerToPlay) {
        if (action == AdditionalAction.REMOVE_FROM_PLAYLIST) {
            positionToDelete?.let {
                this.viewModel.deleteAt(it)
            }
        }
    }

    override fun themeDidChanged() {
        this.binding.apply {
            // Colours come from the current reader theme. The search container uses the label
            // colour at 5% alpha with corners rounded by 4.
            rlRoot.setBackgroundColor(DwellColor.background.value)
            showModeTitle.setBackgroundColor(DwellColor.background.value)
            showModeTitle.setTextColor(DwellColor.label.value)
            cancelButton.setTextColor(DwellColor.label.value)
            clearBtn.imageTintList = ColorStateList.valueOf(DwellColor.secondaryLabel.value)
            titleField.setTextColor(DwellColor.label.value)
            titleField.setHintTextColor(DwellColor.secondaryLabel.value)
            rlSearchContainer.roundCorners(4)
            rlSearchContainer.setBackgroundColor(DwellColor.label.withAlpha(0.05f).value)
        }
    }
}
