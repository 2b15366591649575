/*
 * Fetches an object of type T cache-first: the disk cache entry at localPath is used when it
 * exists and is not outdated by maxAge. Otherwise remotePath is requested, the body is parsed with
 * Gson into dataClass, the result is saved to disk and then returned. The callback overloads run
 * the same blocking fetch on the executor and call the handlers on that executor's thread. With
 * the default single-thread executor, queued requests run one after another.
 */
package com.peltara.dwell.data.repository.impl.network_bound_repos

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.utils.dwell_cache.DataResult
import com.peltara.dwell.utils.dwell_cache.DiskDataProviderFactory
import com.peltara.dwell.utils.dwell_cache.RoomDiskDataProvider
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class DwellDataStoreRepo<T>(
        val dataClass: Class<T>,
        private val webServise: DwellAPIInterface,
        private val diskData: RoomDiskDataProvider = DiskDataProviderFactory.INSTANCE.roomCacheProvider(),
        private val executor: Executor = Executors.newSingleThreadExecutor()
) : IDwellDataStoreRepo<T>, KoinComponent {

    private fun localData(request: DataStoreRequest): DataResult<T>? {
        // The cache provider returns an untyped result, which is cast to DataResult<T> without any
        // check.
        @Suppress("UNCHECKED_CAST")
        return diskData.loadObject(request.localPath, dataClass, request.maxAge.toLong()) as DataResult<T>?
    }

    private fun remoteData(request: DataStoreRequest): T? {
        // executeCall blocks the calling thread, so the synchronous fetch must not run on the main
        // thread.
        val responce = webServise.dataAtPath(request.remotePath, request.params).executeCall()
        if (responce.isSuccessful && responce.body != null) {
            try {
                // Only a successful response with a body is parsed; a Gson failure is caught and
                // yields null.
                return Gson().fromJson((responce.body as ResponseBody).string(), dataClass)
            } catch (e: Exception) {
                // unreadable response is treated as missing data
            }
        }
        return null
    }

    private fun saveToLocalStore(request: DataStoreRequest, dataObject: T) {
        diskData.saveObject(request.localPath, dataObject)
    }

    override fun fetch(request: DataStoreRequest): DataStoreResponce<T> {
        var localModel: T? = null
        val localeResult: DataResult<T>? = localData(request)
        if (localeResult != null) {
            localModel = localeResult.dataObject
        }
        var result: T? = localModel
        // checking local data
        if (localModel == null || localeResult!!.outDated) {
            // checking if remote data available
            remoteData(request)?.let { remoteModel ->
                // update local store
                saveToLocalStore(request, remoteModel)
                // overwrite result with remote data
                result = remoteModel
            }
        }
        // returning data if any
        result?.let {
            return Success(it)
        }
        // The same message is returned whether the cache was empty and the network failed, or the
        // parse failed.
        return DataStoreError("Network Error")

    }

    override fun fetch(request: DataStoreRequest, handler: (DataStoreResponce<T>) -> Unit) {
        executor.execute {
            handler(fetch(request))
        }
    }

    override fun fetch(request: DataStoreRequest, success: (Success<T>) -> Unit, error: (DataStoreError<T>) -> Unit) {
        executor.execute {
            val result = fetch(request)
            when (result) {
                is Success<T> -> success(result)
                is DataStoreError<T> -> error(result)
            }
        }
    }


}
