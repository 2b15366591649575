/*
 * Connects the main activity's commands to the app's services. Playback requests go to the
 * AudioQueueManager, download and favorites changes go to their managers, and completion or
 * progress updates go to the repositories. When it is built, the object registers itself as the
 * billing default purchase listener and passes purchase callbacks on to one optional listener, so
 * clear() must be called to undo both links. Several methods hand work to runAsync or to a
 * coroutine on Dispatchers.IO, so their effects can land after the method returns. Logout stops
 * playback, empties the queue, clears downloads and signs the user out.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import androidx.lifecycle.LiveData

import com.peltara.dwell.billing.DwellBilling
import com.peltara.dwell.billing.PurchaseState
import com.peltara.dwell.billing.PurchaseUpdateListener
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.repository.audiobooks.AudioBookRepository
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.DownloadsListRepoImplKt
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.data.repository.reminders.RemindersRepository
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.managers.high_value_user_tracker.HighValueUserTrackerManager
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.asOriginalTrackContainer
import com.peltara.dwell.managers.media_player.protocols.asRecentListenTo
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.TriggerState
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.ActionContainer
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.dwell_cache.DwellCache
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the interactor interface, and also the two billing callback interfaces so it can
 * receive purchase events and relay them.
 */
class MainActivityInteractor(
    private val queueManager: AudioQueueManager,
    private val offlineManager: OfflineManager,
    private val dwellBilling: AppBilling,
    private val userRepo: UserLocalRepo,
    private val containerRepoV3: ContainerV3Repo,
    private val favoritesManager: IFavoritesRepo,
    private val recentlyRepo: IRecentlyListenRepo,
    private val remindersRepository: RemindersRepository,
    private val audioBookRepository: AudioBookRepository,
    private val userRepository: UserRepository,
    private val highValueUserTrackerManager: HighValueUserTrackerManager,
    private val listeningPlanRepository: ListeningPlanRepository,
    private val contentSubscriptionRepository: ContentSubscriptionRepository,
) : IMainActivityInteractor,
    PurchaseUpdateListener,
    PurchaseCallback {
    /**
     * Holds a single listener: each call to listenForPurchaseState replaces the previous one, and
     * while it is null, relayed purchase events are dropped.
     */
    private var purchaseListener: PurchaseUpdateListener? = null
    /**
     * Read once at construction from the queue manager's settings; both voice-preference queries
     * go through this reference.
     */
    private var preferredVoiceRepo: PreferedVoiceRepo = queueManager.settings.preferedVoiceRepo

    init {
        // Registering here routes billing events to this object as soon as it exists; clear()
        // removes the registration.
        dwellBilling.setDefaultPurchaseListener(this)
    }

    override fun playerTrackState(): LiveData<TrackState> {
        return queueManager.trackState.liveData()
    }

    override fun restoreTrackState(): LiveData<TriggerState?> {
        return queueManager.restoreStateLD
    }

    override fun playerErrorState(): LiveData<String?> {
        return queueManager.playerErrorState
    }

    /**
     * Call when the screen goes away, so billing stops holding this object and no stale listener
     * is notified.
     */
    override fun clear() {
        this.purchaseListener = null
        dwellBilling.removeDefaultPurchaseListener(this)
    }

    override fun addAndForcePlay(container: AudioTracksContainer) {
        // Switches to play mode first, so the track starts as audio even if reader mode was
        // active; the true flag matches that.
        queueManager.playerModeRepo.setToPlayMode()
        queueManager.audioQueueRepo
            .addAndPlay(container, true)
    }

    override fun addAndPlay(container: AudioTracksContainer) {
        highValueUserTrackerManager.onContentPlayed()
        // The flag is true only outside reader mode, the same meaning as the literal true in
        // addAndForcePlay and false in addAndRead.
        queueManager.audioQueueRepo
            .addAndPlay(container, !queueManager.playerModeRepo.isReaderMode)
    }

    override fun addAndPlayAll(list: List<AudioTracksContainer>) {
        // Returning early on an empty list also keeps onContentPlayed from counting a play that
        // never happened.
        if (list.isEmpty()) {
            return
        }
        highValueUserTrackerManager.onContentPlayed()
        queueManager.audioQueueRepo.addAndPlayAll(list, !queueManager.playerModeRepo.isReaderMode)
    }

    override fun addAndPlayTrackState(): LiveData<TriggerState?> {
        return queueManager.addAndPlayState
    }

    override fun addAndRead(container: AudioTracksContainer) {
        queueManager.playerModeRepo.setToReadMode()
        queueManager.audioQueueRepo
            .addAndPlay(container, false)
    }

    override suspend fun addContainerToDownloads(container: AudioTracksContainer, bgColor: String?) {
        // Shadows the parameter, so every later step works on the fetched container that includes
        // companion verse tracks.
        val container = containerRepoV3.fetchContainerWithCompanionVerses(container)
        val companionTrack = container.audioTracks.firstOrNull {
            it.isCompanionVerseTrack()
        }
        val hasCompanionVerses = companionTrack != null
        // Records the offline entry when the content is verse-based or has a companion track. For
        // example, non-verse content with no companion track skips this step but is still
        // downloaded below.
        if (!container.isNotVerseBasedContent() || hasCompanionVerses) {
            DownloadsListRepoImplKt.addOfflineVA(container, bgColor)
        }
        offlineManager.startDownloadContainer(container)
        when (container.itemType()) {
            SourceType.AudiobookSection.value, SourceType.AudioBook.value -> {
                // This is a fire-and-forget coroutine: the suspend function returns before the
                // section texts are cached, and nothing here awaits or checks the result.
                CoroutineScope(Dispatchers.IO).launch {
                    val ids = container.audioTracks.map {
                        it.trackId
                    }
                    audioBookRepository.cacheSectionsTexts(ids)
                }
            }
        }
    }

    override fun addPlayableItemsToQueue(infos: List<PlayableItemInfoEntity>) {
        queueManager.audioQueueRepo.addPlayableItemsQueue(infos)
    }

    override fun addToFavorites(container: AudioTracksContainer) {
        favoritesManager.addToFavorites(container)
    }

    override fun addToQueue(container: AudioTracksContainer, atPosition: Long) {
        // Scripture books are expanded into chapter containers asynchronously, and atPosition is
        // not used on that path.
        if (container.sourceObjectType() == SourceType.ScriptureBook.value) {
            handleAddScriptureBookToQueue(container = container)
            return
        }
        queueManager.audioQueueRepo.addToQueue(container, atPosition)
    }


    override suspend fun additionalActionFor(
        container: AudioTracksContainer,
        additionalContext: AdditionalActionContext,
        playableItem: PlayableItem?,
    ): ActionContainer? {
        val reminders = remindersRepository.remindersFor(container)
        // Download and favorite status are read once, at the moment of the call. When no
        // playableItem is given, one is built from the container.
        val creator = AdditionalActionCreator(
            container,
            isInDownloads(container),
            isInFavorites(container),
            playableItem ?: PlayableItem(container),
            reminders,
            additionalContext,
        )
        return creator.createActionContiner()
    }

    override fun applicationDidFinished() {
        queueManager.applicationDidFinished()
    }


    override fun fetchTrack(playableItem: PlayableItem, 
        completion: (AudioTracksContainer?
    ) -> Unit) {
            // The result is delivered through completion, with null when no container is found for
            // the item.
            containerRepoV3.fetchContainer(playableItem) { container ->
                if (container != null) {
                    // Only ListenThrough items take their resume point from the recently-listened
                    // record.
                    if (container.itemType() == SourceType.ListenThrough.value) {
                        val entity = recentlyRepo.find(playableItem)
                        if (entity != null) {
                            // A recents entry with no start position falls back to the first
                            // position.
                            val at = entity.startAt() ?: ContainerPosition.firtsPosition()
                            container.resumeAt = at
                        }

                        // When the current position is on the last track with a verse index of
                        // zero or more, the resume point is reset to the first position,
                        // overriding the value just taken from recents.
                        if (container.currentTrackIndex == container.audioTracks.lastIndex 
                            && container.currentVerseIndex >= 0) {
                            container.resumeAt = ContainerPosition.firtsPosition()
                        }
                    }
                    completion(container)
                } else {
                    completion(null)
                }

            }

    }

    override fun hasCurrentlyPlayingTrack(): Boolean {
        return queueManager.hasCurrentlyPlaying()
    }

    private fun isInDownloads(container: AudioTracksContainer): Boolean {
        return offlineManager.isInDownloads(container)
    }

    override fun isInFavorites(container: AudioTracksContainer): Boolean {
        // Returns true if either the original container or the given container is a favorite; the
        // original is checked first, and only when the conversion yields one.
        val original = container.asOriginalTrackContainer()
        original?.let {
            val inFavorite = favoritesManager.isFavoriteItem(original)
            if (inFavorite) {
                return inFavorite
            }
        }
        return favoritesManager.isFavoriteItem(container)
    }

    override fun isRandomVoiceArtistPreferred(): Boolean {
        return preferredVoiceRepo.preferRandom()
    }

    override fun listenForPurchaseState(listener: PurchaseUpdateListener) {
        this.purchaseListener = listener
    }

    override fun markContainerAsComplete(container: AudioTracksContainer) {
        // All the work runs asynchronously. Only listening-plan days and experiences get a
        // completion record; every other type only has its recents progress reset.
        runAsync {
            when (container.sourceObjectType()) {
                SourceType.ListeningPlanDay.value -> {
                    listeningPlanRepository.completeDay(container.id)
                }
                SourceType.DwellExperience.value -> {
                    contentSubscriptionRepository.completeItem(
                        ItemIdentifier(container.id, SourceType.DwellExperience),
                        true,
                        true
                    )
                }
            }
            // Runs for every source type that converts to a recent-listen entry, including the two
            // handled above.
            container.asRecentListenTo()?.let {
                recentlyRepo.resetProgress(it)
            }
        }
    }

    /**
     * This and the other billing callbacks simply forward to the listener set by
     * listenForPurchaseState, if one is set.
     */
    override fun onCompleted(transaction: StoreTransaction, info: CustomerInfo) {
        purchaseListener?.onCompleted(transaction, info)
    }

    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        purchaseListener?.onError(error, userCancelled)
    }

    override fun preferredVoiceArtistId(): String {
        return preferredVoiceRepo.preferedID()
    }

    override fun prepareToUse() {
        // Runs on the player executor, so restoring the last track does not run on the caller's
        // thread.
        queueManager.playerExecutor.execute {
            queueManager.setupLastPlayedTrack()
        }
        DwellBilling.shared().connectService()
        // The three callbacks are empty, so this forced fetch is not observed here.
        dwellBilling.fetchPurchases({ }, { }, { }, force = true)
        DwellCache.shared().clearCache()
        NotificationUtils.updateFCMToken()

        DwellBilling.shared().verifyPurchasesAcknowledgmentAfterAppResumed()
    }

    override fun processLogOut(event: LogoutEvent) {
        // Wipes the user's favourites, recents, plans, playlists, reminders... (LogoutHelper)
        val syncManager = DependencyProvider.syncManager()
        // Reminders, sync and user logout run asynchronously, while the playback and download
        // teardown below proceeds without waiting for them.
        runAsync {
            remindersRepository.disableAllReminders()
            syncManager.processLogout { }
            userRepository.processLogout()
        }
        queueManager.stopMedia()
        queueManager.audioQueueRepo.clearQueue()
        // A user-initiated logout calls clearAllDownloads; any other logout calls
        // clearAllDownloadsWithoutRemoving instead.
        if (event.userInitiated) {
            offlineManager.clearAllDownloads()
        } else {
            offlineManager.clearAllDownloadsWithoutRemoving()
        }
        userRepo.logOut()
    }

    override fun purchaseWasUpdated(state: PurchaseState) {
        purchaseListener?.purchaseWasUpdated(state)
    }

    override fun removeFromDownloads(container: AudioTracksContainer) {
        // Finds the stored download by isEqualTo rather than by reference. If there is no match,
        // nothing is removed.
        val offlineContainer = offlineManager.allDownloadContainers().find {
            it.isEqualTo(container)
        }
        offlineContainer?.let {
            offlineManager.removeContainer(offlineContainer)
        }
    }

    override fun removeFromFavorites(container: AudioTracksContainer) {
        // Removes both the original and the given container, matching the two checks in
        // isInFavorites.
        val original = container.asOriginalTrackContainer()
        original?.let {
            favoritesManager.removeFromFavorites(original)
        }
        favoritesManager.removeFromFavorites(container)
    }

    override fun removeFromKeepListening(container: AudioTracksContainer) {
        val recentlyListen = container.asRecentListenTo()
        // Only containers that convert to a recent-listen entry are affected, and their progress
        // is reset asynchronously.
        recentlyListen?.let {
            runAsync { recentlyRepo.resetProgress(it) }
        }
    }

    override fun restorePurchase(function: (String?) -> Unit) {
        dwellBilling.restorePurchases {
            function.invoke(it)
        }
    }

    override fun saveQueueState() {
        queueManager.saveState()
    }

    override fun startOverContainer(container: AudioTracksContainer) {
        // Resets the resume point and saves it to recents before asking the queue manager to
        // restart, so the restart starts from the beginning.
        container.resumeAt = ContainerPosition.firtsPosition()
        container.asRecentListenTo()?.let {
            recentlyRepo.add(it)
        }

        queueManager.restartCurrentContainerAfterStartOverAction()
    }

    override fun updateUser() {
        userRepo.update()
    }

    private fun handleAddScriptureBookToQueue(container: AudioTracksContainer) {
        runAsync {
            // Loads the chapters by book id inside runAsync and adds them to the queue, with no
            // position argument.
            val chapters = containerRepoV3.fetchScriptureBookChaptersContainers(container.id)
            queueManager.audioQueueRepo.addItemsToQueue(chapters)
        }
    }
}
