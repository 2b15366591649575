/*
 * Builds the music choices shown in the player settings from the album list, the preferred-music
 * store and the track now playing, and publishes them through a MediatorLiveData that is created
 * on first request. getSettingsItems creates that mediator once and calls configureData, which
 * subscribes to the current track, network state and album list. On each change, configureData
 * stores the new value in a field and calls updateUI, which rebuilds the flat availableItems list
 * off the caller's thread. groupedItems builds a separate list grouped by category with headers.
 * setSettingsValue saves a choice, reposts the list and posts a MusicAlbumChangedEvent on
 * EventBus.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepoImpl
import com.peltara.dwell.events.MusicAlbumChangedEvent
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.models.MusicAlbum
import com.peltara.dwell.models.v4.MusicCategory
import com.peltara.dwell.models.v4.MusicTag
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.SettingsDS
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.dwell_cache.DwellCache
import com.peltara.dwell.utils.randomOrNull
import com.peltara.dwell.utils.runAsync

import org.greenrobot.eventbus.EventBus

/**
 * ViewModel responsible for supplying music settings items with preferred item state.
 */
abstract class MusicViewModel(internal var audioQueueManager: AudioQueueManager,internal val dwellCache: DwellCache) : ViewModel(), SettingsDS<MusicSettingsItem> {
    /**
     * Stays null until getSettingsItems runs, so setSettingsValue, which dereferences it with !!,
     * must only be called after that.
     */
    internal var data: MediatorLiveData<List<MusicSettingsItem>>? = null
    internal var isOfflineMode = false
    /**
     * Empty until the first track arrives; groupedItems falls back to the preferred ID while it is
     * empty.
     */
    internal var currentAlbumId: String = ""
    /***********************************
     * Data
     **********************************/
    internal var musicAlbumsRepo = DwellMusicRepo.shared()
    internal var preferedMusicRepo: PreferedMusicRepo = PreferedMusicRepoImpl()
    internal var availableAlbums: List<MusicAlbum> = arrayListOf()

    /**
     * Random takes precedence over no music, then the album whose id matches the preferred ID; if
     * none matches, an empty MusicSettingsItem is returned.
     */
    private fun currentMusicAlbumItem() : MusicSettingsItem{
        if (preferedMusicRepo.preferRandom()) {
            return randomAlbumItem()
        }

        if (preferedMusicRepo.prefererNoMusic()) {
            return noMusicAlbumItem()
        }
        //Else get item with id
        val album = availableAlbums.find {
            it.id == preferedMusicRepo.preferedID()
        } ?: return MusicSettingsItem()

        return MusicSettingsItem(album)
    }

    /**
     * Groups by tag in the order NEW, SEASONAL, FEATURED, then null or NONE, each sorted by name;
     * for example FEATURED "B", NEW "Z" and untagged "A" come out as Z, B, A. Albums with any
     * other tag are left out.
     */
    private fun sortMusic(list: List<MusicAlbum>) : List<MusicAlbum> {
        val newList: ArrayList<MusicAlbum> = arrayListOf()

        newList.addAll(list.filter { it.tag == MusicTag.NEW.value }.sortedBy { it.name })
        newList.addAll(list.filter { it.tag == MusicTag.SEASONAL.value }.sortedBy { it.name })
        newList.addAll(list.filter { it.tag == MusicTag.FEATURED.value }.sortedBy { it.name })
        newList.addAll(list.filter { (it.tag == null) || (it.tag == MusicTag.NONE.value) }.sortedBy { it.name })

        return newList
    }

    // Offline cache state of the album's tracks
    private fun stateString(album: MusicAlbum): String {
        // Counts the album's valid tracks whose audio file is present in the cache.
        var count = 0;
        album.validTracks().forEach {
            if (dwellCache.fileExist(it.audioFileCacheKey())){
                count++
            }
        }

        // For example, 0 cached gives "(Unavailable Offline)", 1 gives the singular text and 3
        // gives "(Cached 3 tracks)".
        if (count == 0) {
            return "(Unavailable Offline)"
        } else if (count == 1) {
            return "(Cached 1 track)"
        }
        return "(Cached $count tracks)"
    }



    /**
     * @return all the available music items.
     */
    open fun availableItems(): ArrayList<MusicSettingsItem> {
        // The list is always the no-music item, then the random item, then the albums in their
        // stored order, unsorted; the preferred ID goes to each album item so it can be marked
        // active.
        val list: ArrayList<MusicSettingsItem> =  arrayListOf()
        //None music item
        val noMusicItem = noMusicAlbumItem()
        list.add(noMusicItem)
        //Random item
        val prefered = preferedMusicRepo.preferedID()
        val randomItem = randomAlbumItem()
        list.add(randomItem)

        //Albums
        val items = availableAlbums.map {
            MusicSettingsItem(it, prefered, false)
        }
        list.addAll(items)

        return list
    }
    /**
     * Update the list whenever the current track, the network state or the music list changes.
     */
    open fun configureData() {
        //Update music track changes
        data?.addSource(audioQueueManager.musicTrackLiveData) {
            //Update albumId
            currentAlbumId = it.musicAlbumId
            // Every emission from any of the three sources rebuilds and reposts the whole list.
            updateUI()
        }

        //Update offline state
        data?.addSource(NetworkState.shared().networkStateLD) { isOffline ->
            isOfflineMode = isOffline
            updateUI()
        }

        // Replacing availableAlbums here also changes what currentSettingsValue and groupedItems
        // see on their next call.
        data?.addSource(musicAlbumsRepo.albumsLiveData()) {
            availableAlbums = it
            updateUI()
        }
    }

    /**
     * Interface implementations.
     */
    override fun currentSettingsValue(): MusicSettingsItem {
        return currentMusicAlbumItem()
    }

    override fun getSettingsItems(): LiveData<List<MusicSettingsItem>> {
        // Creating the mediator lazily means configureData attaches its sources only once; later
        // calls return the same instance.
        if (data == null) {
            data = MediatorLiveData()
            configureData()
        }
        return data!!
    }

    open fun groupedItems(): ArrayList<MusicSettingsItem>{
        //Get audio queues
        val audioQueueContainer = audioQueueManager.currentState()

        //Create list
        val list:ArrayList<MusicSettingsItem> = arrayListOf()
        val noMusicItem = noMusicAlbumItem()
        // The album of the track now playing wins over the stored preference.
        var currentAlbum = if (currentAlbumId.isNotEmpty()) {
            currentAlbumId
        } else {
            preferedMusicRepo.preferedID()
        }
        // "-1" is handled as no album; the fallback is the first album whose name contains
        // "Ambient", else a random one, and that choice is saved as the preference. With no albums
        // at all, the value stays "-1".
        if (currentAlbum == "-1"){
            // No album selected - fall back to an ambient album.
            var ambientAlbum = availableAlbums.find { it.name.contains("Ambient") }
            if (ambientAlbum == null){ // If there is no ambient album, just get a random one.
             ambientAlbum = availableAlbums.randomOrNull()
            }

            ambientAlbum?.let { preferedMusicRepo.setPrefered(it.id) }
            currentAlbum = ambientAlbum?.id ?: "-1"
        }

        // If the no music item is active, set it as the active album id so it is marked as active in the list
        val activeId = if (noMusicItem.active) noMusicItem.itemId else currentAlbum
        val randomMusicItem = randomAlbumItem()

        //Custom music
        if (audioQueueContainer != null) {
            // Custom music, when the queue state has it, goes first under the MUSIC header.
            audioQueueContainer.customMusic()?.let {
                val musicSettingsItem = MusicSettingsItem(it,activeId, randomMusicItem.active)
                musicSettingsItem.headerTitle = MusicCategory.MUSIC.getTitle()

                list.add(musicSettingsItem)
            }
        }

        //Available items
        val categoryMap = mutableMapOf<String?, MutableList<MusicAlbum>>()
        // Albums with a null category are grouped under a null key.
        for (album in availableAlbums) {
            val category = album.category
            if (!categoryMap.containsKey(category)) {
                categoryMap[category] = mutableListOf()
            }
            categoryMap[category]?.add(album)
        }

        val order = listOf("music", "immersive", "sounds")
        // "music", "immersive" and "sounds" come first in that order, and other keys follow sorted
        // by value, with null first. For example, {"sounds", "ambient", "music", null} sorts to
        // music, sounds, null, ambient.
        val categoryList = categoryMap.keys.sortedWith(compareBy({ order.indexOf(it).takeIf { i -> i != -1 } ?: Int.MAX_VALUE }, {it}))

        for (category in categoryList) {
            fun group(): List<MusicAlbum> {
                return categoryMap[category] ?: listOf()
            }
            var isFirst = true
            for (album in sortMusic(group())) {
                val musicSettingsItem = MusicSettingsItem(album, activeId, randomMusicItem.active)
                musicSettingsItem.tag = album.tagToDisplay()

                if (isFirst) {
                    isFirst = false
                    // Only the first album of each category carries the header, which is the
                    // capitalized category or empty for null.
                    musicSettingsItem.headerTitle = category?.capitalize() ?: ""
                }

                // Cache info is added only while offline, because stateString checks the cache for
                // every track.
                if (isOfflineMode) {
                    musicSettingsItem.info = stateString(album)
                }
                list.add(musicSettingsItem)
            }
        }
        // The no-music item always closes the grouped list.
        list.add(noMusicItem)

        return list
    }

    fun noMusicAlbumItem() : MusicSettingsItem {
        val item = MusicSettingsItem()
        item.title = ResourceUtils.string(R.string.pl_music_no_music)
        item.itemId = preferedMusicRepo.noMusicID()
        item.active = preferedMusicRepo.prefererNoMusic()
        item.category = MusicCategory.SOUND.value
        return item
    }

    fun randomAlbumItem() : MusicSettingsItem {
        val item = MusicSettingsItem()
        item.title = ResourceUtils.string(R.string.pl_music_random)
        item.itemId = preferedMusicRepo.randomID()
        item.active = preferedMusicRepo.preferRandom()
        return item
    }

    override fun setSettingsValue(value: MusicSettingsItem) {
        //Check if we should action the change
        val can = shouldChangeTo(value)
        // Saving, reposting and posting the event are all skipped when shouldChangeTo refuses the
        // change.
        if (!can){
            return
        }

        //Update the value
        preferedMusicRepo.setPrefered(value.itemId)
        //Update UI
        data!!.postValue(availableItems())
        //Notify of changes
        EventBus.getDefault().post(MusicAlbumChangedEvent())
    }
    internal open fun shouldChangeTo(value: MusicSettingsItem): Boolean{
        // A different item always passes, and the random item passes even when it is already
        // preferred. For example, picking the current album again returns false, but picking
        // random again returns true.
        return value.itemId != preferedMusicRepo.preferedID() || value.itemId == preferedMusicRepo.randomID()
    }

    fun updateUI() {
        // postValue is used because the list is built inside runAsync rather than on the main
        // thread.
        runAsync(this){
            data?.postValue(availableItems())
        }
    }
}
