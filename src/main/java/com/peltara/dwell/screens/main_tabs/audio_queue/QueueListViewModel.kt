/*
 * Turns the audio queue into a list of QueueCellData rows, marks the current track, and publishes
 * the list through queueState. Whenever the manager's track info, track state or queue LiveData
 * emits, the list is rebuilt on a single background thread and posted. User actions such as
 * delete, move, select and clear are forwarded to the manager or its list delegate and are not
 * applied to the list here.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.DwellQueueItem
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.QueueItemState
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.main_tabs.audio_queue.data_models.QueueCellData
import com.peltara.dwell.utils.runAsync
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class QueueListViewModel(private val queueManager: AudioQueueManager): ViewModel() {

    /**
     * Because this is a getter, each call reads the manager's delegate again rather than keeping
     * the one present at construction.
     */
    private val queueListDelegate
        get() = queueManager.queueListDelegate

    /**
     * As a MediatorLiveData, its added sources are only observed while queueState itself has an
     * active observer.
     */
    val queueState = MediatorLiveData<List<QueueCellData>>()

    var items: CopyOnWriteArrayList<QueueItem> = CopyOnWriteArrayList()
    /**
     * A single worker thread runs rebuilds one at a time in the order they were requested, so the
     * most recent request is the last value posted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    init {
        startObserving()
        reloadData(queueManager.allPlayableItems())
    }

    /**
     * The pair holds the queue and the index of the playing item. For example, position 2 in a
     * four-item queue marks the third cell as current, and an index outside the list marks no
     * cell.
     */
    private fun reloadData(playableItems: Pair<List<DwellQueueItem>, Int>){
        executor.execute {
            val newItems = arrayListOf<QueueCellData>()
            val (queue, currentPos) = playableItems
            queue.mapIndexed { index, item ->
                val queueData = QueueCellData(item = QueueItemState(item))
                if(index == currentPos){
                    queueData.current = true
                }
                return@mapIndexed queueData
            }.forEach {
                newItems.add(it)
            }

            // postValue is required because this runs on the executor thread. If several posts
            // arrive before the main thread handles them, only the last one is delivered.
            queueState.postValue(newItems)
        }
    }

    private fun startObserving(){
        queueState.addSource(queueManager.trackInfoState.liveData()){
            reloadData(queueManager.allPlayableItems())
        }

        queueState.addSource(queueManager.trackState.liveData()){
            reloadData(queueManager.allPlayableItems())
        }

        // The queue source already emits the queue and its current index, so it is passed on
        // directly instead of querying the manager again.
        queueState.addSource(queueManager.queuState.liveData()){ pair ->
            reloadData(pair)
        }

        reloadData(queueManager.allPlayableItems())
    }

    fun clearQueue() = queueManager.clearQueue()

    fun currentItemTapped() = queueManager.restartTrackIfNeed()

    fun deleteItem(id: Int) = queueListDelegate.deleteItem(id)

    fun deleteItemByStableId(stableId: String) = queueListDelegate.deleteItemByStableId(stableId)

    fun didSelectItem(index: Int) = queueListDelegate.didSelectItem(index)

    fun moveItem(from: Int, to: Int) = queueListDelegate.moveItem(from, to)

    fun saveListState() = queueListDelegate.saveQueueState()

    fun update() {
        runAsync(this) {
            queueManager.updateQueueState()
        }
    }
}
