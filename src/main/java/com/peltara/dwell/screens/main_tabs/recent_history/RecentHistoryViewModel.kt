/*
 * Supplies the recent-history screen with ContainerItemDataModel items built from the repository's
 * recent-history LiveData, and turns a selection into a PlayableItem event. The repository source
 * is attached once in init, so each repository emission is mapped and reposted for as long as the
 * view model lives.
 */
package com.peltara.dwell.screens.main_tabs.recent_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.recent_history.RecentHistoryRepository
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel

class RecentHistoryViewModel(
    private val eventSender: IEventSender,
    private val recentHistoryRepository: RecentHistoryRepository
) : BaseViewModel() {

    private val viewState = MediatorLiveData<List<ContainerItemDataModel>>()
    private val closeAction = SingleLiveEvent<Boolean>()

    init{
        viewState.addSource(
            recentHistoryRepository.observeRecentHistoryLiveData()
        ){
            this.updateViewState(it)
        }
    }


    private fun updateViewState(items: List<PlayableItemInfoEntity>){
        // The mapping runs inside the base class's runAsyncWithLoading. postValue lets the result
        // be published from any thread.
        runAsyncWithLoading {
            viewState.postValue(items.map{ContainerItemDataModel(it)})
        }
    }


    fun didSelect(model: ContainerItemDataModel, shouldPlay: Boolean){
        // Models whose item is null are ignored, so no event is sent for them.
        model.item?.let{
            eventSender.post(PlayableItem(it, shouldPlay))
        }
    }



    fun observeCloseAction() : LiveData<Boolean>{
        return closeAction
    }

    fun observeViewState() : LiveData<List<ContainerItemDataModel>>{
        return viewState
    }





}
