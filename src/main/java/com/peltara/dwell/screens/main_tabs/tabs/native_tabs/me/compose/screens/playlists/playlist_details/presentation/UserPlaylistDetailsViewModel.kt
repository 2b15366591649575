/*
 * Backs the details screen of one user playlist. It loads the playlist through
 * UserPlaylistRepository, keeps it in userPlayList, and publishes a header model plus that info as
 * playListViewState for Compose. Adding or deleting an item calls the repository first, then
 * patches the local item list and re-renders, then re-fetches the playlist record after a short
 * delay. One-shot UI signals are sent twice, as a SingleLiveEvent value and on a matching
 * SharedFlow, so observers of either kind see them. EventBus registration in init is undone only
 * in onCleared.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.events.AddTrackToPlayListEvent
import com.peltara.dwell.events.UpdateDownloadsState
import com.peltara.dwell.events.user_playlist.UpdatePlaylistEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.isEqualTo
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.domain.RecordId
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem
import com.peltara.dwell.models.v4.user_playlist.localArtworkState
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells.PlaylistHeaderDataModel
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * playListId defaults to RecordId.Id(0L); addItemToPlaylist checks isValid before using it.
 */
class UserPlaylistDetailsViewModel(
    private var playListId: RecordId = RecordId.Id(0L),
    private val userPlaylistRepository: UserPlaylistRepository,
    private val userRepository: UserRepository,
    private val containerRepo: ContainerV3Repo,
    val db: DwellDataBase
) : BaseViewModel() {


    companion object {
        /**
         * Posted straight to errorMsgState by addItemToPlaylist rather than through showError, so
         * it never reaches errorMsgFlow.
         */
        private const val FAILED_TO_FETCH_TRACK_INFO = "FAILED_TO_FETCH_TRACK_INFO"
        private const val FAILED_TO_ADD_TO_LIBRARY = "There was a problem adding this to your library"
    }

    /**
     * Starts as Loading. reloadPlaylist replaces it with Success or Error, and reloadData writes a
     * fresh Success after every local change.
     */
    val playListViewState: MutableState<UserPlaylistViewState> = mutableStateOf(UserPlaylistViewState.Loading)
    private val errorMsgState: SingleLiveEvent<String> = SingleLiveEvent()
    val closeAction: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Replaced as a whole only by a successful reloadPlaylist. Other methods reassign its items
     * and playlist in place, so the Success state, which holds this same object, carries those
     * edits.
     */
    var userPlayList: UserPlaylistInfo = UserPlaylistInfo.new()
    /**
     * Set by the screen, consumed by handleRemoveFromPlaylistAction, dropped by
     * clearPendingDeleteItem.
     */
    var pendingDeleteItem: UserPlaylistItem? = null

    /**
     * Holds a container that addContainer found to be a duplicate, so
     * addContainerInProcessToPlayList can add it anyway once the user confirms.
     */
    private var containerInProcess: PlayableItemInfoEntity? = null


    val downloadsState: MutableState<Boolean> = mutableStateOf(false)
    val duplicateContainerMsg: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val addNewTrackAction: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showAdditionalAction: SingleLiveEvent<UserPlaylistItem> = SingleLiveEvent()
    val showPlaylistAdditionalAction: SingleLiveEvent<UserPlaylistInfo> = SingleLiveEvent()
    var emptyPlaylistMsg: SingleLiveEvent<AdditionalAction> = SingleLiveEvent()
    var showLockedDialog: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val _showAdditionalActionFlow = MutableSharedFlow<UserPlaylistItem>()
    val showAdditionalActionFlow: SharedFlow<UserPlaylistItem> = _showAdditionalActionFlow.asSharedFlow()

    private val _showPlaylistAdditionalActionFlow = MutableSharedFlow<UserPlaylistInfo>()
    val showPlaylistAdditionalActionFlow: SharedFlow<UserPlaylistInfo> = _showPlaylistAdditionalActionFlow.asSharedFlow()

    private val _emptyPlaylistMsgFlow = MutableSharedFlow<AdditionalAction>()
    val emptyPlaylistMsgFlow: SharedFlow<AdditionalAction> = _emptyPlaylistMsgFlow.asSharedFlow()

    private val _showLockedDialogFlow = MutableSharedFlow<Unit>()
    val showLockedDialogFlow: SharedFlow<Unit> = _showLockedDialogFlow.asSharedFlow()

    private val _duplicateContainerMsgFlow = MutableSharedFlow<Unit>()
    val duplicateContainerMsgFlow: SharedFlow<Unit> = _duplicateContainerMsgFlow.asSharedFlow()

    private val _addNewTrackActionFlow = MutableSharedFlow<Unit>()
    val addNewTrackActionFlow: SharedFlow<Unit> = _addNewTrackActionFlow.asSharedFlow()

    private val _errorMsgFlow = MutableSharedFlow<String>()
    val errorMsgFlow: SharedFlow<String> = _errorMsgFlow.asSharedFlow()

    init {
        // The @Subscribe methods below receive events only between this call and the unregister in
        // onCleared.
        EventBus.getDefault().register(this)
        loadPlaylist()
    }


    /**
     * Fetches the full container for an item from an AddTrackToPlayListEvent. A null fetch reports
     * the failure and stops; otherwise the container goes through addContainer's duplicate check.
     */
    private fun addItemToPlaylist(item: PlayableItem) {
        runAsyncWithLoading {
            if (!playListId.isValid) return@runAsyncWithLoading
            val container = containerRepo.fetchContainer(item)
            if (container == null) {
                this.errorMsgState.postValue(FAILED_TO_FETCH_TRACK_INFO)
                return@runAsyncWithLoading
            }

            addContainer(container)
        }
    }

    /**
     * Reassigns a new list instead of mutating the old one, then re-renders so the new item shows
     * before the delayed server refresh.
     */
    private suspend fun addNewUserPlaylistItemToLocalList(item: UserPlaylistItem) {
        val list = userPlayList.items.toMutableList()
        list.add(item)
        userPlayList.items = list.toList()
        reloadData(userPlayList)
    }

    /**
     * On Failure the message is shown and the local list is left untouched. Every result that is
     * not a Failure is cast to Success, and its returned item is appended locally before the
     * playlist record is re-fetched.
     */
    private suspend fun addUserPlayListContainerToPlayList(entity: PlayableItemInfoEntity) {
        val result = userPlaylistRepository.add(ItemIdentifier(entity), userPlayList.playlistId)
        if (result is RequestResult.Failure) {
            showError(result.message)
            return
        }

        addNewUserPlaylistItemToLocalList((result as RequestResult.Success).data)
        refreshPlaylist()
    }

    internal fun loadPlaylist() {
        reloadPlaylist()
    }

    /**
     * Waits 500 ms, then fetches only the playlist record by playListId, not the items. A null
     * result returns quietly and leaves the view as it was.
     */
    private suspend fun refreshPlaylist() {
        delay(500)
        val playlist = userPlaylistRepository.getPlaylist(playListId).data() ?: return
        userPlayList.playlist = playlist
        reloadData(userPlayList)
    }

    private suspend fun reloadData(info: UserPlaylistInfo) {
        if (info.items.size <= 0) {
        }

        val playlist = info.playlist

        // The header is built from the playlist's showcase background and the info's local artwork
        // state.
        val background = ShowCaseBackground.getShowCaseBackground(playlist)
        val model = PlaylistHeaderDataModel(info.localArtworkState(), false, false, background)
        // Wraps the field userPlayList, not the info parameter. Every caller passes userPlayList,
        // and reloadPlaylist assigns it just before calling, so the two match.
        playListViewState.value = UserPlaylistViewState.Success(model, userPlayList)
    }

    /**
     * Matches by id, so every local entry with that id is removed; if none matches, the list is
     * unchanged but the view still re-renders.
     */
    private suspend fun removeUserPlaylistItemFromLocalList(item: UserPlaylistItem) {
        val list = userPlayList.items.toMutableList()
        list.removeIf { it.id == item.id }
        userPlayList.items = list.toList()
        reloadData(userPlayList)
    }

    /**
     * Carries success notices too, such as "Playlist unshared". The flow has no replay, so a
     * message emitted while nothing collects is not kept.
     */
    private fun showError(msg: String) {
        errorMsgState.postValue(msg)

        viewModelScope.launch(Dispatchers.Default) {
            _errorMsgFlow.emit(msg)
        }
    }

    /**
     * True when the downloads DAO finds a row for this playlist id with the UserPlaylist source
     * type. delayMillis lets callers wait before checking.
     */
    fun updateDownloadsState(delayMillis: Long = 0) = runAsyncVS {
        delay(delayMillis)
        downloadsState.value = db.downloadedItemsDao().findBy(userPlayList.playlistId, SourceType.UserPlaylist.value) != null
    }

    /**
     * Each existing item is converted with this playlist's id and compared to the new entity. On a
     * match the entity is stored, the duplicate signal goes out on both channels, and nothing is
     * added. With skipDuplicateCheck true the entity goes straight to the repository.
     */
    suspend fun addContainer(container: AudioTracksContainer, skipDuplicateCheck: Boolean = false) {
        val entity = container.asPlayableItemInfo()

        if (!skipDuplicateCheck) {
            val existing = userPlayList.items.find { it.asPlayableItemInfo(userPlayList.playlistId).isEqualTo(entity) }
            // If duplicate is already in the playlist, alert user
            if (existing != null) {
                containerInProcess = entity
                duplicateContainerMsg.postValue(true)
                viewModelScope.launch(Dispatchers.Default) {
                    _duplicateContainerMsgFlow.emit(Unit)

                }
                return
            }
        }
        addUserPlayListContainerToPlayList(entity)
    }

    /**
     * Adds the stored duplicate without rechecking and does nothing when none is stored.
     * containerInProcess is not cleared here; resetContainerInProcess does that.
     */
    fun addContainerInProcessToPlayList() {
        runAsyncWithLoading {
            containerInProcess?.let {
                addUserPlayListContainerToPlayList(it)
            }
        }
    }

    /**
     * On success this reloads the playlist, broadcasts UpdatePlaylistEvent with the current
     * record, and shows a confirmation through the error channel. On failure it shows the message
     * and closes the screen.
     */
    fun addToLibrary() {
        runAsyncWithLoading {
            val result = userPlaylistRepository.addPlaylistToLibrary(userPlayList.playlistId).successful()
            if (result) {
                loadPlaylist()
                EventBus.getDefault().post(UpdatePlaylistEvent(userPlayList.playlist))
                showError("This playlist was added to your library")
            } else {
                showError(FAILED_TO_ADD_TO_LIBRARY)
                closeScreen()
            }
        }
    }

    fun clearPendingDeleteItem() {
        pendingDeleteItem = null
    }

    fun closeScreen() {
        closeAction.postValue(true)
    }

    /**
     * Returns the raw repository result as LiveData for the caller to act on. The refresh event it
     * posts on success also reaches this view model, which reloads one second later.
     */
    fun deleteFromLibrary(): LiveData<RequestResult<Boolean>> {
        return this.taskLivedataWithLoading {
            val result = userPlaylistRepository.removePlaylist(userPlayList.playlistId)
            if (result.successful()) {
                EventBus.getDefault().post(UpdatePlaylistEvent(userPlayList.playlist, needtoRefresh = true))
            }
            return@taskLivedataWithLoading result
        }
    }

    /**
     * Local removal and the delayed refresh happen only after the repository delete succeeds.
     */
    fun deleteItem(item: UserPlaylistItem) {
        runAsyncWithLoading {
            val result = userPlaylistRepository.deleteItem(item.id)
            if (result is RequestResult.Failure) {
                showError(result.message)
                return@runAsyncWithLoading
            }

            removeUserPlaylistItemFromLocalList(item)
            refreshPlaylist()
        }
    }

    /**
     * Same flow as deleteFromLibrary, but it calls deletePlaylist instead of removePlaylist.
     */
    fun deletePlaylist(): LiveData<RequestResult<Boolean>> {
        return this.taskLivedataWithLoading {
            val result = userPlaylistRepository.deletePlaylist(userPlayList.playlistId)
            if (result.successful()) {
                EventBus.getDefault().post(UpdatePlaylistEvent(userPlayList.playlist, needtoRefresh = true))
            }

            return@taskLivedataWithLoading result
        }
    }

    fun errorMsgState(): LiveData<String> = errorMsgState

    /**
     * Clears the pending item right after starting the delete, so a second call does nothing.
     */
    fun handleRemoveFromPlaylistAction() {
        pendingDeleteItem?.let {
            deleteItem(it)
            pendingDeleteItem = null
        }
    }

    fun needToShowUserNamePrompt(): Boolean {
        // True only for the user's own playlist whose author name is empty, when the prompt has
        // not been seen.
        return userPlayList.isMyPlaylist && userPlayList.authorName.isEmpty() && !userRepository.hasSeenUserNamePrompt()
    }

    fun onAddNewTrackClick() {
        addNewTrackAction.postValue(true)

        viewModelScope.launch(Dispatchers.Default) {
            _addNewTrackActionFlow.emit(Unit)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: AddTrackToPlayListEvent) {
        addItemToPlaylist(event.playableItem)
    }

    @Subscribe
    fun onEvent(event: UpdatePlaylistEvent) = runAsync {
        if (!event.needtoRefresh) return@runAsync
        delay(1000)
        loadPlaylist()
    }

    @Subscribe
    fun onUpdateDownloadsState(state: UpdateDownloadsState) {
        updateDownloadsState()
    }

    fun refreshPlaylistState() = runAsyncVS {
        // refreshPlaylist adds its own 500 ms, so the record is re-fetched about 1.5 s after this
        // call.
        delay(1000)
        refreshPlaylist()
    }

    /**
     * A Success replaces userPlayList wholesale and renders it, and a Failure sets the Error
     * state. Any other result kind leaves the state untouched.
     */
    fun reloadPlaylist() = runAsyncWithLoading {
        val result = userPlaylistRepository.getPlaylistInfo(playListId)
        if (result is RequestResult.Success) {
            userPlayList = result.data
            reloadData(result.data)
        } else if (result is RequestResult.Failure) {
            playListViewState.value = UserPlaylistViewState.Error(result.message)
        }
    }

    fun resetContainerInProcess() {
        containerInProcess = null
    }

    fun showAdditionalActions() {
        showPlaylistAdditionalAction.postValue(userPlayList)
        viewModelScope.launch(Dispatchers.Default) {
            _showPlaylistAdditionalActionFlow.emit(userPlayList)
        }
    }

    /**
     * Sends the tapped item on both channels so either kind of observer can open its action sheet.
     */
    fun showAdditionalActions(item: UserPlaylistItem) {
        showAdditionalAction.postValue(item)
        viewModelScope.launch(Dispatchers.Default) {
            _showAdditionalActionFlow.emit(item)
        }
    }

    fun showEmptyPlaylistMsg(action: AdditionalAction) {
        emptyPlaylistMsg.postValue(action)
        viewModelScope.launch(Dispatchers.Default) {
            _emptyPlaylistMsgFlow.emit(action)
        }
    }

    fun showLockedDialog() {
        showLockedDialog.postValue(true)
        viewModelScope.launch(Dispatchers.Default) {
            _showLockedDialogFlow.emit(Unit)
        }
    }

    /**
     * On Failure the repository message is shown. Otherwise the returned record replaces the
     * playlist, the view re-renders, and "Playlist unshared" goes out through showError.
     */
    fun unsharePlaylist() {
        runAsyncWithLoading {
            val result = userPlaylistRepository.deleteShare(userPlayList.playlistId)
            val message = if (result is RequestResult.Failure) {
                result.message
            } else {
                userPlayList.playlist = (result as RequestResult.Success).data
                reloadData(userPlayList)
                "Playlist unshared"
            }
            showError(message)
        }
    }
}
