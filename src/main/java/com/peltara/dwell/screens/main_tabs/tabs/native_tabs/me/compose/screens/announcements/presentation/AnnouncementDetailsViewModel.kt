/*
 * Holds the state for one announcement's detail screen and turns user actions into one-shot events
 * for the view to act on. If no announcement object is passed in, init fetches it by id while
 * showing loading, and fills announcementState on success. A failed fetch, or a missing id, posts
 * closeAllAction instead. onAction routes a button's URL: URLs starting with "peltara" go to
 * DwellUrlHelper, share buttons emit shareLink, and all others emit openBrowser.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.announcement_repository.AnnouncementRepository
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.models.v4.announcment.AnnouncmentBtnInfo
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AnnouncementDetailsViewModel(
    val announcement: Announcement?,
    private val announcementId: String?,
    private val repo: AnnouncementRepository
) : BaseViewModel() {

    val backAction = SingleLiveEvent<Boolean>()
    val closeAllAction = SingleLiveEvent<Boolean>()
    /**
     * Starts as the passed announcement, so it stays null until the fetch in init succeeds.
     */
    var announcementState = mutableStateOf(announcement)
    val shareLink = SingleLiveEvent<String>()
    val openBrowser = SingleLiveEvent<String>()

    /**
     * cachedIn keeps the loaded pages across collectors for as long as viewModelScope lives.
     */
    val announcementPagingSource: Flow<PagingData<Announcement>> =
        repo.getAnnouncementsPaging().cachedIn(viewModelScope)

    init {
        if (announcement == null) {
            if (announcementId != null) {
                showLoading()
                viewModelScope.launch {
                    val result = repo.getAnnouncement(announcementId)
                    // Runs before the result is checked, so loading clears on both success and
                    // failure.
                    hideLoading()
                    if (result is RequestResult.Success) {
                        announcementState.value = result.data
                    } else {
                        closeAllAction.postValue(true)
                    }
                }
            } else {
                closeAllAction.postValue(true)
            }
        }
    }

    fun onAction(info: AnnouncmentBtnInfo) {
        val url = info.url
        // startsWith here is case-sensitive, so a URL starting with "Peltara" falls through to the
        // share or browser branch.
        if (url.startsWith("peltara")) {
            DwellUrlHelper.handleUrl(url)
        } else {
            if (info.isShareAction()) {
                openShareLink(url)
            } else {
                openBrowser.postValue(url)
            }
        }
    }

    fun onDoneClick() {
        backAction.postValue(true)
    }

    fun openShareLink(link: String) {
        shareLink.postValue(link)
    }
}
