/*
 * Edits a user playlist: the name, and the ordered list of playable items. The ViewModel keeps
 * every known item in userPlayListContainers, including ones flagged deleted, and keeps the
 * visible edit list in activeContainers. applyChanges turns the order and removals in
 * activeContainers into position, updated and deleted flags on the full list. save then writes the
 * full list to the repository. Items arrive through addContainer, either from the UI or from an
 * AddTrackToPlayListEvent on EventBus. Whole playlists, listening plans and scripture books are
 * expanded into their tracks from the database on a background thread. Results reach the UI
 * through LiveData and one-shot SingleLiveEvent streams.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list

import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.UserPlayList
import com.peltara.dwell.data.databases.models.asUserPlayListItem
import com.peltara.dwell.data.databases.models.v3.listening_plan.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v3.playlist.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.scripture_book.asAudioTracksContainer
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.user_playlists.UserPlaylistRepo
import com.peltara.dwell.events.AddTrackToPlayListEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.isEqualTo
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells.PlaylistHeaderDataModel
import com.peltara.dwell.utils.moveItem
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Computes the [PlayListArtwork] display state from any [Artworkable] collection.
 *
 * Rules:
 * - 0 artworks  → [PlayListArtwork.None]
 * - 1–3         → [PlayListArtwork.Simple] with the first item's URL + color
 * - 4+          → [PlayListArtwork.Composite] with the first 4 items' URLs + colors
 */
fun List<Artworkable>.artworkState(
    artworkSize: ArtworkSize = ArtworkSize.TILE
): PlayListArtwork {
    if (isEmpty()) return PlayListArtwork.None
    if (size < 4) {
        val first = firstOrNull() ?: return PlayListArtwork.None
        // A single artwork prefers the item's directUrl over the sized artwork URL. Experience
        // items get a transparent colour instead of their own primary colour.
        val url = first.directUrl ?: first.artworkUrl(artworkSize)
        val color = if (first.isExperience) AppColors.INSTANCE.transparentHex
                    else first.artworkPrimaryColor
        return PlayListArtwork.Simple(url = url, color = color)
    }
    // The composite always uses the sized artwork URL and primary colour, ignoring directUrl and
    // the experience check. Only the first four items count.
    val entries = take(4).map { item ->
        item.artworkUrl(artworkSize) to item.artworkPrimaryColor
    }
    return PlayListArtwork.Composite(entries)
}
fun List<Artworkable>.artworkInfo(): List<Artworkable> {
    return take(4)
}

/**
 * The edit session starts with a blank playlist that has this id and an empty title. loadPlaylist
 * replaces it when the repository already has a playlist with that id.
 */
class AddNewPlaylistViewModel(
    private val playListId: String,
    private val userPlayListRepo: UserPlaylistRepo,
    private val containerRepo: ContainerV3Repo,
    private val dwellDataBase: DwellDataBase
) : ViewModel() {

    enum class Message {
        EMPTY_NAME_ERROR, FAILED_TO_FETCH_TRACK_INFO, FAILED_TO_FETCH_TRACK_INFO_OFFLINE, SAVED_SUCCESSFULLY
    }

    /**
     * Holds a single item that addContainer found to be a duplicate. The UI can then add it anyway
     * through addContainerInProcessToPlayList or drop it with resetContainerInProcess.
     */
    private var containerInProcess: PlayableItemInfoEntity? = null
    /**
     * Posts the header (built from the active items' artwork) together with the ordered visible
     * items.
     */
    private val itemsLiveData = MutableLiveData<Pair<PlaylistHeaderDataModel, List<PlayableItemInfoEntity>>>()
    /**
     * The message and loading streams are SingleLiveEvent, so each posted value is meant to be
     * delivered once rather than replayed.
     */
    private val msgState = SingleLiveEvent<Message>()
    private val loadingState = SingleLiveEvent<Boolean>()
    private val playListState = MutableLiveData<UserPlayList>()
    private val duplicateContainerMsg = SingleLiveEvent<Boolean>()

    var userPlayList: UserPlayList = UserPlayList(
        playListId, "", createdAt = Date()
    )

    /**
     * Both lists are changed from runAsync and runAsyncVS blocks as well as from the calling
     * thread. activeContainers is replaced wholesale by reloadData.
     */
    private val userPlayListContainers = CopyOnWriteArrayList<PlayableItemInfoEntity>()
    private var activeContainers = CopyOnWriteArrayList<PlayableItemInfoEntity>()

    init {
        // Registering here is paired with unregistering in onCleared, so the bus stops delivering
        // events to this ViewModel once it is cleared.
        EventBus.getDefault().register(this)
        loadPlaylist()
    }

    fun loadPlaylist() = runAsyncVS {
        val playlist = userPlayListRepo.fetchUserPlaylist(playListId)
        if (playlist != null) {
            playListState.postValue(playlist)
            // userPlayListContainers is refilled from the stored items, which also drops any
            // unsaved additions made before the load finished.
            userPlayList = playlist
            userPlayListContainers.clear()
            userPlayListContainers.addAll(playlist.playableItems)
            reloadData()
        } else {
            playListState.postValue(userPlayList)
            reloadData()
        }
    }

    fun save() = runAsyncVS {
        loadingState.postValue(true)
        // An empty title posts EMPTY_NAME_ERROR and writes nothing. loadingState is set back to
        // false on both paths.
        if (userPlayList.title.isNotEmpty()) {
            applyChanges()
            saveToRepo()
            reloadAllStates()
            msgState.postValue(Message.SAVED_SUCCESSFULLY)
        } else
            msgState.postValue(Message.EMPTY_NAME_ERROR)
        loadingState.postValue(false)
    }

    private fun applyChanges() {
        // Example: stored items A(position 0), B(position 1), C(position 2), with activeContainers
        // edited to [C, A]. A becomes position 1 and is marked updated, C becomes position 0 and
        // is marked updated, and B is not found, so it is marked deleted.
        userPlayListContainers.forEach { container ->
            var found = false
            activeContainers.forEachIndexed { index, activeContainer ->
                if (activeContainer.uuid == container.uuid) {
                    // Only a changed index marks the item as updated, so unchanged items are not
                    // flagged.
                    if (container.position != index) {
                        container.position = index
                        container.markAsUpdated()
                    }
                    found = true
                }
            }
            if (!found) container.markAsDeleted()
        }
    }

    private fun saveToRepo() {
        val playListToSave = userPlayList.copy()
        playListToSave.userPlaylistItems =
            userPlayListContainers.map { it.asUserPlayListItem(userPlayList.playListId) }
        userPlayListRepo.saveUserPlayList(playListToSave)
    }

    fun addContainer(container: AudioTracksContainer, force: Boolean = false) {
        // Containers of type Playlist, ListeningPlan and ScriptureBook are expanded into their
        // tracks in the background and added without the duplicate check or the force flag.
        // DevotionalPlan containers are ignored.
        when (container.itemType()) {
            SourceType.Playlist.value -> addPlaylistToPlaylist(container)
            SourceType.ListeningPlan.value -> addListeningPlanToPlaylist(container)
            SourceType.ScriptureBook.value -> addScriptureBookToPlaylist(container)
            SourceType.DevotionalPlan.value -> return
            else -> {
                val userPlaylistItem = container.asPlayableItemInfo()
                // A single item already present among the visible items is held back and
                // duplicateContainerMsg is posted, unless force is set.
                if (!force && activeContainers.any { it.isEqualTo(userPlaylistItem) }) {
                    containerInProcess = userPlaylistItem
                    duplicateContainerMsg.postValue(true)
                } else {
                    addUserPlayListContainerToPlayList(userPlaylistItem)
                }
            }
        }
    }

    private fun addPlaylistToPlaylist(container: AudioTracksContainer) = runAsync {
        val items =
            dwellDataBase.playlistTracksDao().findByPlaylistId(container.id).mapNotNull {
                it.asAudioTracksContainer()?.asPlayableItemInfo()
            }

        addUserPlayListContainersToPlayList(items)
    }

    private fun addListeningPlanToPlaylist(container: AudioTracksContainer) = runAsync {
        val items =
            dwellDataBase.listeningPlanTracksDao().findByListeningPlanId(container.id).mapNotNull {
                it.asAudioTracksContainer()?.asPlayableItemInfo()
            }
        addUserPlayListContainersToPlayList(items)
    }

    private fun addScriptureBookToPlaylist(container: AudioTracksContainer) = runAsync {
        val items =
            dwellDataBase.scriptureChaptersDao().scriptureChaptersByBookId(container.id).map { it.asAudioTracksContainer().asPlayableItemInfo() }
        addUserPlayListContainersToPlayList(items)
    }

    private fun addUserPlayListContainersToPlayList(
        userPlaylistItems: List<PlayableItemInfoEntity>
    ) {
        // Reusing a deleted entry's uuid makes the new item match that stored entry instead of
        // creating a second row for the same content.
        userPlaylistItems.forEach { checkIfDeleteContainersExistAndUseIt(it) }
        activeContainers.addAll(userPlaylistItems)
        userPlayListContainers.addAll(userPlaylistItems)
        // applyChanges runs before reloadData, which rebuilds activeContainers from
        // userPlayListContainers. This writes pending moves and removals into the full list first;
        // without it they would be undone. New items get their index at the end of the visible
        // list.
        applyChanges()
        reloadData()
    }

    private fun addUserPlayListContainerToPlayList(
        userPlaylistItem: PlayableItemInfoEntity
    ) {
        checkIfDeleteContainersExistAndUseIt(userPlaylistItem)

        activeContainers.add(userPlaylistItem)
        userPlayListContainers.add(userPlaylistItem)
        applyChanges()
        reloadData()
    }

    // Reuses the uuid of a previously deleted matching entry, if there is one
    private fun checkIfDeleteContainersExistAndUseIt(userPlaylistItem: PlayableItemInfoEntity) {
        val deletedContains = userPlayListContainers.filter { it.deleted }
        // Matching uses isEqualTo, not uuid, and only the first deleted match is used.
        deletedContains.firstOrNull { it.isEqualTo(userPlaylistItem) }?.let {
            userPlaylistItem.uuid = it.uuid
        }
    }

    fun addContainerInProcessToPlayList() {
        // Does nothing when no duplicate is pending. The pending item stays set until
        // resetContainerInProcess is called.
        containerInProcess?.let { addUserPlayListContainerToPlayList(it) }
    }

    fun resetContainerInProcess() {
        containerInProcess = null
    }

    private fun reloadData() {
        // Deleted entries are hidden here but stay in userPlayListContainers. That lets save()
        // send them to the repo and lets checkIfDeleteContainersExistAndUseIt revive their uuid.
        // Sorting by position keeps the saved order; additions take their index in the edited
        // view through applyChanges.
        val sortedContainers = userPlayListContainers.filter { !it.deleted }.sortedBy { it.position }
        activeContainers = CopyOnWriteArrayList(sortedContainers)
        // The posted list is a separate copy, so later edits to activeContainers do not change
        // what observers already received.
        val tracksList = mutableListOf<PlayableItemInfoEntity>()
        tracksList.addAll(activeContainers)
        val headerModel = PlaylistHeaderDataModel(artworkState(activeContainers), false, false)
        itemsLiveData.postValue(Pair(headerModel, tracksList))
    }

    /**
     * Republishes activeContainers as it is, without rebuilding it from userPlayListContainers.
     * This keeps a removal from deleteAt visible before it has been saved.
     */
    private fun lightReload() {
        val headerModel = PlaylistHeaderDataModel(artworkState(activeContainers), false, false)
        itemsLiveData.postValue(Pair(headerModel, activeContainers))
    }

    fun updatePlaylistName(title: String) {
        // The item lists are set again on the copy so that renaming keeps them. The new title is
        // only in memory until save.
        val updatedPlaylist = userPlayList.copy(title = title).apply {
            playableItems = userPlayList.playableItems
            userPlaylistItems = userPlayList.userPlaylistItems
        }

        userPlayList = updatedPlaylist
    }

    fun reloadAllStates() {
        reloadData()
        playListState.postValue(userPlayList)
    }

    fun viewState(): LiveData<Pair<PlaylistHeaderDataModel, List<PlayableItemInfoEntity>>> {
        return itemsLiveData
    }

    fun msgState(): LiveData<Message> {
        return msgState
    }

    fun playListState(): LiveData<UserPlayList> {
        return playListState
    }

    fun loadingState(): LiveData<Boolean> {
        return loadingState
    }

    fun duplicateContainerMsg(): LiveData<Boolean> {
        return duplicateContainerMsg
    }

    fun deletePlaylist() {
        runAsyncVS {
            // The playlist is marked deleted and saved together with its current items. No reload
            // or message follows.
            userPlayList.markAsDeleted()
            saveToRepo()
        }
    }

    fun deleteAt(position: Int, reloadList: Boolean = false) {
        // An out-of-range position removes nothing. The removed item is marked deleted only when a
        // later applyChanges no longer finds it in activeContainers.
        activeContainers.getOrNull(position)?.let {
            activeContainers.removeAt(position)
        }
        if (reloadList)
            // With reloadList set, the removal is saved straight away through save, which may
            // instead post EMPTY_NAME_ERROR if the title is empty.
            save()
        else
            lightReload()
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Only the visible order changes and nothing is posted. The new order becomes stored
        // positions at the next applyChanges.
        activeContainers.moveItem(fromPosition, toPosition)
    }

    @Subscribe
    fun onEvent(event: AddTrackToPlayListEvent) {
        // The item is resolved off the main thread. A null result posts
        // FAILED_TO_FETCH_TRACK_INFO; otherwise it goes through addContainer without force.
        loadingState.postValue(true)
        runAsync {
            val container = containerRepo.fetchContainer(event.playableItem)
            if (container != null) {
                addContainer(container)
            } else {
                msgState.postValue(Message.FAILED_TO_FETCH_TRACK_INFO)
            }
            loadingState.postValue(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
