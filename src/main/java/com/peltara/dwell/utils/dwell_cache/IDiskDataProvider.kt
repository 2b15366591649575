/*
 * Contract for saving and loading single objects or lists under string keys, with loads taking a
 * maxAge that defaults to 86400.
 */
package com.peltara.dwell.utils.dwell_cache

interface IDiskDataProvider {
    fun <T> saveObject(key: String, value: T)
    fun <T> loadObject(key: String): DataResult<T?>
    fun <T> loadObject(key: String, maxAge: Int = 86400): DataResult<T?>
    fun <T> saveObjects(key: String, values: List<T>)
    fun <T> loadObjects(key: String): ListResult<T>
    fun <T> loadObjects(key: String, maxAge: Int = 86400): ListResult<T>
}
