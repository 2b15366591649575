/*
 * Backs the screen for creating and editing a playlist. It keeps two lists: a saved list that
 * matches what the repository holds, and an edited list that the user changes by adding, deleting
 * and moving items. Header artwork and the edited list are published through LiveData. A playlist
 * id of 0 means the playlist does not exist yet; it is created on the first save or the first
 * added track, and only once a title is set. Tracks added through the repository go into both
 * lists at once, but deletes and moves stay local until save(), which renames if needed and then
 * sends the edited order and removed ids through applyChanges.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist

import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.events.AddTrackToPlayListEvent
import com.peltara.dwell.events.user_playlist.UpdatePlaylistEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.isEqualTo
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells.PlaylistHeaderDataModel
import com.peltara.dwell.utils.moveItem
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Picks header artwork from the items. An empty list gives None. One to three items give a single
 * image from the first item, using its container direct URL, then its direct URL, then a sized
 * artwork URL, with a transparent colour for experiences. Four or more items give a composite of
 * the first four items' sized URLs and primary colours, so a six-track list uses tracks one to
 * four.
 */
fun List<Artworkable>.artworkState(
    artworkSize: ArtworkSize = ArtworkSize.TILE,
): PlayListArtwork {
    if (isEmpty()) return PlayListArtwork.None

    // Fewer than four items show a single artwork; four or more build a composite
    if (size < 4) {
        val item = firstOrNull() ?: return PlayListArtwork.None
        return PlayListArtwork.Simple(
            item.containerDirectUrl ?: item.directUrl ?: item.artworkUrl(artworkSize),
            if (item.isExperience) AppColors.INSTANCE.transparentHex else item.artworkPrimaryColor,
        )
    }

    val artworkInfo = take(4).map { item ->
        item.artworkUrl(artworkSize) to item.artworkPrimaryColor
    }
    return PlayListArtwork.Composite(artworkInfo)
}

/**
 * Returns at most the first four items, the same slice the composite artwork uses.
 */
fun List<Artworkable>.artworkInfo(): List<Artworkable> = take(4)

class AddNewPlaylistViewModel(
    private var playListId: Long = 0,
    private val userPlaylistRepository: UserPlaylistRepository,
    private val containerRepo: ContainerV3Repo,
) : BaseViewModel() {

    // Passed along in the UpdatePlaylistEvent posted after a successful save; this class does not
    // otherwise read it.
    var originalMode: Mode? = null
    // Container that save() adds once it creates a new playlist; it is cleared when a track add
    // creates the playlist instead.
    var preselectedContainer: AudioTracksContainer? = null

    enum class Message {
        ENTER_NAME_BEFORE_ADDING_TRACK_ERROR,
        EMPTY_NAME_ERROR,
        FAILED_TO_FETCH_TRACK_INFO,
        FAILED_TO_FETCH_TRACK_INFO_OFFLINE,
        SAVED_SUCCESSFULLY
    }

    // Latest header model paired with the items to list, posted by lightReload and reloadData.
    private val itemsLiveData = MutableLiveData<Pair<PlaylistHeaderDataModel, List<PlayableItemInfoEntity>>>()

    private val msgState = SingleLiveEvent<Message>()

    private val errorMsgState = SingleLiveEvent<String>()

    private val playListState = MutableLiveData<UserPlaylistInfo>()

    // Posts true when an added container equals one already in the edited list.
    private val duplicateContainerMsg = SingleLiveEvent<Boolean>()

    // Posts the result of applyChanges at the end of a save: true on success, false when the
    // repository update failed.
    private val saveAction = SingleLiveEvent<Boolean>()

    var userPlayList = UserPlaylistInfo.new()

    // Working title set by updatePlaylistName; save() compares it with userPlayList.title to
    // decide whether to rename.
    var playlistTitle = userPlayList.title

    // Mirror of the items the repository holds for this playlist, used as the baseline when
    // applyChanges works out removals.
    private val userPlayListContainers = CopyOnWriteArrayList<PlayableItemInfoEntity>()

    // Edited list that the screen shows; deletes and moves change only this list until save().
    private var activeContainers = CopyOnWriteArrayList<PlayableItemInfoEntity>()

    // Holds a duplicate while the user decides; addContainerInProcessToPlayList adds it and
    // resetContainerInProcess drops it.
    private var containerInProcess: PlayableItemInfoEntity? = null

    init {
        // Registered before the first load and unregistered in onCleared, so track-add events
        // arrive for the view model's whole lifetime.
        EventBus.getDefault().register(this)
        loadPlaylist()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    private fun addItemToPlaylist(item: PlayableItem) {
        runAsyncWithLoading {
            // Events are ignored until the playlist exists in the repository; a null fetch result
            // posts FAILED_TO_FETCH_TRACK_INFO.
            if (playListId == 0L) return@runAsyncWithLoading

            containerRepo.fetchContainer(item)?.let {
                addContainer(it)
            } ?: msgState.postValue(Message.FAILED_TO_FETCH_TRACK_INFO)
        }
    }

    private suspend fun addUserPlayListContainerToPlayList(container: PlayableItemInfoEntity) {
        // A new playlist is created first so the add below has an id to target; without a title
        // nothing is created or added.
        if (playListId == 0L) {
            if (playlistTitle.isEmpty()) {
                msgState.postValue(Message.ENTER_NAME_BEFORE_ADDING_TRACK_ERROR)
                return
            }

            when (val res = userPlaylistRepository.createPlaylist(playlistTitle)) {
                is RequestResult.Failure -> { showError(res.message); return }
                is RequestResult.Success -> {
                    playListId = res.data.id
                    userPlayList.playlist = res.data
                    // The playlist now exists, so save() must not add the preselected container a
                    // second time.
                    preselectedContainer = null
                }
            }
        }

        when (val res = userPlaylistRepository.add(ItemIdentifier(container), playListId)) {
            is RequestResult.Failure -> { showError(res.message); return }
            is RequestResult.Success -> {
                val addedItem = res.data.asPlayableItemInfo(playListId)

                // The repository already holds the item, so it goes into both lists, keeping the
                // saved mirror in step with the repository.
                activeContainers.add(addedItem)
                userPlayListContainers.add(addedItem)

                lightReload()
            }
        }
    }

    // Works only from originalId, so items without one take no part. Example: saved ids 1, 2, 3
    // and edited list 3, 1 give order [3, 1] and missing [2]. On success the saved mirror becomes
    // the edited list and UpdatePlaylistEvent is posted; the return value says whether the update
    // succeeded.
    private suspend fun applyChanges(): Boolean {
        val addedIdentifiers = arrayListOf<Long?>()
        val removedIdentifiers = arrayListOf<Long?>()
        val order = arrayListOf<Long?>()

        activeContainers.mapNotNull { x -> x.originalId }?.let {
            order.addAll(it)
        }

        // ids of saved items that are no longer in the edited list
        userPlayListContainers.forEach {
            val predicate = !order.contains(it.originalId)

            if (predicate) {
                it.originalId?.let {x -> addedIdentifiers.add(x) }
            }
        }

        removedIdentifiers.addAll(order)

        // The repository takes the ids still present, in order, then the ids of saved items missing
        // from the edited list; on failure the local lists are left untouched so a later save can retry.
        when (val res = userPlaylistRepository.updateItemsForPlaylist(playListId, removedIdentifiers, addedIdentifiers)) {
            is RequestResult.Failure -> { showError(res.message); return false }
            is RequestResult.Success -> {}
        }

        userPlayListContainers.clear()
        userPlayListContainers.addAll(activeContainers)

        EventBus.getDefault().post(UpdatePlaylistEvent(userPlayList.playlist, true, originalMode))

        userPlayListContainers.removeIf { addedIdentifiers.contains(it.originalId) }

        return true
    }

    // Republishes the edited list itself, not a copy, with artwork recomputed from it; the
    // play/shuffle and add-track sections stay hidden.
    private fun lightReload() {
        val predicate = activeContainers.artworkState()
        itemsLiveData.postValue(PlaylistHeaderDataModel(predicate, showPlayShuffleButton = false, showAddNewTrackSection = false) to activeContainers)
    }

    // Rebuilds the edited list from the saved mirror, dropping deleted items and ordering by
    // position, then posts a separate copy of it.
    private fun reloadData() {
        activeContainers.clear()
        val sorted = userPlayListContainers.filter { !it.deleted }.sortedBy { it.position }

        activeContainers = CopyOnWriteArrayList(sorted)

        val items = arrayListOf<PlayableItemInfoEntity>()
        items.addAll(activeContainers)

        val predicate = activeContainers.artworkState()
        itemsLiveData.postValue(PlaylistHeaderDataModel(predicate, showPlayShuffleButton = false, showAddNewTrackSection = false) to items)
    }

    private fun showError(text: String) = errorMsgState.postValue(text)

    // Unless forced, a container equal to one already in the edited list is parked in
    // containerInProcess and reported instead of added; the user's confirmation then goes through
    // addContainerInProcessToPlayList.
    suspend fun addContainer(container: AudioTracksContainer, forced: Boolean = false) {
        val playlistItem = container.asPlayableItemInfo()

        if (!forced) {
            val duplicate = activeContainers.indexOfFirst { it.isEqualTo(playlistItem) }

            if (duplicate >= 0) {
                containerInProcess = playlistItem
                duplicateContainerMsg.postValue(true)
                return
            }
        }

        addUserPlayListContainerToPlayList(playlistItem)
    }

    // Leaves containerInProcess set afterwards; only resetContainerInProcess clears it.
    fun addContainerInProcessToPlayList() {
        runAsyncWithLoading {
            containerInProcess?.let {
                addUserPlayListContainerToPlayList(it)
            }
        }
    }

    fun addNewContainer(container: AudioTracksContainer) {
        runAsyncWithLoading {
            addContainer(container)
        }
    }

    // Removal is local; the repository learns of it at the next save. Out-of-range positions do
    // nothing.
    fun deleteAt(position: Int) {
        runAsyncWithLoading {
            if (activeContainers.getOrNull(position) != null) {
                activeContainers.removeAt(position)
                lightReload()
            }
        }
    }

    fun deleteByTrackId(trackId: Long) {
        runAsyncWithLoading {
            // Matches on originalId, falling back to itemId, the same id that
            // PlaylistTrackUiModel.id uses; only the first match is removed.
            val index = activeContainers.indexOfFirst { x -> (x.originalId ?: x.itemId) == trackId }

            if (index >= 0) {
                activeContainers.removeAt(index)
                lightReload()
            }
        }
    }

    fun deletePlaylist(): LiveData<RequestResult<Boolean>> = taskLivedataWithLoading {
        userPlaylistRepository.deletePlaylist(playListId)
    }

    fun duplicateContainerMsg(): LiveData<Boolean> = duplicateContainerMsg

    fun errorMsgState(): LiveData<String> = errorMsgState

    // With id 0 there is nothing to fetch, so the blank playlist and the current saved mirror are
    // published. Otherwise a successful fetch replaces the title and the saved mirror, while a
    // failure leaves state unchanged and posts the error.
    fun loadPlaylist() {
        runAsyncWithLoading {
            if (playListId == 0L) {
                playListState.postValue(userPlayList)
                reloadData()
                return@runAsyncWithLoading
            }

            when (val res = userPlaylistRepository.getPlaylistInfo(playListId)) {
                is RequestResult.Failure -> showError(res.message)
                is RequestResult.Success -> {
                    userPlayList = res.data
                    playlistTitle = userPlayList.title
                    userPlayListContainers.clear()
                    userPlayListContainers.addAll(userPlayList.items.map { x -> x.asPlayableItemInfo(playListId) })
                    reloadAllStates()
                }
            }
        }
    }

    // Reorders the edited list in place without posting; the new order reaches the repository at
    // save.
    fun moveItem(fromIndex: Int, toIndex: Int) {
        activeContainers.moveItem(fromIndex, toIndex)
    }

    fun msgState(): LiveData<Message> = msgState

    fun observeSavedAction(): LiveData<Boolean> = saveAction

    // Called by EventBus for each AddTrackToPlayListEvent while this view model is registered.
    @Subscribe
    fun onEvent(event: AddTrackToPlayListEvent) {
        addItemToPlaylist(event.playableItem)
    }

    fun playListState(): LiveData<UserPlaylistInfo> = playListState

    fun reloadAllStates() {
        reloadData()
        playListState.postValue(userPlayList)
    }

    fun resetContainerInProcess() {
        containerInProcess = null
    }

    // An empty title posts EMPTY_NAME_ERROR and stops. A new playlist is created first, and then
    // the preselected container, if any, goes through addNewContainer and its duplicate check. An
    // existing playlist is renamed only when the title changed. A failed create or rename ends the
    // save before applyChanges.
    fun save() {
        runAsyncWithLoading {
            if (playlistTitle.isNotEmpty()) {
                if (playListId == 0L) {
                    when (val res = userPlaylistRepository.createPlaylist(playlistTitle)) {
                        is RequestResult.Failure -> { showError(res.message); return@runAsyncWithLoading }
                        is RequestResult.Success -> {
                            playListId = res.data.id
                            userPlayList.playlist = res.data
                            preselectedContainer?.let {
                                addNewContainer(it)
                            }
                        }
                    }
                }
                else {
                    if (playlistTitle != userPlayList.title) {
                        when (val res = userPlaylistRepository.renamePlaylist(playListId, playlistTitle)) {
                            is RequestResult.Failure -> { showError(res.message); return@runAsyncWithLoading }
                            is RequestResult.Success -> {
                                userPlayList.playlist = res.data
                                playListState.postValue(userPlayList)
                            }
                        }
                    }
                }

                val responce = applyChanges()

                saveAction.postValue(responce)
            }
            else {
                msgState.postValue(Message.EMPTY_NAME_ERROR)
            }
        }
    }

    // Only stores the title; nothing is persisted until save().
    fun updatePlaylistName(playlistTitle: String) {
        this.playlistTitle = playlistTitle
    }

    fun viewState(): LiveData<Pair<PlaylistHeaderDataModel, List<PlayableItemInfoEntity>>> = itemsLiveData
}
