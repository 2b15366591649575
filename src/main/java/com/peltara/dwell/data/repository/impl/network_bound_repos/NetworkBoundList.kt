/*
 * Keeps an in-memory list that is loaded from a JSON file and refreshed from the network, then
 * published through LiveData and one change callback. loadFromStorage reads the file on a
 * single-thread executor. A non-empty result goes to updateList. An empty result resets the
 * threshold repo and calls update(), which runs apiCall on the same executor and, on a non-null
 * body, calls updateList and marks the threshold. updateList swaps currentList, posts to the
 * LiveData and then calls the listener. The instance registers with EventBus when it is
 * constructed, so a network-change event while online and with an empty list triggers update().
 */
package com.peltara.dwell.data.repository.impl.network_bound_repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltara.dwell.data.api.utils.DwellCall
import com.peltara.dwell.data.repository.impl.UpdatePeriodThreshHoldRepo
import com.peltara.dwell.events.NetworkChangedEvent
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper
import com.peltara.dwell.utils.dwell_cache.FileCache
import com.peltara.dwell.utils.runAsync
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

abstract class NetworkBoundList<T>(cache: FileCache = FileCache.userDataCache()) : KoinComponent {

    private val helper = DwellFilesHelper(cache)

    private val listLD = MutableLiveData<List<T>>()
    /**
     * Replaced wholesale rather than mutated, so a reference someone already holds keeps its old
     * snapshot.
     */
    var currentList = CopyOnWriteArrayList<T>()

    /**
     * By default falls back to currentList itself, so it stays empty unless a subclass overrides
     * it.
     */
    open fun defaultValues(): List<T> = currentList

    abstract fun storageFileName(): String

    /**
     * Resolved lazily by Koin, receiving the storage file name and 28800L as parameters.
     */
    val threshHoldRepo: UpdatePeriodThreshHoldRepo by inject {
        parametersOf(storageFileName(), 28800L)
    }
    /**
     * One thread, so file loads and API calls run one at a time in submission order.
     */
    val executor: Executor = Executors.newSingleThreadExecutor()

    private var changeListener: (() -> Unit)? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one. It fires at once if
     * availableItems is non-empty, and that includes defaults.
     */
    fun listenForChanges(changeListener: () -> Unit) {
        this.changeListener = changeListener

        if (availableItems().isNotEmpty()) {
            changeListener.invoke()
        }
    }

    open fun fetchItems(): List<T>? = emptyList()
    abstract fun apiCall(): DwellCall<List<T>>?

    fun availableItems(): List<T> {
        // For example, with currentList empty in DwellVoiceRepo, this returns the six default
        // artists.
        return currentList.ifEmpty { defaultValues() }
    }

    open fun updateList(list: List<T>) {
        // The listener is invoked only after the new list has been posted.
        runAsync {
            currentList = CopyOnWriteArrayList<T>(list)
            listLD.postValue(list)

            changeListener?.invoke()
        }
    }

    open fun saveToStorage(list: List<T>) {
        helper.saveObjectsToFile(storageFileName(), list)
    }

    open fun loadFromStorage() {
        executor.execute {
            val items: ArrayList<T> = helper.loadObjectsFromFile(storageFileName())

            if (items.isNotEmpty()) {
                updateList(items)
            } else {
                threshHoldRepo.reset()

                update()
            }
        }
    }

    /**
     * Set on the calling thread before the job is queued and cleared on the executor, so a second
     * update() is dropped while one is pending.
     */
    internal var isUpdating = false

    open fun update() {
        if (isUpdating || threshHoldRepo.isNotActive) return

        isUpdating = true

        executor.execute {
            val callResponse = apiCall()?.executeCall()

            val response: List<T>? = callResponse?.body

            // A null body leaves both the list and the threshold untouched, so a later update()
            // can try again.
            if (response != null) {
                updateList(response)
                threshHoldRepo.update()
            }

            isUpdating = false
        }
    }

    fun listLiveData(): LiveData<List<T>> {
        // Posts the defaults when the value is unset or empty. postValue is asynchronous, so the
        // returned LiveData may still hold the old value at first.
        if (listLD.value == null || listLD.value!!.isEmpty()) {
            listLD.postValue(defaultValues())
        }

        return listLD
    }

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(event: NetworkChangedEvent) {
        if (NetworkState.shared().isOnline()) {
            // Refetches only when nothing has been loaded yet.
            if (currentList.isEmpty()) {
                update()
            }
        }
    }
}
