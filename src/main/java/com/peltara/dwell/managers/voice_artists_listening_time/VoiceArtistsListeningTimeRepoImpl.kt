/*
 * Records listening time in the local database as one row per calendar day and type. increment
 * fetches today's row for the type, or starts one at zero, then adds to it and inserts it.
 * getAllLoggedItems drains the table. One lazily built instance, backed by the app database, is
 * handed out through shared().
 */
package com.peltara.dwell.managers.voice_artists_listening_time

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.ListeningTimeEntity
import com.peltara.dwell.di.DependencyProvider
import java.util.Calendar
import java.util.Date

class VoiceArtistsListeningTimeRepoImpl private constructor(
    val dwellDataBase: DwellDataBase
) : VoiceArtistsListeningTimeRepo {
    private var dao = dwellDataBase.listeningTimesDao()


    private fun listeningTimeForCurrentDate(type: Int) : ListeningTimeEntity {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar.MONTH is zero-based, so 1 is added before looking up the row.
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)
        val date = calendar.get(Calendar.DAY_OF_MONTH)

        val findResutl = dao.findFor(year, month, date, type)

        if (findResutl == null) {
            // No row yet for today and this type, so a fresh entity starts at 0 and is stored by
            // the insert in increment.
            return ListeningTimeEntity(year, month, date, type, 0)
        }
        return findResutl
    }

    override fun getAllLoggedItems(): List<ListeningTimeEntity> {
        // Every stored row is read and then deleted, so each row is handed out once.
        return dao.findAll().also { dao.deleteAll() }
    }

    override fun increment(type: Int, by: Int) {
        val item = listeningTimeForCurrentDate(type)
        item.increment(by)
        dao.insert(item)
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to shared() still
         * build only one instance.
         */
        private val instance = lazy {
            VoiceArtistsListeningTimeRepoImpl(
                DependencyProvider.dwellDataBase()
            )
        }

        fun shared() : VoiceArtistsListeningTimeRepo = instance.value
    }
}
