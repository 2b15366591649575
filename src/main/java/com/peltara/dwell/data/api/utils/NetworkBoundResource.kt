package com.peltara.dwell.data.api.utils

import android.os.Looper
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.peltara.dwell.data.api.response.ApiResponse
import com.peltara.dwell.utils.AppExecutors

/**
 * Exposes one LiveData that first shows cached rows, optionally refreshes them from the network,
 * and reports each phase as a Resource.
 */
abstract class NetworkBoundResource<ResultType, RequestType>(
    val appExecutors: AppExecutors
) {
    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        // postValue is used only when the constructor runs off the main thread; later updates go
        // through setValue on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.value = Resource.loading(null)
        } else {
            result.postValue(Resource.loading(null))
        }
        val dbSource = loadFromDb()
        // The first database emission decides whether to fetch; the source is removed right away
        // so this decision runs once.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                // Re-adding the same source keeps streaming later database changes as success.
                result.addSource(dbSource) { newData ->
                    setValue(Resource.success(newData))
                }
            }
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()

        // While the call is in flight, database changes are reported as loading with the cached
        // data.
        result.addSource(dbSource) { newData ->
            setValue(Resource.loading(newData))
        }

        // Both sources are dropped before handling the response so stale loading emissions cannot
        // overwrite the outcome.
        result.addSource(apiResponse) { response ->
            result.removeSource(dbSource)
            result.removeSource(apiResponse)

            // check the response is success
            if (response.isSuccessful && response.body != null) {
                // Saving runs on the disk executor; only the follow-up LiveData wiring returns to
                // the main thread.
                appExecutors.diskIO().execute {
                    saveCallResult(processResponse(response))

                    appExecutors.mainThread().execute {
                        // we specially request a new live data, otherwise we will get immediately last cached value
                        val newDbSource = loadFromDb()
                        result.addSource(newDbSource) { newData ->
                            setValue(Resource.success(newData))
                        }
                    }
                }
            } else {
                // there was some error
                onFetchFailed()
                // On failure, cached data keeps flowing but every emission carries the error
                // message.
                result.addSource(dbSource) { newData ->
                    setValue(
                        Resource.error(
                            response.errorMsg,
                            newData
                        )
                    )
                }
            }
        }
    }

    /**
     * This method sets the value of result livedata object.
     */
    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        // Skips equal values so observers are not notified twice with the same state.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    /**
     * This method returns the result livedata object.
     */
    fun asLiveData(): LiveData<Resource<ResultType>> = result

    /**
     * This method returns the data from the local database.
     */
    @MainThread
    abstract fun loadFromDb(): LiveData<ResultType>

    /**
     * This method determines the data needs to be fetched from the network.
     * False means it wont fetch the data from network.
     */
    @MainThread
    abstract fun shouldFetch(data: ResultType?): Boolean

    /**
     * This method is responsible for making the REST API call and returns
     * LiveData with [ApiResponse], that is observed in [fetchFromNetwork].
     */
    @MainThread
    abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    /**
     * This method is called from [fetchFromNetwork] if there is any error
     * while fetching the data from network. You can create your custom logic here
     */
    @AnyThread
    abstract fun onFetchFailed()

    /**
     * Returns the body of the [ApiResponse].
     */
    @WorkerThread
    fun processResponse(response: ApiResponse<RequestType>): RequestType {
        // Only called after the caller has checked that the body is non-null.
        return response.body!!
    }

    /**
     * It saves the data received from network into the local database.
     */
    @WorkerThread
    abstract fun saveCallResult(items: RequestType)
}
