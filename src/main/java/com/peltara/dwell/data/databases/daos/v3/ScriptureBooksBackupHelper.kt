package com.peltara.dwell.data.databases.daos.v3

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.di.DependencyProvider

class ScriptureBooksBackupHelper(
    val db: DwellDataBase,
) {
    /**
     * Copies books from the bundled database first and goes to the API only when that copy fails
     * or leaves too few rows.
     */
    suspend fun loadBackupBooksData() {
        try {
            // The result is discarded; this call serves only as a check, since a throw here also
            // leads to syncDown.
            db.scriptureBooksDao().count()
            val itemsForBackup = DependencyProvider.scriptureBooksDatabase().scriptureBooksDao().findAll()
            db.scriptureBooksDao().insert(itemsForBackup)
            val endCount = db.scriptureBooksDao().count()
            // Fall back to the API when the bundled backup did not fill the table
            if (endCount < 84) {
                syncDown()
            }
        } catch (ex: Exception) {
            syncDown()
            ex.printStackTrace()
        }
    }

    /**
     * At most one successful API sync per process, because the flag lives in the companion object
     * and is never reset.
     */
    suspend fun syncDown() {
        if (wasSyncedFromAPI) return
        val repository = DependencyProvider.scriptureBooksRepository()
        val result = repository.syncDown()
        result.resultMessage()
        RuntimeException("ScriptureBooksMissing")
        // The flag is set only when the sync succeeds, so a failure result or a throw from syncDown
        // lets a later call try again.
        wasSyncedFromAPI = result is RequestResult.Success
    }

    companion object {
        var wasSyncedFromAPI = false
    }
}
