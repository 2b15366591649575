/*
 * Backs a playlists screen whose list always begins with an "add new playlist" row followed by one
 * row per user playlist, and also adds a held track container to a chosen playlist. Playlists are
 * loaded from the repository, deduplicated by id into `items`, and every local change rebuilds the
 * posted view state from that list. Adding an item that is already in the playlist stages it in
 * `containersInProcess`/`playlistInProgress` and posts a duplicate notice, and the UI then settles
 * it with `addContainerInProcessToPlayList` or `resetContainerInProcess`. The instance is
 * registered on the default EventBus from `init` until `onCleared`, and it receives the
 * `UpdatePlaylistEvent`s that its own add methods post.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.DwellQueueRepoImpl
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.user_playlist.UpdatePlaylistEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylist
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.Mode
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.cells.AddNewItemType
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyPlaylistsViewModel(
    val context: UserPlayListContext,
    val dwellDataBase: DwellDataBase,
    val eventSender: IEventSender,
    private val offlineManager: OfflineManager,
    private val dwellItemsRepo: DwellQueueRepoImpl,
    private val userPlaylistRepository: UserPlaylistRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {


    /**
     * Set by `setContainerToAdd` and read by `addContainerToPlayListFromContext`, so the setter
     * must run first; only `clearContainerToAdd` resets it.
     */
    private var containerToAdd: AudioTracksContainer? = null
    /**
     * Written together with `playlistInProgress` when an add finds a duplicate; both stay set
     * until `resetContainerInProcess` or `addNotDuplicatedItemsFromContainerInProgress` clears
     * them.
     */
    private var containersInProcess: List<PlayableItemInfoEntity>? = null
    private var playlistInProgress: UserPlaylistInfo? = null
    private val itemsLiveData = MediatorLiveData<List<MyPlayListData>>()

    /**
     * Deduplicated by playlist id in `loadPlaylists`; every local update or delete rebuilds the
     * view state from this list through `reloadData(items)`.
     */
    private var items = listOf<UserPlaylistInfo>()
    val errorMsg = SingleLiveEvent<String>()
    private val duplicateContainerMsg = SingleLiveEvent<DuplicateState>()
    private val addToPlaylistCompleted = SingleLiveEvent<Boolean>()
    val addToDownloadsAction = SingleLiveEvent<AudioTracksContainer>()
    val removeFromDownloadsAction = SingleLiveEvent<AudioTracksContainer>()
    val additionalDialogAction = SingleLiveEvent<Pair<MyPlayListData.Playlist, Boolean>>()
    val closeScreen = SingleLiveEvent<Boolean>()
    /**
     * This shared flow has no replay and no buffer, so a pair emitted while nothing is collecting
     * is dropped, whereas the LiveData above keeps its last value.
     */
    private val _additionalDialogActionFlow = MutableSharedFlow<Pair<MyPlayListData.Playlist, Boolean>>()
    val additionalDialogActionFlow = _additionalDialogActionFlow.asSharedFlow()

    enum class DuplicateState {
        SINGLE, MULTIPLE
    }

    fun setContainerToAdd(container: AudioTracksContainer) {
        containerToAdd = container
    }

    fun viewState(): LiveData<List<MyPlayListData>> {
        return itemsLiveData
    }

    /**
     * Posting a list holding only the add row lets the screen show that action before the first
     * load finishes. Registering before `loadPlaylists` means update events that arrive during the
     * load are not missed.
     */
    init {
        EventBus.getDefault().register(this)
        itemsLiveData.postValue(listOf(MyPlayListData.AddNewPlaylistAction(AddNewItemType.PLAYLIST)))
        loadPlaylists()
    }


    /**
     * Builds the same shape as the regular context: the add row at index 0, then one `Playlist`
     * row per item in order, so three playlists give four rows.
     */
    private fun configureAddToPlayListContextList(items: List<UserPlaylistInfo>) {
        val viewstate = ArrayList<MyPlayListData>()
        val itemsToAdd = ArrayList(items)
        viewstate.add(MyPlayListData.AddNewPlaylistAction(AddNewItemType.PLAYLIST))
        viewstate.addAll(itemsToAdd.map {
            MyPlayListData.Playlist(it)
        })

        itemsLiveData.postValue(viewstate)
    }

    private fun configureRegularContextList(items: List<UserPlaylistInfo>) {
        val viewstate = ArrayList<MyPlayListData>()

        viewstate.add(MyPlayListData.AddNewPlaylistAction(AddNewItemType.PLAYLIST))
        viewstate.addAll(items.map { MyPlayListData.Playlist(it) })
        itemsLiveData.postValue(viewstate)
    }


    /**
     * When `fetchContainer` returns null, nothing is posted and no error is shown;
     * `removeFromDownloads` behaves the same way.
     */
    fun addToDownloads(playlist: UserPlaylistInfo) {
        runAsync(this) {
            val container = dwellItemsRepo.fetchContainer(PlayableItem(playlist))
            container?.let {
                addToDownloadsAction.postValue(it)
            }
        }
    }

    fun removeFromDownloads(playlist: UserPlaylistInfo) {
        runAsync(this) {
            val container = dwellItemsRepo.fetchContainer(PlayableItem(playlist))
            container?.let {
                removeFromDownloadsAction.postValue(it)
            }
        }
    }

    fun addToPlaylistCompleted(): LiveData<Boolean> {
        return addToPlaylistCompleted
    }

    fun additionalDialogAction(playlist: MyPlayListData.Playlist) {
        // The database lookup runs on the Default dispatcher. The playlist counts as downloaded
        // when a downloaded-items row exists for its id with the UserPlaylist source type, and the
        // same pair goes to both the LiveData and the flow.
        viewModelScope.launch(Dispatchers.Default) {
            val isDownloaded = dwellDataBase.downloadedItemsDao().findBy(playlist.playlistInfo.playlistId, SourceType.UserPlaylist.value) != null
            val pair = Pair(playlist, isDownloaded)
            additionalDialogAction.postValue(pair)
            _additionalDialogActionFlow.emit(pair)
        }
    }

    fun clearContainerToAdd() {
        containerToAdd = null
    }

    fun deleteItem(playlist: MyPlayListData.Playlist) {
        deleteItem(playlist.playlistInfo)
    }

    /**
     * Uses `removePlaylist`, while `deleteItem` uses `deletePlaylist`; both drop the row locally
     * only on success and leave the list unchanged on failure.
     */
    fun deleteItemFromLibrary(playlist: MyPlayListData.Playlist) {
        runAsyncWithLoading {
            val result = userPlaylistRepository.removePlaylist(playlist.playlistInfo.playlistId)
            when (result) {
                is RequestResult.Success<Boolean> -> {
                    deleteFromLocalList(playlist.playlistInfo)
                }
                is RequestResult.Failure -> {
                    showError(result.message)
                }
            }
        }
    }

    fun duplicateContainerMsg(): LiveData<DuplicateState> {
        return duplicateContainerMsg
    }

    fun forceRefresh() {
        loadPlaylists()
    }

    fun needToShowUserNamePrompt(playlistData: UserPlaylistInfo): Boolean {
        return playlistData.isMyPlaylist &&
                playlistData.authorName.isEmpty() &&
                userRepository.hasSeenUserNamePrompt() == false
    }


    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The outcome depends on the incoming id. An id that is not in `items`, such as a newly
     * created playlist, triggers a full reload after one second. A known id without
     * `needtoRefresh` is deleted from or updated in the local list as it stands. A known id with
     * `needtoRefresh` is refetched after one second and then replaced in the list.
     */
    @Subscribe
    fun onEvent(event: UpdatePlaylistEvent) {
        runAsync(this) {
            val localItem = items.firstOrNull { it.playlistId == event.playlist.id }
            if (localItem == null) {
                delay(1000L)
                loadPlaylists()
            } else if (!event.needtoRefresh) {
                if (event.deleted) {
                    deleteFromLocalList(event.playlist)
                } else {
                    updateInLocalList(event.playlist)
                }
            } else {
                delay(1000L)
                val updatedPlaylist = userPlaylistRepository.getPlaylist(event.playlist.id)
                when (updatedPlaylist) {
                    is RequestResult.Success -> {
                        updateInLocalList(updatedPlaylist.data)
                    }
                    is RequestResult.Failure -> {
                        showError(updatedPlaylist.message)
                    }
                }
            }
            // Runs after any of the branches above, and in `PRESELECTED_CREATE` mode closes the
            // screen half a second later.
            if (event.originalMode == Mode.PRESELECTED_CREATE) {
                delay(500)
                closeScreen.postValue(true)
            }
        }
    }

    /**
     * Re-posts the current value so observers redraw without rebuilding the list.
     */
    fun reloadData() {
        itemsLiveData.postValue(itemsLiveData.value)
    }

    /**
     * The `when` covers both contexts with no else branch, so a new context value has to be
     * handled here.
     */
    fun reloadData(items: List<UserPlaylistInfo>) {
        when (context) {
            UserPlayListContext.REGULAR -> configureRegularContextList(items)
            UserPlayListContext.ADD_TO_PLAYLIST -> configureAddToPlayListContextList(items)
        }
    }

    /**
     * Reads the last posted duplicate state. On MULTIPLE the non-duplicate staged items are still
     * added; otherwise the staged items are discarded.
     */
    fun resetContainerInProcess() {
        when (duplicateContainerMsg.value) {
            DuplicateState.MULTIPLE -> addNotDuplicatedItemsFromContainerInProgress()
            else -> {
                containersInProcess = null
                playlistInProgress = null
            }
        }
    }

    /**
     * Adds every staged item, duplicates included. Nothing happens if either staged field is null,
     * and neither field is cleared here.
     */
    fun addContainerInProcessToPlayList() {
        runAsyncWithLoading {
            containersInProcess?.let { containersInProcess ->
                playlistInProgress?.let {
                    addUserPlayListItemsToPlayList(it.playlistId, containersInProcess)
                }
            }
        }
    }

    fun addContainerToPlayList(container: AudioTracksContainer, playlist: UserPlaylistInfo) {
        runAsync(this) {
            // Refetches the playlist so the duplicate check runs against the server's item list
            // rather than the local row. If the fetch returns an error, the error is shown and the
            // add stops.
            val updatedPlaylist = userPlaylistRepository.getPlaylistInfo(playlist.playlist.id)
            updatedPlaylist.errorMsg()?.let {
                showError(it)
                return@runAsync
            }
            updatedPlaylist.data()?.let { playlistInfo ->
                val itemType = container.itemType()
                // Containers of these three types are skipped with no error and no completion
                // signal.
                if (itemType == SourceType.Playlist.value
                    || itemType == SourceType.ListeningPlan.value
                    || itemType == SourceType.ScriptureBook.value) {
                    return@runAsync
                }
                val newContainer = container.asPlayableItemInfo()
                // A match needs both the same item id and the same type value. If item 42 of some
                // type is already present, adding it again gives an index of 0 or more, so the
                // item is staged and SINGLE is posted instead of being added.
                val index = playlistInfo.items.indexOfFirst { it.itemId == newContainer.itemId && it.itemType.value == newContainer.itemType }
                if (index >= 0) {
                    playlistInProgress = playlistInfo
                    containersInProcess = listOf(newContainer)
                    duplicateContainerMsg.postValue(DuplicateState.SINGLE)
                } else {
                    addUserPlayListItemToPlayList(playlist.playlistId, newContainer)
                }
            }
        }
    }

    fun addContainerToPlayListFromContext(playlist: UserPlaylistInfo) {
        containerToAdd?.let {
            addContainerToPlayList(it, playlist)
        }
    }

    private fun showError(message: String) {
        errorMsg.postValue(message)
    }

    /**
     * Filters the staged items against the playlist as it was when they were staged. For example,
     * staged [A, B] with A already present adds only B. With no staged playlist it only signals
     * completion.
     */
    private fun addNotDuplicatedItemsFromContainerInProgress() {
        runAsyncWithLoading {
            val playlistId = playlistInProgress?.playlistId
            if (playlistId == null) {
                addToPlaylistCompleted.postValue(true)
                return@runAsyncWithLoading
            }
            val currentItemsInPlaylist = playlistInProgress?.items ?: listOf()
            val noDuplicatedItems = mutableListOf<PlayableItemInfoEntity>()
            containersInProcess?.let { items ->
                items.forEach { item ->
                    if (currentItemsInPlaylist.
                            find { it.itemId == item.itemId &&
                                    it.itemType.value == item.itemType } == null) {
                        noDuplicatedItems.add(item)
                    }
                }
            }
            addUserPlayListItemsToPlayList(playlistId, noDuplicatedItems)
            containersInProcess = null
            playlistInProgress = null
        }
    }

    /**
     * A failure shows the error and still posts completion so the UI can dismiss. A success
     * refetches the playlist and broadcasts an `UpdatePlaylistEvent`, which this view model's
     * `onEvent` also receives.
     */
    private fun addUserPlayListItemToPlayList(playlistId: Long, item: PlayableItemInfoEntity) {
        runAsyncVS(this) {
            val updatedPlaylist = userPlaylistRepository.add(ItemIdentifier(item), playlistId)
            when (updatedPlaylist) {
                is RequestResult.Success -> {
                    // Will refresh it with the call below
                }
                is RequestResult.Failure -> {
                    showError(updatedPlaylist.message)
                    addToPlaylistCompleted.postValue(true)
                    return@runAsyncVS
                }
            }
            userPlaylistRepository.getPlaylist(playlistId).data()?.let {
                EventBus.getDefault().post(UpdatePlaylistEvent(it))
            }
            addToPlaylistCompleted.postValue(true)
        }
    }

    /**
     * Items are added one by one. The first failure stops the loop, leaves the earlier items added
     * and posts no event. An empty list makes no add calls but still refetches the playlist and
     * posts completion.
     */
    private suspend fun addUserPlayListItemsToPlayList(playlistId: Long, items: List<PlayableItemInfoEntity>) {
        items.forEach { entityItem ->
            val updatedPlaylist = userPlaylistRepository.add(ItemIdentifier(entityItem), playlistId)
            when (updatedPlaylist) {
                is RequestResult.Success -> {
                    // Will refresh it with the call below
                }
                is RequestResult.Failure -> {
                    showError(updatedPlaylist.message)
                    addToPlaylistCompleted.postValue(true)
                    return
                }
            }
        }
        userPlaylistRepository.getPlaylist(playlistId).data()?.let {
            EventBus.getDefault().post(UpdatePlaylistEvent(it))
        }
        addToPlaylistCompleted.postValue(true)
    }


    /**
     * Mutates the matching `UserPlaylistInfo` in place. If no id matches, nothing changes but the
     * view state is still re-posted.
     */
    private fun updateInLocalList(playlist: UserPlaylist) {
        items.firstOrNull { it.playlistId == playlist.id }?.let {
            it.playlist = playlist
        }
        reloadData(items)
    }

    private fun deleteItem(playlist: UserPlaylistInfo) {
        runAsyncWithLoading {
            val result = userPlaylistRepository.deletePlaylist(playlist.playlist.id)
            when (result) {
                is RequestResult.Success<Boolean> -> {
                    deleteFromLocalList(playlist)
                }
                is RequestResult.Failure -> {
                    showError(result.message)
                }
            }
        }
    }

    private fun deleteFromLocalList(playlist: UserPlaylistInfo) {
        deleteFromLocalList(playlist.playlist)
    }

    /**
     * Copies, filters and reassigns the list so `items` is never modified in place while it is
     * being read elsewhere.
     */
    private fun deleteFromLocalList(playlist: UserPlaylist) {
        val updatedList = items.toMutableList()
        updatedList.removeIf { it.playlistId == playlist.id }
        items = updatedList.toList()
        reloadData(items)
    }

    private fun loadPlaylists() {
        runAsyncWithLoading {
            val result = userPlaylistRepository.listAll()
            when (result) {
                is RequestResult.Success<List<UserPlaylist>> -> {
                    // Each playlist is wrapped with an empty item list, so the rows built here
                    // carry no items.
                    val currentActiveItems = result.data.map {
                        UserPlaylistInfo(it, listOf())
                    }

                    // Keeps the first occurrence of each id, so ids [5, 7, 5] become [5, 7]. On
                    // failure `items` and the view state are left as they were.
                    val seen: MutableSet<Long> = HashSet()
                    val newItems = mutableListOf<UserPlaylistInfo>()
                    for (item in currentActiveItems) {
                        if (seen.add(item.playlistId)) {
                            newItems.add(item)
                        }
                    }

                    items = newItems
                    reloadData(items)
                }
                is RequestResult.Failure -> {
                    errorMsg.postValue(result.message)
                }
            }
        }
    }

}
