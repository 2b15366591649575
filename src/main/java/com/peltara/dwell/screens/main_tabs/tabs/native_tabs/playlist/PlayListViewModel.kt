/*
 * Runs the playlist screen. On construction it loads one playlist through the repository, turns
 * its tracks into display rows, and publishes the result both as LiveData and as Compose state. It
 * also turns taps on the screen into playback or add-to-playlist events. The init block registers
 * the object as a network listener and an EventBus subscriber, and onCleared removes both
 * registrations. The screen reloads when the connection returns after an error and whenever the
 * subscription state changes. The play, shuffle and select actions read the loaded data kept in
 * originalData, so until a load succeeds they do nothing.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistTrackWithPlaylist
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistWithTracks
import com.peltara.dwell.data.databases.models.v3.playlist.asAudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.AddTrackToPlayListEvent
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.events.UpdateDownloadsState
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListTrack
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListViewState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.NetworkChangeListener
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * searchMode decides whether selecting a track plays it (REGULAR) or routes it to the add-track
 * flow, and it also sets the last flag on each row built by map.
 */
class PlayListViewModel(
    val playListId: String,
    val searchMode: SearchMode,
    val eventSender: IEventSender,
    val networkState: INetworkState,
    private val containerV3Repo: ContainerV3Repo,
    val db: DwellDataBase
) : ContentViewModel(), NetworkChangeListener {

    /**
     * Holds the last fetchPlaylist result and is null until a load finishes. A failed reload
     * resets it to null, which turns every playback action into a no-op.
     */
    private var originalData: PlaylistWithTracks? = null

    /**
     * newtorkStateChanged reads this value, and it only changes once a posted value has been
     * delivered.
     */
    private val viewState = MutableLiveData<PlayListViewState>()
    /**
     * Both signals are one-shot: closeAction carries the close result, and closeAllAction is
     * raised after any add-track selection.
     */
    val closeAction: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val closeAllAction: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * load never resets this to Loading on a reload, so the screen keeps showing the previous
     * result until the new one arrives.
     */
    val playListViewState: MutableState<PlayListViewState> = mutableStateOf(PlayListViewState.Loading)
    /**
     * Both flags stay false until updateDownloadsState or updateFavoritesState runs; init calls
     * neither of them.
     */
    val downloadsState = mutableStateOf(false)
    val favoritesState = mutableStateOf(false)

    init {
        networkState.addListener(this)
        EventBus.getDefault().register(this)
        load()
    }

    /**
     * Each row keeps its list index, and a missing scripture reference becomes an empty string.
     * The final flag is true only in ADD_TRACK mode.
     */
    private fun map(tracks: PlaylistWithTracks): PlayListDataModel {
        val _tracks = tracks.tracks.mapIndexed { index, item ->
            PlayListTrack(
                item,
                item.scriptureReferences ?: "",
                prettyDuration(item.duration),
                index,
                0,
                searchMode == SearchMode.ADD_TRACK
            )
        }
        // apply writes the fetched tracks into the playlist object itself, and that object is then
        // handed to the data model.
        return PlayListDataModel(tracks.playlist.apply {
            audioTracks = tracks.tracks
        }, _tracks, searchMode)
    }

    /**
     * Finds the tapped track by trackId and posts the whole playlist set to resume from it. For
     * example, tapping the third track gives startIndex 2 and ContainerPosition(2, 0).
     */
    private fun playAllStartingWith(container: PlaylistTrackWithPlaylist) {
        originalData?.also { data ->
            val startIndex = data.asPlaylist().audioTracks.indexOfFirst {
                container.track?.trackId == it.trackId
            }

            val resumePosition =
            if (startIndex > 0) {
                ContainerPosition(startIndex, 0)
            } else {
                ContainerPosition.firtsPosition()
            }

            eventSender.post(
                PlayableEvent(
                    data
                        .asPlaylist()
                        .asAudioTracksContainer()
                        .apply { resumeAt = resumePosition }
                )
            )
        }
    }

    fun closeAll() {
        closeAllAction.postValue(true)
    }

    fun closeScreen(result: Boolean = false) {
        closeAction.postValue(result)
    }

    @Suppress("unused")
    fun didSelect(track: PlayListTrack, play: Boolean) {
        runAsync(this) {
            originalData?.playlist?.apply {
                db.playlistTracksDao()
                    .findTrackWithPlaylistByAudioTrackIdAndPlaylistId(track.track.trackId, playListId)?.let { container ->
                        container.asAudioTracksContainer()?.also {
                            // In regular mode, play starts the playlist from this track; otherwise
                            // the track is opened with the container-details context.
                            if (searchMode == SearchMode.REGULAR) {
                                if (play) {
                                    playAllStartingWith(container)
                                } else {
                                    eventSender.post(PlayableEvent(it, play, AdditionalActionContext.CONTAINER_DETAILS))
                                }
                            } else {
                                if (play) {
                                    eventSender.post(AddTrackToPlayListEvent(PlayableItem(it, play)))
                                } else {
                                    // Inside apply this asAudioTracksContainer() is called on the
                                    // playlist, so the unlock check applies to the playlist and
                                    // not to the tapped track.
                                    if (UserState.isUnLocked(asAudioTracksContainer())) {
                                        eventSender.post(AddTrackToPlayListEvent(PlayableItem(it, play)))
                                    } else {
                                        eventSender.post(
                                            PlayableEvent(
                                                it,
                                                play,
                                                AdditionalActionContext.ADD_TRACK_TO_PLAYLIST
                                            )
                                        )
                                    }
                                }
                                // Reached on every add-mode branch, including the locked case that
                                // posts a PlayableEvent.
                                closeAll()
                            }
                        }
                    }
            }
        }
    }

    fun load() {
        viewState.postValue(PlayListViewState.Loading)
        runAsync(this) {
            // The string id is converted by safeLong before the fetch.
            val data = containerV3Repo.fetchPlaylist(NumberUtils.safeLong(playListId))

            // This assignment is made before the null check, so a missing playlist also clears the
            // earlier data.
            originalData = data

            data?.also {
                val model = PlayListViewState.Success(map(it), ShowCaseBackground.getShowCaseBackground(it.playlist))
                // Updating also the separate compose state alongside viewState, on the main thread as viewState is
                // (set from this worker while the screen's first composition was still open, the change never showed)
                withContext(Dispatchers.Main) { playListViewState.value = model }
                viewState.postValue(model)
            } ?: run {
                // This error is not retried here; newtorkStateChanged retries it once the device
                // comes back online.
                val error = PlayListViewState.Error("Cant find playlist with id: $playListId")
                withContext(Dispatchers.Main) { playListViewState.value = error }
                viewState.postValue(error)
            }
        }
    }

    override fun newtorkStateChanged() {
        // Reloads only when the device is back online and the last delivered state was an Error,
        // so Success and Loading never trigger a reload.
        if (!networkState.isOffline()) {
            if (viewState.value is PlayListViewState.Error) {
                load()
            }
        }
    }

    /**
     * Removes both registrations made in init, so the object receives no callbacks after it is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        networkState.removeListener(this)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onUpdateDownloadsState(event: UpdateDownloadsState) {
        updateDownloadsState()
    }

    fun playAll() {
        // Posts the playlist in stored order from its default position.
        originalData?.let {
            eventSender.post(PlayableEvent(it.asPlaylist().asAudioTracksContainer()))
        }
    }

    /** The playlist as a playable container, once loaded. */
    fun container(): AudioTracksContainer? = originalData?.asPlaylist()?.asAudioTracksContainer()

    fun showAdditionalActions() {
        // The false flag posts the container without asking it to play.
        originalData?.let {
            eventSender.post(PlayableEvent(it.asPlaylist().asAudioTracksContainer(), false))
        }
    }

    fun shuffle() {
        originalData?.let {
            eventSender.post(
                PlayableEvent(
                    it.asPlaylist().apply {
                        // The shuffle happens before the conversion, so the posted container plays
                        // in random order.
                        audioTracks = audioTracks.shuffled()
                    }.asAudioTracksContainer()
                )
            )
        }
    }

    /**
     * A full reload lets lock-dependent data show the new subscription state.
     */
    override fun userSubscriptionStateChanged(unLocked: Boolean) {
        load()
    }

    @Suppress("unused")
    fun viewState(): LiveData<PlayListViewState> {
        return viewState
    }

    /**
     * An optional delay runs before the query. The flag is true when a downloaded-item record
     * exists for this playlist id with the Playlist source type.
     */
    fun updateDownloadsState(delayMillis: Long = 0L) {
        runAsyncVS(this) {
            delay(delayMillis)
            downloadsState.value = db.downloadedItemsDao().findBy(
                NumberUtils.safeLong(playListId),
                SourceType.Playlist.value
            ) != null
        }
    }

    fun updateFavoritesState(delayMillis: Long = 0L) {
        runAsyncVS(this) {
            delay(delayMillis)
            // The flag is true only when a favorite record exists and is not marked deleted, so a
            // soft-deleted record counts as false.
            favoritesState.value = db.favoritesDao().findByFor(
                NumberUtils.safeLong(playListId),
                SourceType.Playlist.value
            )?.let { !it.deleted } ?: false
        }
    }
}
