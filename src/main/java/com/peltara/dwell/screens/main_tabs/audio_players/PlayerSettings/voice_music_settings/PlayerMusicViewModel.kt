/*
 * Builds the list of rows for the player's music settings screen and blocks choices that cannot
 * play while offline. configureData subscribes the shared data to four sources: fetched track
 * info, the album list, the current music track and the network state. Each of these calls
 * updateUI, which rebuilds the whole list in the background. The rows come in this order: a
 * custom-music row, MUSIC albums, a random row, SOUND albums, and an "off" row last. Offline mode
 * does two things. It adds a cached-track count to each album row, and shouldChangeTo refuses any
 * album that has no cached track.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.MusicAlbum
import com.peltara.dwell.models.MusicTrack
import com.peltara.dwell.models.v4.MusicCategory
import com.peltara.dwell.models.v4.MusicTag
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.dwell_cache.DwellCache

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlayerMusicViewModel(
    audioQueueManager: AudioQueueManager,
    private val dwellCache: DwellCache
) : MusicViewModel(audioQueueManager) {
    /**
     * Set from the network state source. It controls both the cached-count text on each row and
     * the refusal in shouldChangeTo.
     */
    private var isOfflineMode: Boolean = false
    /**
     * Stays empty until musicTrackLiveData emits. After that it takes priority over the preferred
     * album id when choosing which row is selected.
     */
    private var currentAlbumId: String = ""

    // LiveData exposing messages to the UI
    private val _msgLiveData = SingleLiveEvent<String>()
    /**
     * Carries the refusal text posted by shouldChangeTo so the UI can show it.
     */
    fun msgState(): LiveData<String> = _msgLiveData

    /**
     * If data is null, no source is registered and the list is never rebuilt.
     */
    override fun configureData() {
        data?.addSource(audioQueueManager.trackInfoState.liveData()) { state ->
            if (state.isFetched) {
                updateUI()
            }
        }

        data?.addSource(musicAlbumsRepo.albumsLiveData()) {
            availableAlbums = it
            updateUI()
        }

        data?.addSource(audioQueueManager.musicTrackLiveData) {
            currentAlbumId = it.musicAlbumId
            updateUI()
        }

        // Listen for network state changes
        data?.addSource(NetworkState.shared().networkStateLD) { isOffline ->
            isOfflineMode = isOffline
            updateUI()
        }
    }

    override fun availableItems(): ArrayList<MusicSettingsItem> {
        val state = audioQueueManager.currentState()
        val result = arrayListOf<MusicSettingsItem>()
        val off = noMusicAlbumItem()
        // The current album is used first, then the stored preference. An active "off" row
        // overrides both, so only that row is selected.
        var selectedId = if (currentAlbumId.isNotEmpty()) currentAlbumId else preferedMusicRepo.preferedID()
        if (off.active) {
            selectedId = off.itemId
        }

        val random = randomAlbumItem()
        // When present, the custom-music row comes first and carries the MUSIC header.
        state?.customMusic()?.let {
            result.add(MusicSettingsItem(it, selectedId, random.active))
            result.last().headerTitle = MusicCategory.MUSIC.title
        }

        val categories = availableAlbums.groupBy { it.category }
        categories[MusicCategory.MUSIC.value]?.let { music ->
            val sortedMusic = sortMusic(music)
            sortedMusic.forEachIndexed { index, album ->
                val musicItem = MusicSettingsItem(album, selectedId, random.active)
                musicItem.tag = album.tagToDisplay()
                // The MUSIC header goes on the first album only when there is no custom row, so
                // the header appears exactly once.
                if (index == 0 && result.isEmpty()) {
                    musicItem.headerTitle = MusicCategory.MUSIC.title
                }
                if (isOfflineMode) {
                    musicItem.info = stateString(album)
                }
                result.add(musicItem)
            }
        }

        // The random row always sits between the music and sound sections, even when either
        // section is empty.
        result.add(random)
        categories[MusicCategory.SOUND.value]?.let { sound ->
            val sortedSound = sortMusic(sound)
            sortedSound.forEachIndexed { index, album ->
                val soundItem = MusicSettingsItem(album, selectedId, random.active)
                soundItem.tag = album.tagToDisplay()
                if (index == 0) {
                    soundItem.headerTitle = MusicCategory.SOUND.title
                }
                if (isOfflineMode) {
                    soundItem.info = stateString(album)
                }
                result.add(soundItem)
            }
        }

        result.add(off)
        return result
    }

    /**
     * Albums are grouped by tag and sorted by name within each group. Albums whose tag is none of
     * these four values are left out. Example: NEW "B", untagged "A", NEW "A" gives NEW "A", NEW
     * "B", "A".
     */
    private fun sortMusic(music: List<MusicAlbum>): List<MusicAlbum> {
        val sorted = mutableListOf<MusicAlbum>()
        // Add in order: NEW, SEASONAL, FEATURED, untagged
        sorted.addAll(music.filter {it.tag == MusicTag.NEW.value}.sortedBy { it.name })
        sorted.addAll(music.filter {it.tag == MusicTag.SEASONAL.value}.sortedBy { it.name })
        sorted.addAll(music.filter {it.tag == MusicTag.FEATURED.value}.sortedBy { it.name })
        sorted.addAll(music.filter {it.tag == null || it.tag == MusicTag.NONE.value}.sortedBy { it.name })
        return sorted
    }
    /**
     * Counts the album's valid tracks whose audio file is in the cache. For example, 0 gives
     * "(Unavailable Offline)" and 3 gives "(Cached 3 tracks)".
     */
    private fun stateString(album: MusicAlbum): String {
        val validTracks = album.validTracks()
        var count = 0
        for (track in validTracks) {
            if (dwellCache.fileExist(track.audioFileCacheKey())) {
                count++
            }
        }

        val formattedText = if (count == 0) {
            "(Unavailable Offline)"
        } else if (count == 1) {
            "(Cached 1 track)"
        } else {
            "(Cached $count tracks)"
        }

        return formattedText
    }


    /**
     * Builds the list on a coroutine and uses postValue, so it can be called from any source
     * callback. Nothing is posted while the queue has no current state.
     */
    fun updateUI() {
        GlobalScope.launch {
            audioQueueManager.currentState()?.let {
                data?.postValue(availableItems())
            }
        }
    }

    override fun shouldChangeTo(item: MusicSettingsItem): Boolean {
        val shouldChange = super.shouldChangeTo(item)
        // The "no music" and random choices are always allowed. Any other album needs at least one
        // cached track while offline, and online the decision is left to the superclass.
        if (isOfflineMode && item.itemId != preferedMusicRepo.noMusicID() &&
            item.itemId != preferedMusicRepo.randomID() &&
            !checkIfHasOfflineVersion(item.itemId)) {

            // Tell the user why the change wasn't allowed
            _msgLiveData.postValue("You are in offline selected album has no cached tracks. Choose other album or check you internet connection")
            return false
        }
        return shouldChange
    }

    /**
     * Returns true at the first cached valid track of the matching album. It returns false if no
     * album has this id.
     */
    private fun checkIfHasOfflineVersion(albumId: String): Boolean {
        for (album in availableAlbums) {
            if (album.id == albumId) {
                val validTracks = album.validTracks()
                for (track in validTracks) {
                    if (dwellCache.fileExist(track.audioFileCacheKey())) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
