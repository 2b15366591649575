/*
 * Holds the release announcement for the What's New screen and decides when it is shown. At
 * creation it fetches the announcement from the repository into appAnnouncement. Showing means
 * copying that value into the Compose state showWhatsNew, and null there means hidden. Closing
 * marks announcements as seen and clears the state. If the screen was opened from settings,
 * closing also fires closeSettings.
 */
package com.peltara.dwell.screens.main_tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.data.models.remote.announcement.ReleaseAnnouncementRemote
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.whats_new.WhatsNewRepository
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import com.peltara.dwell.utils.runAsyncVS
import kotlinx.coroutines.runBlocking

class WhatsNewViewModel(
    private val whatsNewRepository: WhatsNewRepository,
    private val userLocalRepo: UserLocalRepo
) : ViewModel() {

    var appAnnouncement : MutableLiveData<ReleaseAnnouncementRemote?> = MutableLiveData<ReleaseAnnouncementRemote?>()
    var showWhatsNew : MutableState<ReleaseAnnouncementRemote?> = mutableStateOf(null)
    var closeSettings : SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private var isFromSettings = false

    init {
        checkAppAnnouncements()
    }

    private fun checkAppAnnouncements(){
        runAsyncVS {
            val remote = whatsNewRepository.getFeaturesToAnnounce()
            appAnnouncement.postValue(remote)
        }
    }

    // Onboarding was already shown or the user has an active subscription
    private fun isOnboardingComplete(): Boolean {
        return userLocalRepo.hasActiveSubscription() || OnboardingManager.shared.wasShowed
    }

    private fun recheckAnnouncements(){
        runAsyncVS {
            val hasSeen = whatsNewRepository.hasSeenAnnouncements()
            if (!hasSeen && isOnboardingComplete() && showWhatsNew.value == null){
                showWhatsNew.value = appAnnouncement.value
            }
        }
    }


    fun closeSettings(){
        // Only an opening through showWhatsNew sets this flag. It is cleared before posting, so a
        // later close after triggerShowWhatsNew does not fire closeSettings again.
        if (isFromSettings){
            isFromSettings = false
            closeSettings.postValue(true)
        }
        hideWhatsNew()
    }

    fun hasAnnouncementsToShow(): Boolean {
        val hasAnnouncement = appAnnouncement.value != null
        // runBlocking holds the calling thread until the repository answers. appAnnouncement is
        // null until the init fetch posts, so this returns false before then.
        val seenAnnouncement = runBlocking { whatsNewRepository.hasSeenAnnouncements() }
        return hasAnnouncement && !seenAnnouncement && isOnboardingComplete()
    }

    fun hideWhatsNew(){
        runAsyncVS {
            whatsNewRepository.markAnnouncementsAsSeen()
            showWhatsNew.value = null
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun showWhatsNew() {
        isFromSettings = true
        showWhatsNew.value = appAnnouncement.value
    }

    fun triggerShowWhatsNew() {
        // Sets the state directly, without the seen or onboarding checks of hasAnnouncementsToShow
        // and without marking the opening as from settings.
        showWhatsNew.value = appAnnouncement.value
    }
}
