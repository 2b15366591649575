/*
 * Base view model for container item lists: subclasses provide paged data and a refresh, while
 * this class holds a ViewState LiveData whose loading flag drives the list screen's spinner and
 * turns item selections into PlayableItem events posted through the event sender.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.PagingData
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel

abstract class ContainerItemsViewModel(
    val eventSender: IEventSender
) : ContentViewModel() {

    /**
     * items defaults to empty and loading to true, so a state created before any load reports
     * loading.
     */
    class ViewState(
        val items: List<ContainerItemDataModel> = listOf(),
        var loading: Boolean = true
    )

    val viewState = MediatorLiveData<ViewState>()

    abstract fun refreshData()
    abstract fun paginatedLiveData(): LiveData<PagingData<ContainerItemDataModel>>

    fun viewState(): MediatorLiveData<ViewState> = viewState

    fun showLoading(show: Boolean = true) {
        val oldViewState = viewState.value ?: ViewState()
        // Changes the existing ViewState in place and posts it again, so observers receive the
        // same instance; postValue lets this run off the main thread.
        oldViewState.loading = show
        viewState.postValue(oldViewState)
    }

    override fun userSubscriptionStateChanged(subscribed: Boolean) {
        val oldViewState = viewState.value
        // Posts the current state unchanged so observers redraw after a subscription change;
        // nothing is posted if there is no state yet.
        if (oldViewState != null) viewState.postValue(oldViewState)
    }

    fun didSelect(model: ContainerItemDataModel, playAction: Boolean) {
        // A model with no item is ignored and no event is sent.
        val item = model.item ?: return
        val playableItem = PlayableItem(item, playAction)
        eventSender.post(playableItem)
    }

    fun longPressWithContext(model: ContainerItemDataModel, context: AdditionalActionContext) {
        val item = model.item ?: return
        val playableItem = PlayableItem(item, false)
        playableItem.context = context
        eventSender.post(playableItem)
    }
}
