/*
 * Backs the main tabbed screen by turning event-bus messages and direct calls into observable
 * events and Compose state. It registers with the event bus when created and unregisters in
 * onCleared, so its subscriber methods receive events only between those two points. Navigation
 * requests go out through navigationActions, content actions through showContainerAction, and
 * popups through popUpMessageState. The announcement badge is derived from the current user
 * LiveData, which also pushes the user's last-viewed time into the shared announcement manager.
 */
package com.peltara.dwell.screens.main_tabs.tabs

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.repository.announcement_repository.AnnouncementRepository
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.managers.announcements.AnnouncementManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.models.domain.PopUpMessageAction
import com.peltara.dwell.models.domain.PopupMessageDomainModel
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.settings.compose.alexa.AlexaAuthorizeAction
import com.peltara.dwell.screens.settings.compose.alexa.AlexaSettingsAction
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.OpenYotoAction
import com.peltara.dwell.utils.IContentHelper
import com.peltara.dwell.utils.runAsyncVS
import java.util.Objects
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TabsViewModel(
    private val contentHelper: IContentHelper,
    private val userRepository: UserRepository,
    val popupMessageManager: PopupMessageManager,
    private val announcementRepository: AnnouncementRepository,
    private val userPlaylistRepository: UserPlaylistRepository,
    private val eventBus: EventBus = EventBus.getDefault()
) : ViewModel() {

    /**
     * Pairs with the register call in init; without it the bus would keep a reference to this
     * cleared ViewModel and go on delivering events to it.
     */
    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    var outState: Bundle? = null

    val miniPlayerState = SingleLiveEvent<Boolean>()
    val showContainerAction = SingleLiveEvent<Any>()
    val pushFromContainerAction = SingleLiveEvent<ContainerAction>()
    val shareLink = SingleLiveEvent<String>()
    /**
     * Recomputed from the current user; it is true only when both user flags are true, so a null
     * user or a null flag yields false.
     */
    val showAnnouncementBadge = MediatorLiveData<Boolean>()
    val announcementManager = AnnouncementManager.shared()

    val navigationActions =
        SingleLiveEvent<NavigationActon>()

    /**
     * Null means no popup is shown; showPopupMessage and hidePopupMessage are the two writers.
     */
    val popUpMessageState: MutableState<PopupMessageDomainModel?> = mutableStateOf<PopupMessageDomainModel?>(null)

    val announcementFromNotification = SingleLiveEvent<Announcement>()

    val showAnnouncementsListFromNotification = SingleLiveEvent<Boolean>()

    init {
        eventBus.register(this)
        // Runs on each current-user emission. For example, showUnreadAnnouncementBadge true with
        // unreadAnnouncements false posts false.
        this.showAnnouncementBadge.addSource(
            userRepository.currentUserLiveData()
        ) { user ->
            this.announcementManager.configureLastViewedAt(user?.announcementsLastViewedAt)
            val showUnreadAnnouncementBadge = user?.showUnreadAnnouncementBadge ?: false
            val unreadAnnouncements = user?.unreadAnnouncements ?: false
            this.showAnnouncementBadge.postValue(showUnreadAnnouncementBadge && unreadAnnouncements)
        }
    }

    /**
     * A null id becomes an empty string and is still sent to the repository.
     */
    fun handleShowAnnouncement(announcementId: String?) {
        runAsyncVS {
            // On success the loaded announcement is posted. On failure the screen is told to open
            // the announcements list instead.
            when (val result = announcementRepository.getAnnouncement(announcementId.orEmpty())) {
                is RequestResult.Success -> this.announcementFromNotification.postValue(result.data)
                is RequestResult.Failure -> {
                    result.resultMessage()
                    RuntimeException("handleShowAnnouncement")
                    // Fall back to the announcements list when the single announcement can't be loaded
                    this.showAnnouncementsListFromNotification.postValue(true)
                }
            }
        }
    }

    /**
     * The action is posted unchanged, null included, so observers must handle null and tell the
     * action types apart themselves.
     */
    fun handleShowContentAction(action: Any?) {
        runAsyncVS {
            Objects.toString(action)
            this.showContainerAction.postValue(action)
        }
    }

    fun hidePopupMessage() {
        this.popUpMessageState.value = null
    }

    /**
     * The action's id is used as a popup slug. The lookup runs in viewModelScope, so it is
     * cancelled if the ViewModel is cleared first. An unknown slug returns null and shows nothing.
     */
    @Subscribe
    fun onEvent(action: PopUpMessageAction) {
        Objects.toString(action)
        val id = action.id
        viewModelScope.launch {
            val item = popupMessageManager.getPopUpMessageBySlug(id)
            item?.let { showPopupMessage(it) }
        }
    }

    /**
     * Container and native content actions take the same path into showContainerAction.
     */
    @Subscribe
    fun onEvent(action: ContainerAction) {
        handleShowContentAction(action)
    }

    @Subscribe
    fun onEvent(action: NativeContentAction) {
        handleShowContentAction(action)
    }

    /**
     * Both Alexa events pass the action itself inside the navigation action so the destination can
     * read it. The Yoto event sends only the case.
     */
    @Subscribe
    fun onEvent(action: AlexaAuthorizeAction) {
        this.navigationActions.postValue(
            NavigationActon(NavigationCase.SHOW_ALEXA_CONSENT, action)
        )
    }

    @Subscribe
    fun onEvent(action: AlexaSettingsAction) {
        this.navigationActions.postValue(
            NavigationActon(NavigationCase.SHOW_ALEXA_SETTINGS, action)
        )
    }

    @Subscribe
    fun onEvent(action: OpenYotoAction) {
        this.sendNavigationAction(NavigationCase.OPEN_YOTO)
    }

    /**
     * The link is posted as given, including null.
     */
    fun openShareLink(link: String?) {
        this.shareLink.postValue(link)
    }

    /**
     * Shared by every navigation request that carries no payload.
     */
    private fun sendNavigationAction(nc: NavigationCase) {
        this.navigationActions.postValue(NavigationActon(nc))
    }

    fun showDownloads() {
        sendNavigationAction(NavigationCase.SHOW_DOWNLOADS)
    }

    fun showPlayer() {
        sendNavigationAction(NavigationCase.SHOW_PLAYER)
    }

    /**
     * Replaces any popup already shown, so only the latest model is visible.
     */
    fun showPopupMessage(model: PopupMessageDomainModel) {
        this.popUpMessageState.value = model
    }

    fun showQueue() {
        sendNavigationAction(NavigationCase.SHOW_QUEUE)
    }

    fun showSettings() {
        sendNavigationAction(NavigationCase.SHOW_SETTINGS)
    }

}
