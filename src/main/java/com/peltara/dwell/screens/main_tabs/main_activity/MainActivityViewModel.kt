/*
 * Routes what the screens and the event bus hand this model into interactor calls, and sends the
 * outcome back through the SingleLiveEvent fields that MainActivity observes. An incoming
 * PlayableItem is first turned into an AudioTracksContainer by fetchContainer, and only then
 * played, read, queued or shown in an action sheet. The `loading` flag is raised before each
 * asynchronous fetch and lowered when it ends. Work that touches the network or the database runs
 * through `launch` on the IO dispatcher. newProcessedContainer carries the chosen container from
 * the action sheet to the later playlist-picker or voice-picker callbacks, so it must be set
 * before those screens are opened.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v4.content_subscription.SubscriptionType
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.events.DownloadAllEvent
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.events.PlayAllEvent
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.managers.DwellReviewManager
import com.peltara.dwell.managers.high_value_user_tracker.HighValueUserTrackerManager
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.notification_prompt.NotificationPromptManager
import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.ActionContainer
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AddidionalActionListener
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.ShowListeningPlanAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.utils.IContentHelper
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.IResourceProvider
import com.peltara.dwell.utils.ResourceUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The main screen's model: plays, queues, downloads and shares what the screens hand it, builds the
 * item action sheet, turns notifications and deep links into screens, and asks MainActivity for
 * screens and dialogs through navigationAction. It also serves the bus events that EventHandler
 * routes to it (Listener).
 */
class MainActivityViewModel(
    val interactor: IMainActivityInteractor,
    private val contentHelper: IContentHelper,
    private val sharingHelper: ISharingHelper,
    private val networkState: INetworkState,
    private val dwellReviewManager: DwellReviewManager,
    private val reviewManager: ReviewManager,
    private val notificationPromptManager: NotificationPromptManager,
    private val valtRepo: VALTRepo,
    private val db: DwellDataBase,
    private val listeningPlanRepository: ListeningPlanRepository,
    private val contentSubscriptionRepository: ContentSubscriptionRepository,
    val userPlaylistRepository: UserPlaylistRepository,
    private val userRepository: UserRepository,
    private val highValueUserTrackerManager: HighValueUserTrackerManager,
) : BaseViewModel(), Listener {

    /** Toast texts the activity shows for failures and confirmations. */
    enum class Message {
        TRACK_COMING_SOON,
        /**
         * The `_OFFLINE` variants are picked when networkState reports offline at the moment the
         * failure is handled.
         */
        FETCH_TRACK_INFO_FAILED,
        FETCH_TRACK_INFO_FAILED_OFFLINE,
        ADDED_TO_QUEUE,
        SAVED_TO_DOWNLOADS,
        ADD_LISTENING_PLAN_TO_QUEUE,
        ADD_BOOK_TO_QUEUE,
        GAIN_FOCUS_FAILED,
        SHARE_ERROR,
        SHARE_ERROR_OFFLINE
    }

    /**
     * This is the ResourceUtils object itself, not an injected dependency.
     */
    val resourceProvider: IResourceProvider = ResourceUtils

    /**
     * Only the two sendNavAction overloads write to this. Each action carries the case, optional
     * data and the animate and close-all flags.
     */
    val navigationAction = SingleLiveEvent<NavigationActon?>()
    /** A Message, a String or an ActionToastData to show. */
    val activityMessage = SingleLiveEvent<Any>()
    val unsubscribeAction = SingleLiveEvent<ActionContainer>()
    val switchToPlayerScreenAction = SingleLiveEvent<Boolean>()
    val showReaderActions = SingleLiveEvent<ActionContainer>()
    val showPlayerActions = SingleLiveEvent<ActionContainer>()
    /**
     * Goes true when playback starts through didStartPlayback. Otherwise it mirrors whether the
     * interactor has a current track.
     */
    val miniPlayerState = SingleLiveEvent<Boolean>()
    /** A container, ContainerAction or ShowListeningPlanAction for the tabs to open. */
    val showContainerAction = SingleLiveEvent<Any>()
    val showAnnouncement = SingleLiveEvent<String>()
    val shareLink = SingleLiveEvent<String>()
    /**
     * Toggled only by the bus-driven pauseDownloads (false) and resumeDownloads (true).
     */
    val downloading = SingleLiveEvent<Boolean>()
    /**
     * Posted only when requestReviewFlow succeeds. The activity hands the value back to
     * launchReviewFlow.
     */
    val reviewInfo = SingleLiveEvent<ReviewInfo>()

    /** The container an action sheet, playlist picker or voice picker is working on. */
    // Its setter takes another JVM name: setNewProcessedContainer below is the one callers use.
    @set:JvmName("assignNewProcessedContainer")
    var newProcessedContainer: AudioTracksContainer? = null

    /**
     * Read from UserState on every access, so it follows login and logout without being cached.
     */
    val loggedIn: Boolean
        get() = UserState.isLoggedIn()

    /**
     * Wires bus events to the Listener overrides below. It is unregistered in onCleared, so a
     * cleared model stops receiving events.
     */
    private val eventHandler = EventHandler(this)

    // The interactor must be prepared before use (restores the last played track, connects billing).
    init { interactor.prepareToUse() }

    override fun onCleared() {
        // Unregistering before super keeps bus events from reaching a model whose scope is being
        // cancelled.
        eventHandler.unRegister()
        super.onCleared()
    }

    /**
     * Runs the block in viewModelScope on the IO dispatcher. It is cancelled with the model, and
     * its blocks post to the live events rather than touching views.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.IO, block = block)

    fun setNewProcessedContainer(container: AudioTracksContainer?) {
        newProcessedContainer = container
    }

    /**
     * With the defaults, the screen animates in and the other screens are left open. Pass
     * closeAllScreen = true to clear them first.
     */
    fun sendNavAction(case: NavigationCase, data: Any? = null, animate: Boolean = true, closeAllScreen: Boolean = false) {
        sendNavAction(NavigationActon(case, data, animate, closeAllScreen))
    }

    fun sendNavAction(action: NavigationActon) {
        navigationAction.postValue(action)
    }

    fun sendAdditionalActionMsg(action: AdditionalAction) {
        // Nothing is shown when actionMsg returns null for this action.
        actionMsg(this, action)?.let { activityMessage.postValue(it) }
    }

    /** Called when the activity starts: refreshes the user and asks for a review when it is due. */
    fun reload() {
        launch {
            // The user refresh finishes before the review check, because both run in the same
            // coroutine.
            interactor.updateUser()
            if (dwellReviewManager.shouldShowReviewDialog()) {
                // The completion listener fires asynchronously, so reviewInfo may arrive after
                // reload has returned. A failed request posts nothing.
                reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) reviewInfo.postValue(task.result)
                }
            }
        }
        // Runs at once, without waiting for the coroutine above.
        showMiniPlayerIfNeed()
    }

    fun launchReviewFlow(activity: Activity, info: ReviewInfo) {
        // Completion is forwarded to onReviewFlowFinished with the task's success flag.
        reviewManager.launchReviewFlow(activity, info).addOnCompleteListener { onReviewFlowFinished(it.isSuccessful) }
    }

    fun onReviewFlowFinished(success: Boolean) {
        // A failed flow leaves the review reminder state untouched.
        if (success) dwellReviewManager.handleRemindMeLaterAction()
    }

    // region Playback

    private fun isLocked(container: AudioTracksContainer) = !UserState.isUnLocked(container)

    fun handlePlayAction(container: AudioTracksContainer) {
        // A locked item never reaches the interactor. The dialog gets the item type so it can
        // describe what is locked.
        if (isLocked(container)) {
            sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, container.itemType())
            return
        }
        interactor.addAndPlay(container)
        didStartPlayback()
    }

    /**
     * Same lock gate as handlePlayAction, but the container is added in read mode and the player
     * screen is asked to switch.
     */
    fun handleReadAction(container: AudioTracksContainer) {
        if (isLocked(container)) {
            sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, container.itemType())
            return
        }
        interactor.addAndRead(container)
        didStartPlayback()
        // False is the value read-mode starts send; the playable-item path in
        // handleContainerAction sends the same.
        switchToPlayerScreenAction.postValue(false)
    }

    /**
     * Every successful start path calls this, so the high-value tracker counts each playback start
     * and the mini player appears.
     */
    private fun didStartPlayback() {
        highValueUserTrackerManager.onContentPlayed()
        miniPlayerState.postValue(true)
    }

    /** Fetches the item's container and plays, reads or force-plays it as the item asks. */
    override fun handleContainerAction(item: PlayableItem) {
        // The lock check uses the item's source object type, before any network fetch.
        if (!UserState.isUnLocked(item)) {
            sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, item.sourcreObjectType)
            return
        }
        fetchContainer(item) { container ->
            when {
                // forceReadMode is checked first, so an item with both flags set is read, not
                // force-played.
                item.forceReadMode -> {
                    interactor.addAndRead(container)
                    switchToPlayerScreenAction.postValue(false)
                }
                item.forcePlayMode -> interactor.addAndForcePlay(container)
                else -> interactor.addAndPlay(container)
            }
            didStartPlayback()
        }
    }

    /**
     * Resolves a PlayableItem into its container through the interactor's callback. Loading is on
     * only while the fetch runs.
     */
    private fun fetchContainer(item: PlayableItem, block: (AudioTracksContainer) -> Unit) {
        loading.postValue(true)
        interactor.fetchTrack(item) { container ->
            loading.postValue(false)
            // A null container means the fetch failed. The block is skipped and only the failure
            // toast is posted.
            if (container == null) {
                activityMessage.postValue(
                    if (networkState.isOffline()) Message.FETCH_TRACK_INFO_FAILED_OFFLINE else Message.FETCH_TRACK_INFO_FAILED
                )
            } else {
                block(container)
            }
        }
    }

    override fun addToQueueOrDownloadAction(item: PlayableItem) {
        // The item's own context is used when it has one, otherwise DEFAULT. Its lock state is
        // passed on so the sheet can mark locked actions.
        fetchContainer(item) { container ->
            launch {
                showAdditionalActionsFor(
                    container, item.context ?: AdditionalActionContext.DEFAULT, item, !UserState.isUnLocked(item)
                )
            }
        }
    }

    override fun handlePlayableAction(event: PlayableEvent) {
        val container = event.playableItem
        // With playImediatly false, the sheet opens instead of playback.
        if (event.playImediatly) {
            handlePlayAction(container)
        } else {
            launch {
                // Wraps the container in a fresh PlayableItem with false as the second argument,
                // because the event carries no item of its own.
                showAdditionalActionsFor(container, event.context, PlayableItem(container, false), isLocked(container))
            }
        }
    }

    override fun handlePlayAllAction(event: PlayAllEvent) {
        // Locked containers are dropped silently. For example, three containers with one locked
        // play as two.
        val containers = event.containers.filter { UserState.isUnLocked(it) }
        // When every container is locked, nothing plays and didStartPlayback is not called.
        if (containers.isEmpty()) return
        interactor.addAndPlayAll(containers)
        didStartPlayback()
    }

    override fun showAndPlayEvent(action: ContainerAction, item: PlayableItem?) {
        // The container screen is shown before playback starts, and playback runs only when an
        // item is given.
        showContainerAction.postValue(action)
        item?.let { handleContainerAction(it) }
    }

    fun showFullScreenPlayer() {
        sendNavAction(NavigationCase.SHOW_PLAYER)
    }

    fun showMiniPlayerIfNeed() {
        // Also hides the mini player when there is no current track, because the flag is posted
        // either way.
        miniPlayerState.postValue(interactor.hasCurrentlyPlayingTrack())
    }

    fun hideMiniPlayer() {
        miniPlayerState.postValue(false)
    }

    // endregion

    // region Action sheet

    /** Builds the action sheet for the container and asks the activity to show it. */
    suspend fun showAdditionalActionsFor(
        container: AudioTracksContainer,
        context: AdditionalActionContext,
        playableItem: PlayableItem,
        isLocked: Boolean
    ) {
        // Loading is raised again here, because callers such as fetchContainer have already
        // lowered it.
        loading.postValue(true)
        // When the interactor builds no sheet, loading clears at once and nothing is shown.
        val actionContainer = interactor.additionalActionFor(container, context, playableItem) ?: return hideLoading(0L)
        actionContainer.isLockedForUser = isLocked
        sendNavAction(
            NavigationCase.SHOW_ADDITIONAL_ACTION_DIALOG,
            actionContainer
        )
        // The 300 ms delay keeps the spinner up briefly after the dialog is requested.
        hideLoading(300L)
    }

    /**
     * Entry point for a bare container. It uses the DEFAULT context and a fresh PlayableItem, and
     * locks the sheet by the container's own state.
     */
    fun showAdditionalActionsFor(container: AudioTracksContainer) {
        launch { showAdditionalActionsFor(container, AdditionalActionContext.DEFAULT, PlayableItem(container, false), isLocked(container)) }
    }

    fun showAdditionalActionsFor(item: PlayableItem) {
        // Same path as the bus event: the item is fetched first, then the sheet opens.
        addToQueueOrDownloadAction(item)
    }

    /** The sheet for a playlist's track; its actions go to listener instead of this model. */
    fun showAdditionalActionsForPlayListItem(item: PlayableItem, context: AdditionalActionContext, listener: AddidionalActionListener?) {
        // Mirrors the suspend showAdditionalActionsFor but sends a Pair, so the activity routes
        // the chosen action to the given listener.
        fetchContainer(item) { container ->
            launch {
                loading.postValue(true)
                // Returns from the launched block with loading cleared, so no dialog opens.
                val actionContainer = interactor.additionalActionFor(container, context, item) ?: return@launch hideLoading(0L)
                actionContainer.isLockedForUser = !UserState.isUnLocked(item)
                sendNavAction(NavigationCase.SHOW_ADDITIONAL_ACTION_DIALOG, Pair(actionContainer, listener))
                hideLoading(300L)
            }
        }
    }

    /**
     * No loading flag and no navigation: the sheet goes straight to showPlayerActions. A null
     * result shows nothing.
     */
    fun showAdditionalActionsForPlayer(container: AudioTracksContainer) {
        launch {
            interactor.additionalActionFor(container, AdditionalActionContext.PLAYER, PlayableItem(container, false))
                ?.let { showPlayerActions.postValue(it) }
        }
    }

    /**
     * Builds the sheet with the PLAYER context, like the player variant, and differs only in
     * posting to showReaderActions.
     */
    fun showAdditionalActionsForReader(container: AudioTracksContainer) {
        launch {
            interactor.additionalActionFor(container, AdditionalActionContext.PLAYER, PlayableItem(container, false))
                ?.let { showReaderActions.postValue(it) }
        }
    }

    private fun hideLoading(delayMs: Long) {
        // Runs in viewModelScope's default Main dispatcher, not IO. Because it is launched
        // separately, callers return before loading clears.
        viewModelScope.launch {
            delay(delayMs)
            loading.postValue(false)
        }
    }

    /**
     * Handles the choice made in an action sheet. Each branch either calls the interactor and
     * posts the matching toast, or opens a screen. Actions not listed do nothing.
     */
    fun handleAdditionalOnContainer(action: AdditionalAction, container: AudioTracksContainer) {
        when (action) {
            AdditionalAction.ADD_TO_FAVORITES -> addToFavorite(container)
            AdditionalAction.REMOVE_FROM_FAVORITES -> {
                interactor.removeFromFavorites(container)
                sendAdditionalActionMsg(action)
            }
            AdditionalAction.ADD_TO_DOWNLOADS -> {
                // Stored for didSelectVAToDownload, which reads it after the voice picker closes.
                newProcessedContainer = container
                // When interactor.isRandomVoiceArtistPreferred() is true, the user picks a voice,
                // and the choice comes back through didSelectVAToDownload. Otherwise the preferred
                // voice id is used right away.
                if (interactor.isRandomVoiceArtistPreferred()) {
                    sendNavAction(NavigationCase.SHOW_VOICE_TO_DOWNLOAD)
                } else {
                    didSelectVAToDownload(interactor.preferredVoiceArtistId())
                }
            }
            AdditionalAction.REMOVE_FROM_DOWNLOADS -> {
                interactor.removeFromDownloads(container)
                sendAdditionalActionMsg(action)
            }
            AdditionalAction.SHARE -> shareContainer(container)
            AdditionalAction.ADD_TO_QUEUE -> {
                // Queues from the first track. A container with no tracks passes 0 as the track
                // id.
                interactor.addToQueue(container, container.audioTracks.firstOrNull()?.trackId ?: 0L)
                sendAdditionalActionMsg(action)
                showMiniPlayerIfNeed()
            }
            AdditionalAction.ADD_TO_PLAYLIST -> addToPlaylist(container)
            AdditionalAction.GO_TO_QUEUE -> sendNavAction(NavigationCase.SHOW_QUEUE)
            AdditionalAction.SHOW_CONTAINER, AdditionalAction.LEARN_MORE -> {
                // The player is hidden first, so the container screen is not opened underneath it.
                sendNavAction(NavigationCase.HIDE_PLAYER)
                showContainerAction.postValue(container)
            }
            AdditionalAction.LISTEN -> {
                // Unlike handlePlayAction, an unlocked container here is force-played.
                if (isLocked(container)) {
                    sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, container.itemType())
                } else {
                    interactor.addAndForcePlay(container)
                    didStartPlayback()
                }
            }
            AdditionalAction.READ -> handleReadAction(container)
            AdditionalAction.PLAY_COMPANION_VERSE -> {
                // Keeps only the companion-verse tracks. For example, 5 tracks with 2 companion
                // verses play as a copy that has the same id and metadata and only those 2 tracks.
                val verses = container.audioTracks.filter { it.isCompanionVerseTrack() }
                handlePlayAction(
                    if (verses.isEmpty()) container else with(container) {
                        AudioTracksContainer(id, itemType, verses, isAvailableForSamplePlanUsers, artworkPrimaryColor, title, subTitle, subSubTitle, friendlyType)
                    }
                )
            }
            AdditionalAction.START_OVER -> interactor.startOverContainer(container)
            AdditionalAction.MARK_AS_COMPLETE -> interactor.markContainerAsComplete(container)
            AdditionalAction.REMOVE_FROM_KEEP_LISTENING -> interactor.removeFromKeepListening(container)
            // Builds a single-action container so the unsubscribe prompt knows which plan and
            // action it confirms.
            AdditionalAction.CANCEL_PLAN ->
                unsubscribeAction.postValue(ActionContainer(container, PlayableItem(container, false), listOf(action)))
            AdditionalAction.ADD_REMINDER, AdditionalAction.EDIT_REMINDER ->
                sendNavAction(NavigationCase.SHOW_NOTIFICATIONS_SETTINGS)
            else -> {}
        }
    }

    fun showCancelListeningPlanSubscribtionPrompt(container: ActionContainer) {
        unsubscribeAction.postValue(container)
    }

    fun unsubscribe(planId: Long) {
        // Runs on IO because the repository call is a suspend call.
        launch { listeningPlanRepository.unsubscribe(planId) }
    }

    fun unsubscribeFromSeries(seriesId: Long) {
        // Removes the SERIES subscription keyed by the series id.
        launch { contentSubscriptionRepository.deleteSubscription(SubscriptionType.SERIES, seriesId) }
    }

    fun addToFavorite(container: AudioTracksContainer) {
        interactor.addToFavorites(container)
        // The toast is posted right after the interactor call, without waiting for a result.
        sendAdditionalActionMsg(AdditionalAction.ADD_TO_FAVORITES)
    }

    /** Opens the playlist picker for the container (read back as newProcessedContainer). */
    fun addToPlaylist(container: AudioTracksContainer) {
        // Set before navigation so the picker's result can be applied to this container.
        newProcessedContainer = container
        sendNavAction(NavigationCase.ADD_TO_PLAYLIST_DIALOG, container)
    }

    fun shareContainer(container: AudioTracksContainer) {
        launch {
            loading.postValue(true)
            // fetchShareUrlFromContainer returns its result directly, so it runs inside this IO
            // coroutine.
            val result = sharingHelper.fetchShareUrlFromContainer(container)
            loading.postValue(false)
            // On success, both the link and the SHARE toast are posted. Any failure posts an
            // offline or generic share error instead.
            if (result is RequestResult.Success) {
                shareLink.postValue(result.data)
                sendAdditionalActionMsg(AdditionalAction.SHARE)
            } else {
                activityMessage.postValue(if (networkState.isOffline()) Message.SHARE_ERROR_OFFLINE else Message.SHARE_ERROR)
            }
        }
    }

    // endregion

    // region Downloads

    /** The voice picker's choice: downloads the container the sheet was opened for. */
    fun didSelectVAToDownload(vaId: String) {
        // Without a container set by the sheet or the playlist path, the choice is ignored.
        val container = newProcessedContainer ?: return
        launch {
            downloadContainer(container, vaId)
            // The toast is posted after downloadContainer returns.
            sendAdditionalActionMsg(AdditionalAction.ADD_TO_DOWNLOADS)
        }
    }

    /** An empty voice id means the user's preferred voice. */
    internal fun resolveDownloadVa(container: AudioTracksContainer, vaID: String): String =
        vaID.ifEmpty { interactor.preferredVoiceArtistId() }

    override fun handleDownloadAllAction(event: DownloadAllEvent) {
        // Only unlocked containers are passed on, always with the preferred voice id.
        executeDownloadAll(event.containers.filter { UserState.isUnLocked(it) }, interactor.preferredVoiceArtistId())
    }

    override fun pauseDownloads() {
        downloading.postValue(false)
    }

    override fun resumeDownloads() {
        downloading.postValue(true)
    }

    // endregion

    // region Account, purchases, reminders

    override fun logOutAction(event: LogoutEvent) {
        // The interactor processes the logout before the activity is told to navigate to the
        // logout screen.
        interactor.processLogOut(event)
        sendNavAction(NavigationCase.LOG_OUT)
    }

    override fun restorePurchase() {
        // Loading stays on until the interactor's callback. A null message clears loading without
        // a toast.
        loading.postValue(true)
        interactor.restorePurchase { message ->
            loading.postValue(false)
            message?.let { activityMessage.postValue(it) }
        }
    }

    override fun closeOnboarding() {
        sendNavAction(NavigationCase.CLOSE_ALL_MODAL_WINDOWS)
    }

    override fun showPurchasesScreen(restore: Boolean, source: String?) {
        // Only the source is sent as navigation data.
        sendNavAction(NavigationCase.SHOW_PURCHASE_SCREEN, source)
    }

    fun showUnlockContentDialog() {
        sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG)
    }

    fun showReminderSettings(reminderInfo: ReminderInfo) {
        sendNavAction(NavigationCase.SHOW_NOTIFICATIONS_SETTINGS, reminderInfo)
    }

    /** Whether the user is on the no-card trial, whose days-left dialog shows after login. */
    suspend fun isOnNoCardTrial(): Boolean =
        userRepository.currentUser()?.subscription?.subscriptionType == "no_card_trial"

    fun showSetDailyListenReminder() {
        sendNavAction(NavigationCase.SHOW_NOTIFICATIONS_SETTINGS)
    }

    // endregion

    // region Notifications and deep links

    fun handleDeepLink(uri: Uri) {
        // The link's text is handed to DwellUrlHelper unchanged.
        DwellUrlHelper.handleUrl(uri.toString())
    }

    /** Opens what a notification's intent points at: an item to play, a plan, an announcement or a link. */
    fun processIntent(intent: Intent) {
        // Building the helper reads and removes the notification extras. Processing the same
        // intent again therefore yields null for the data already consumed.
        when (val notification = RemoteNotificationHelper(intent).getNotificationData()) {
            is DwellNotification.DwellContent -> handleContainerAction(notification.item)
            is DwellNotification.ListeningPlan ->
                showContainerAction.postValue(ShowListeningPlanAction(notification.listeningPlanId))
            is DwellNotification.DailyListen ->
                handleContainerAction(PlayableItem(SourceType.AudioTrack.value, notification.audioTrackId.toLong()))
            is DwellNotification.Announcement -> showAnnouncement.postValue(notification.announcementId)
            is DwellNotification.DeepLink -> DwellUrlHelper.handleUrl(notification.url)
            // An intent with no recognised notification data is ignored.
            null -> {}
        }
    }

    // endregion
}
