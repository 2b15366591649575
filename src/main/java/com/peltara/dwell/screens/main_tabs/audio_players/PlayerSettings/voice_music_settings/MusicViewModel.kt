/*
 * Abstract view model that offers music-album choices through the SettingsDS contract. Subclasses
 * implement configureData to feed the MediatorLiveData and fill availableAlbums. Rows are built in
 * a fixed order: no-music, random, then one row per album. Choosing a row saves its id in
 * preferedMusicRepo, posts a rebuilt list to data and broadcasts MusicAlbumChangedEvent on the
 * default EventBus. getSettingsItems must run before setSettingsValue, because data is created
 * only there.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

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
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.SettingsDS
import com.peltara.dwell.utils.ResourceUtils

import org.greenrobot.eventbus.EventBus

abstract class MusicViewModel(audioQueueManager: AudioQueueManager) : ViewModel(), SettingsDS<MusicSettingsItem> {
    /**
     * Null until getSettingsItems is first called; setSettingsValue dereferences it with !!, so it
     * throws if called earlier.
     */
    internal var data: MediatorLiveData<List<MusicSettingsItem>>? = null

    internal var audioQueueManager = audioQueueManager

    internal var musicAlbumsRepo: DwellMusicRepo = DwellMusicRepo.shared()
    internal var preferedMusicRepo: PreferedMusicRepo = PreferedMusicRepoImpl()

    /**
     * While empty, availableItems returns only the two fixed rows.
     */
    internal var availableAlbums: List<MusicAlbum> = arrayListOf()

    abstract fun configureData()

    /**
     * The LiveData and the configureData call are made once, on the first call; later calls return
     * the same instance.
     */
    override fun getSettingsItems(): LiveData<List<MusicSettingsItem>> {
        if (data == null) {
            data = MediatorLiveData()
            configureData()
        }
        return data!!
    }

    override fun currentSettingsValue(): MusicSettingsItem {
        return currentMusicAlbumItem()
    }

    override fun setSettingsValue(item: MusicSettingsItem) {
        // Repeated selection of the current album is ignored here too, so no save, post or event
        // happens.
        if (!shouldChangeTo(item)) return
        preferedMusicRepo.setPrefered(item.itemId)
        // postValue lets this run off the main thread; observers get fresh rows with the new
        // active flags.
        data!!.postValue(availableItems())
        EventBus.getDefault().post(MusicAlbumChangedEvent())
    }

    open fun availableItems(): ArrayList<MusicSettingsItem> {
        val items = arrayListOf<MusicSettingsItem>()
        items.add(noMusicAlbumItem())
        // For example, with three albums the list holds five rows: no-music, random, then the
        // albums in availableAlbums order.
        val preferedId = preferedMusicRepo.preferedID()
        items.add(randomAlbumItem())
        availableAlbums.forEach {
            val song = MusicSettingsItem(it, preferedId, false) // album items are marked active, not selected
            items.add(song)
        }

        return items
    }

    /**
     * Checks in order: random preference, then no-music, then an album with the preferred id; if
     * none match, a blank item with no title or id is returned.
     */
    private fun currentMusicAlbumItem(): MusicSettingsItem {
        if (preferedMusicRepo.preferRandom()) {
            return randomAlbumItem()
        }
        if (preferedMusicRepo.prefererNoMusic()) {
            return noMusicAlbumItem()
        }
        val album = availableAlbums.firstOrNull { it.id == preferedMusicRepo.preferedID() }
        album?.let {
            return MusicSettingsItem(it)
        }
        return MusicSettingsItem()
    }

    fun randomAlbumItem(): MusicSettingsItem {
        val randomAlbum = MusicSettingsItem()
        randomAlbum.title = ResourceUtils.string(R.string.pl_music_random)
        randomAlbum.itemId = preferedMusicRepo.randomID()
        // Marked active when random is the stored preference, so that row shows as current.
        randomAlbum.active = preferedMusicRepo.preferRandom()
        return randomAlbum
    }

    fun noMusicAlbumItem(): MusicSettingsItem {
        val noMusicAlbum = MusicSettingsItem()
        noMusicAlbum.title = ResourceUtils.string(R.string.pl_music_no_music)
        noMusicAlbum.itemId = preferedMusicRepo.noMusicID()
        noMusicAlbum.active = preferedMusicRepo.prefererNoMusic()

        return noMusicAlbum
    }

    internal open fun shouldChangeTo(item : MusicSettingsItem): Boolean {
        // With preferred id "a", choosing "a" returns false and choosing "b" returns true; the
        // random row always returns true, even when random is already preferred.
        return (item.itemId != preferedMusicRepo.preferedID() || item.itemId == preferedMusicRepo.randomID())
    }

}
