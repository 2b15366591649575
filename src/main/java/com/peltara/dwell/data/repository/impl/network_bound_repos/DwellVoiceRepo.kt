/*
 * Serves the list of voiceover artists from a database instead of a file or the network, as a
 * single shared instance. On creation it subscribes to the DAO's LiveData on the main thread,
 * passing every emission into the base updateList. It also queues a one-off database read on the
 * base executor. Because apiCall returns null, update() never gets a response, so the list comes
 * from the database or, while that is empty, from the hard-coded defaults.
 */
package com.peltara.dwell.data.repository.impl.network_bound_repos

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.peltara.dwell.data.api.utils.DwellCall
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.mappers.VAMapper
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.utils.runOnMainThread
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.core.component.KoinComponent

class DwellVoiceRepo(val db: DwellDataBase) : NetworkBoundList<VoiceoverArtist>(),
    KoinComponent {

    companion object {
        /**
         * Built lazily on the first shared() call, using the database supplied by
         * DependencyProvider.
         */
        private val instance: DwellVoiceRepo by lazy {
            return@lazy DwellVoiceRepo(DependencyProvider.dwellDataBase())
        }

        fun shared(): DwellVoiceRepo = instance
    }

    init {
        // LiveData.observeForever must be called on the main thread. The observer is never
        // removed.
        runOnMainThread {
            artistsLiveData().observeForever {
                updateList(it)
            }

            // Fills the list right away from a direct read, without waiting for the observer's
            // first emission.
            loadFromStorage()
        }
    }

    /**
     * Returned through defaultValues, so availableItems shows these six artists whenever
     * currentList is empty.
     */
    private fun defaultList(): ArrayList<VoiceoverArtist> {
        return arrayListOf(
            VoiceoverArtist("2", "Rosie", "ESV"),
            VoiceoverArtist("3", "Felix", "ESV"),
            VoiceoverArtist("4", "Gregory", "ESV"),
            VoiceoverArtist("5", "Mark", "ESV"),
            VoiceoverArtist("6", "Christopher", "KJV"),
            VoiceoverArtist("7", "David", "NIV"),
        )
    }

    /**
     * Replaces the base file read with a database read. When the table is empty it resets the
     * threshold and calls update(), which cannot produce data here.
     */
    override fun loadFromStorage() {
        executor.execute {
            val items = VAMapper.mapFromDb(db.voiceArtistsInfoDao().allDwellVoices())
            if (items.isNotEmpty()) {
                updateList(items)
            } else {
                threshHoldRepo.reset()
                update()
            }
        }
    }

    /**
     * No-op, so nothing is written to a file for this list.
     */
    override fun saveToStorage(list: List<VoiceoverArtist>) {
    }

    /**
     * Each call builds a new mapped LiveData, converting every row with asVoiceOverArtist.
     */
    fun artistsLiveData(): LiveData<List<VoiceoverArtist>> =
        db.voiceArtistsInfoDao().allDwellVoicesLiveData().map { it.map { it.asVoiceOverArtist() } }


    /**
     * Both file methods are overridden, so this name only serves as the key for threshHoldRepo.
     */
    override fun storageFileName(): String = "voiceArtistsListV1.json"

    /**
     * With no call, update() finds a null response and leaves currentList unchanged.
     */
    override fun apiCall(): DwellCall<List<VoiceoverArtist>>? = null

    fun migrateToNewVAModel() {}

    fun availableArtists(): List<VoiceoverArtist> {
        return availableItems()
    }

    /**
     * On a background thread, replaces currentList with fresh database contents and returns them.
     * On the main thread, returns an empty list and leaves currentList untouched.
     */
    override fun fetchItems(): List<VoiceoverArtist> {
        // The database is only read off the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val items = VAMapper.mapFromDb(db.voiceArtistsInfoDao().allDwellVoices())
            currentList = CopyOnWriteArrayList(items)
            return currentList
        }

        return emptyList()
    }

    override fun defaultValues(): List<VoiceoverArtist> {
        return defaultList()
    }
}
