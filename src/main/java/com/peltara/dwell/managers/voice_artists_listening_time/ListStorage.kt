/*
 * Holds a list of T in memory and mirrors it to one file in a FileCache, with the file name
 * supplied by the subclass. Loading replaces items with the file's contents, and saving writes the
 * current items back.
 */
package com.peltara.dwell.managers.voice_artists_listening_time

import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper
import com.peltara.dwell.utils.dwell_cache.FileCache
import java.util.concurrent.CopyOnWriteArrayList

abstract class ListStorage<T>(cache: FileCache = FileCache.userDataCache())  {
    var items : CopyOnWriteArrayList<T> = CopyOnWriteArrayList()
    val helper: DwellFilesHelper = DwellFilesHelper(cache)

    abstract fun storageFileName() : String

    open fun loadFromStorage() {
        val loaded = helper.loadObjectsFromFile<T>(storageFileName())
        // A new list is assigned rather than the old one refilled, so anyone still holding the old
        // reference keeps the old contents.
        items = CopyOnWriteArrayList(loaded)
    }

	open fun saveToStorage() {
        helper.saveObjectsToFile(storageFileName(), items)
    }
}
