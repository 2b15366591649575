/*
 * Adapts NetworkBoundResource to an object cached in a file. loadFromDb reads the file once on the
 * disk IO executor into localData and exposes the DataResult payload cast to T. saveCallResult
 * writes network results to the same file. shouldFetch decides from firstTimeLoad and the cached
 * result's validity. getData wraps asLiveData so that callers receive only the data.
 */
package com.peltara.dwell.data.repository.impl.network_bound_repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.peltara.dwell.data.api.utils.NetworkBoundResource
import com.peltara.dwell.utils.AppExecutors
import com.peltara.dwell.utils.dwell_cache.DataResult
import com.peltara.dwell.utils.dwell_cache.DiskDataProvider
import com.peltara.dwell.utils.dwell_cache.FileCache

/**
 * A resource fetched from the network and cached on disk, exposed as LiveData.
 */
abstract class NetworkBoundRepo<T>:
    NetworkBoundResource<T, T>(AppExecutors()) {

    private var firstTimeLoad = true
    private var localData = MutableLiveData<DataResult<T>>()
    private val diskDataProvider = DiskDataProvider(FileCache.userDataCache())

    /**
     * A negative value means no age limit: loadFromStorage then calls loadObject without one.
     */
    open fun maxAge(): Int = -1

    override fun saveCallResult(o: T) {
        diskDataProvider.saveObject(storageFileName(), o)
    }

    abstract fun storageFileName(): String

    /**
     * Fetches whenever firstTimeLoad is set. Otherwise it fetches only when the cached result
     * reports isValid() as true, and returns false if nothing has been loaded.
     */
    override fun shouldFetch(o: T?): Boolean {
        if (!firstTimeLoad) {
            if (localData.value?.isValid() != true) {
                return false
            } else return true
        } else return true
    }

    override fun loadFromDb(): LiveData<T> {
        // Reads from disk only while localData has no value; later calls reuse what was loaded.
        if (localData.value == null) {
            appExecutors.diskIO().execute {
                localData.postValue(loadFromStorage())
            }
        }
        return localData.map {
            // Unchecked cast of the cached payload to T.
            return@map it.dataObject as T
        }
    }

    override fun onFetchFailed() {

    }

    private fun loadFromStorage(): DataResult<T> {
        val provider = diskDataProvider
        val fileName = storageFileName()

        // For example, maxAge() of 3600 calls loadObject(fileName, 3600), while the default -1
        // calls loadObject(fileName).
        return if (maxAge() >= 0) {
            provider.loadObject(fileName, maxAge())
        } else provider.loadObject(fileName)
    }

    fun getData(): LiveData<T> {
        val result = MediatorLiveData<T>()

        // Forwards only the data of each resource update and drops its status.
        result.addSource(this.asLiveData()) {
            result.postValue(it.data)
        }

        return result
    }
}
