/*
 * Loads the podcast list into a state flow as soon as it is created, and resolves RSS links on
 * request, allowing them only for users whose local profile has an active subscription. Observers
 * watch viewState for list status and three event streams: rssFetchedEvent carries a success flag
 * with either the link or an error message, while closeScreen and navActions carry dismissal and
 * navigation requests. Repository calls run on Dispatchers.Default, so results are delivered with
 * emit or postValue.
 */
package com.peltara.dwell.screens.settings.compose.yoto.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.settings.compose.yoto.domain.repository.PodcastRepository
import com.peltara.dwell.screens.settings.compose.yoto.presentation.model.YotoScreenState
import com.peltara.dwell.utils.IContentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class YotoViewModel(
    private val podcastRepo: PodcastRepository,
    private val contentHelper: IContentHelper,
    private val userLocalRepo: UserLocalRepo
) : ViewModel() {

    /**
     * Starts in Loading, so anything that collects before the first fetch finishes sees a loading
     * state instead of nothing.
     */
    private var _viewState: MutableStateFlow<YotoScreenState> = MutableStateFlow(YotoScreenState.Loading)
    val viewState: StateFlow<YotoScreenState> = _viewState

    val closeScreen = SingleLiveEvent<Boolean>()

    /**
     * The flag comes first; the string is the link when the flag is true and an error message when
     * it is false, so consumers must check the flag before treating it as a URL.
     */
    val rssFetchedEvent = SingleLiveEvent<Pair<Boolean, String>>()

    var navActions = SingleLiveEvent<NavigationActon>()


    fun closeScreen() {
        closeScreen.postValue(true)
    }

    /**
     * The fetch starts at construction, so the screen needs no explicit first load; getPodcasts
     * stays public for retries.
     */
    init {
        getPodcasts()
    }

    /**
     * A Success whose data or rssUrl is null is reported as a failure, so true is only ever paired
     * with a non-null link.
     */
    fun generateRssUrl(podcastId: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = podcastRepo.generateRssLink(podcastId)
            when (result) {
                is RequestResult.Failure -> rssFetchedEvent.postValue(false to result.message)

                is RequestResult.Success -> {
                    val rssUrl = result.data?.rssUrl
                    if (rssUrl == null) {
                        rssFetchedEvent.postValue(false to "Failed to get subscription link")
                    } else {
                        rssFetchedEvent.postValue(true to rssUrl)
                    }
                }
            }
        }
    }


    fun getPodcasts() {
        viewModelScope.launch(Dispatchers.Default) {
            // Resets to Loading on every call, so a retry after an Error shows progress again.
            _viewState.emit(YotoScreenState.Loading)
            val result = podcastRepo.fetchPodcasts()
            // A null data list becomes an empty Success rather than an Error.
            when (result) {
                is RequestResult.Failure -> _viewState.emit(YotoScreenState.Error(result.message))
                is RequestResult.Success -> _viewState.emit(YotoScreenState.Success(result.data ?: emptyList()))
            }
        }
    }


    /**
     * Example: a subscriber passing null or an empty link triggers generateRssUrl, and a
     * subscriber with a non-empty link gets true plus that link at once. A non-subscriber is sent
     * to the purchase screen with purchaseInfo() as payload, whatever the link.
     */
    fun onGetYotoLinkAction(link: String?, podcastId: Long) {
        val hasSubscription = userLocalRepo.getUser().isHasActiveSubscription

        if (hasSubscription) {
            // Reuse a known link, otherwise ask the backend for one
            if (link.isNullOrEmpty()) {
                generateRssUrl(podcastId)
            } else {
                rssFetchedEvent.postValue(true to link)
            }
        } else {
            val contentInfo = contentHelper.purchaseInfo()
            sendNavAction(NavigationCase.SHOW_PURCHASE_SCREEN, contentInfo)
        }
    }

    /**
     * Packs the arguments into one NavigationActon in the given order; flagA defaults to true and
     * flagB to false.
     */
    fun sendNavAction(
        navCase: NavigationCase,
        payload: Any? = null,
        flagA: Boolean = true,
        flagB: Boolean = false
    ) {
        navActions.postValue(
            NavigationActon(
                navCase,
                payload,
                flagA,
                flagB
            )
        )
    }
}
