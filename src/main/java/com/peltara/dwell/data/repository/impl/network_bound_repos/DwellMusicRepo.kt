/*
 * Keeps the music album list in sync across the Room database, the album API and the LiveData list
 * held by NetworkBoundList. On the main thread, init observes the albums DAO forever, so every
 * database change re-maps the stored albums and pushes them through updateList; it then calls
 * loadFromStorage. update fetches from the API on the executor, pushes the result, calls
 * threshHoldRepo.update() and persists the albums. The next database write then triggers the
 * observer again. A single shared instance is created lazily from the provided database.
 */
package com.peltara.dwell.data.repository.impl.network_bound_repos

import androidx.lifecycle.LiveData
import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.api.utils.DwellCall
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.mappers.MusicAlbumMapper
import com.peltara.dwell.data.databases.models.v3.MusicAlbumEntity
import com.peltara.dwell.data.databases.models.v3.MusicTrackEntity
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.models.MusicAlbum
import com.peltara.dwell.utils.dwell_cache.DwellCache
import com.peltara.dwell.utils.runOnMainThread

class DwellMusicRepo(val db: DwellDataBase) : NetworkBoundList<MusicAlbum>() {

    override fun storageFileName(): String = "musicAbums.json"

    override fun apiCall(): DwellCall<List<MusicAlbum>>
            = DwellApiClient.dwellAPI().fetchMusicAlbums()

    init {
        runOnMainThread {
            db.musicAlbumsDao().allLiveData().observeForever { albumsWithTracks ->
                updateList(albumsWithTracks.map(MusicAlbumMapper::map))
            }
            loadFromStorage()
        }
    }

    companion object {
        /**
         * Built on first call to shared() and kept for the process lifetime, so init and its
         * forever-observer run once.
         */
        private val instance by lazy { DwellMusicRepo(DependencyProvider.dwellDataBase()) }
        fun shared() = instance
    }

    fun albumsLiveData(): LiveData<List<MusicAlbum>> = listLiveData()

    fun availableAlbums(): List<MusicAlbum> = availableItems()

    override fun loadFromStorage() {
        executor.execute {
            val albumsWithTracks = db.musicAlbumsDao().findAll()
            val albums = albumsWithTracks.map(MusicAlbumMapper::map)
            val categories = albums.mapNotNull { it.category }
            // Categories are mapped from the same albums, so this branch is taken only when stored
            // albums exist and threshHoldRepo.isNotActive holds. Otherwise the threshold repo is
            // reset before update runs, and update's guard reads that repo.
            if ((albums.isNotEmpty() || categories.isNotEmpty()) && threshHoldRepo.isNotActive) {
                updateList(albums)
            } else {
                threshHoldRepo.reset()
                update()
            }
        }
    }

    override fun saveToStorage(items: List<MusicAlbum>) {
        // An empty response returns early; otherwise every stored album would be treated as absent
        // and deleted.
        if (items.isEmpty()) return
        val restAlbumsIds = items.map {it.id}
        // Delete stored albums and tracks not present in new data
        val framedAlbums = db.musicAlbumsDao().findAll().filter { !restAlbumsIds.contains(it.album.id) }
        val fileCache = DwellCache.shared()
        framedAlbums.forEach {
            db.musicTracksDao().delete(it.tracks)

            // Clean up audio files
            it.tracks.forEach { track ->
                if (fileCache.fileExist(track.audioFileCacheKey())) {
                    fileCache.deleteFile(track.audioFileCacheKey())
                }
            }
            db.musicAlbumsDao().delete(it.album)

        }

        // add new albums and their tracks
        val tracks = mutableListOf<MusicTrackEntity>()
        val albums = mutableListOf<MusicAlbumEntity>()
        items.forEach { album ->
            album.validTracks().map(MusicAlbumMapper::map).sortedBy { it.position }.forEach { track ->
                tracks.add(track)
            }
            albums.add(MusicAlbumMapper.map(album))
        }
        // All tracks are inserted before their albums, each set in one batch call.
        db.musicTracksDao().insert(tracks)
        db.musicAlbumsDao().insert(albums)
    }

    override fun update() {
        // isUpdating skips a call while another is running. It is cleared after the executor task
        // finishes, whether or not a body came back.
        if (isUpdating || threshHoldRepo.isNotActive) return
        isUpdating = true
        executor.execute {
            // A null call or a null body skips updateList, the threshold update and the save.
            apiCall()?.executeCall()?.body?.let {
                updateList(it)
                threshHoldRepo.update()
                saveToStorage(it)
            }
            isUpdating = false
        }
    }

}
