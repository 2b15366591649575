/*
 * Reference-counts downloaded segments in a database, where each segment key stores the list of
 * download ids that use it. Increasing a count adds a download id to a key's list and creates the
 * row when none exists. Decreasing removes the id and deletes the row once the list is empty. It
 * reports such keys, and keys with no row, as ready to delete from the cache.
 */
package com.peltara.dwell.managers.offline_mode.downloads_helper

import com.peltara.dwell.data.databases.DownloadedSegmentsDataBase
import com.peltara.dwell.data.databases.daos.DownloadSegmentsDao
import com.peltara.dwell.data.databases.models.v3.DownloadedSegment

import java.util.ArrayList

class DownloadedSegmentsRepoImpl(val db: DownloadedSegmentsDataBase) : DownloadedSegmentsRepo {

    /**
     * The DAO is fetched from the database on every access rather than kept in a field.
     */
    val dao: DownloadSegmentsDao
        get() = db.downloadSegmentsDao()

    /**
     * Returns the key when its last reference is removed or when no row exists, so the caller may
     * delete it; returns null while other downloads still reference it.
     */
    private fun decreaseRefereceFor(key: String, downloadId: String): String? {
        dao.findByKey(key)?.also { downloadedSegment ->
            val references = ArrayList<String>()
            references.addAll(downloadedSegment.refereces)
            references.remove(downloadId)
            return if (references.isEmpty()) {
                dao.delete(downloadedSegment)
                key
            } else {
                val newSegment = downloadedSegment.copy(refereces = references)
                dao.insert(newSegment)
                null
            }
        } ?: kotlin.run {
            return key
        }
    }


    private fun increaseReferenceFor(key: String, downloadId: String) {
        val downloadedSegment = dao.findByKey(key) ?: DownloadedSegment(key, listOf())
        val references = ArrayList<String>()
        references.addAll(downloadedSegment.refereces)
        // An id already in the list is not added again, so repeated calls for one download leave a
        // single reference.
        if (!references.contains(downloadId)) {
            references.add(downloadId)
        }
        val newSegment = downloadedSegment.copy(refereces = references)
        dao.insert(newSegment)
    }

    /**
     * For keys ["a","b"], where "a" is used only by downloadId and "b" also by another download,
     * "a" is deleted and returned, and "b" keeps one reference.
     */
    override fun getSegmentsThatCanBeDeleted(downloadId: String, keys: List<String>): List<String> {
        val readyToDelete = ArrayList<String>()
        keys.forEach {
            decreaseRefereceFor(it, downloadId)?.let { key -> readyToDelete.add(key) }
        }
        return readyToDelete
    }

    override fun increaseSegmentsRefereceCount(downloadId: String, keys: List<String>) {
        keys.forEach { key ->
            increaseReferenceFor(key, downloadId)
        }
    }

    override fun remove(key: String) {
        // A model carrying only the key, with an empty list, is built for the DAO delete.
        dao.delete(DownloadedSegment(key, emptyList()))
    }
}
