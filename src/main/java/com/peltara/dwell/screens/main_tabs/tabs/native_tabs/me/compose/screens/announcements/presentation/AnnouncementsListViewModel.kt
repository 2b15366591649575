/*
 * Backs the announcements list screen. On creation it reports the list as viewed to the
 * repository, and it exposes a paged announcement flow cached in the view model's scope. Opening
 * an announcement marks it read, both on the object and in AnnouncementManager, before posting it
 * as a one-shot event. Tapping settings posts a separate event. When the view model is cleared,
 * the manager's last-viewed time is reset.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.presentation

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.repository.announcement_repository.AnnouncementRepository
import com.peltara.dwell.managers.announcements.AnnouncementManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.utils.runAsyncVS

import kotlinx.coroutines.flow.Flow

class AnnouncementsListViewModel(
    private val repo: AnnouncementRepository
) : BaseViewModel() {

    private fun announcementsViewed() {
        runAsyncVS(this) {
            val result = repo.announcementsViewed()
            result.resultMessage()
        }
    }

    override fun onCleared() {
        super.onCleared()
        AnnouncementManager.shared().resetLastViewedAt()
    }

    val openAnnouncementSettings = SingleLiveEvent<Boolean>()
    fun openAnnouncementSettings() {
        openAnnouncementSettings.postValue(true)
    }

    val openAnnouncementDetails = SingleLiveEvent<Announcement>()
    fun openAnnouncementDetails(announcement: Announcement) {
        // The flag is set on the same instance that is posted below, so the receiver gets it
        // already marked read.
        announcement.isRead = true
        AnnouncementManager.shared().markAsRead(announcement)
        openAnnouncementDetails.postValue(announcement)
    }

    val announcementPagingSource: Flow<PagingData<Announcement>> =
        repo.getAnnouncementsPaging().cachedIn(viewModelScope)

    init {
        announcementsViewed()
    }
}
