/*
 * Saves objects as Gson JSON through NetworkCacheDao, stamped with the write time in milliseconds.
 * On load it decodes to a given class and reports whether the row is older than maxAge seconds.
 */
package com.peltara.dwell.utils.dwell_cache

import com.peltara.dwell.data.databases.daos.NetworkCacheDao
import com.peltara.dwell.data.databases.models.NetworkCacheRoom
import com.google.gson.Gson

class RoomDiskDataProvider(val dao: NetworkCacheDao) {


    /**
     * Returns null when no row exists or decoding fails. Example: with maxAge 86400, a row written
     * 90000 seconds ago is passed to DataResult with the expired flag true.
     */
    fun <T> loadObject(key: String, clazz: Class<T>, maxAge: Long = 60 * 60 * 24): DataResult<T?>? {
        dao.cachedDataFor(key)?.let { cached ->
            decode(cached.data, clazz)?.let { value ->
                val isExpired = System.currentTimeMillis() - cached.cachedAt > maxAge * 1000
                return DataResult(isExpired, value)
            }
        }
        return null
    }

    /**
     * The key parameter holds the stored JSON text, not the cache key. Any parse error becomes
     * null.
     */
    fun <T> decode(key: String, clazz: Class<T>): T? {
        return try {
            Gson().fromJson(key, clazz)
        } catch (e: Exception) {
            null
        }
    }
    
    
    /**
     * The row is stamped with the current time, so saving again under a key restarts its age.
     */
    fun <T> saveObject(key: String, value: T) {
        try {
            val encoded = Gson().toJson(value)
            dao.insert(NetworkCacheRoom(key, encoded, System.currentTimeMillis()))
        } catch (e: Exception) {
            // a failed write leaves the cache unchanged
        }
    }
    
}
