/*
 * Keeps the local database and the backend in step: it uploads local changes, downloads app and
 * user data newer than stored timestamps, and refreshes user lists such as subscriptions and
 * scripture books. Most network work runs as tasks on one executor, while a full user-data reload
 * runs on a separate single-thread executor with its own guard flag. sync chains an upload and
 * then a download, and the download paths save the server's since value so the next request asks
 * only for newer data. Network return, backgrounding and construction trigger a sync once 15
 * minutes have passed since the last successful download, and logout first flushes pending changes
 * before clearing user data.
 */
package com.peltara.dwell.managers.user_data_sync_manager

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.response.ApiErrorResponse
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.api.utils.RequestBodyHelper
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.SyncSinceEntity
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.user_playlists.UserPlaylistRepo
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.data.repository.scripture_books.ScriptureBooksRepository
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.events.data_update_events.FavoriteChangedEvent
import com.peltara.dwell.events.data_update_events.RecentListenTosChangedEvent
import com.peltara.dwell.events.data_update_events.UserDataSyncCompletedEvent
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.DateUtils
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.NetworkChangeListener
import com.peltara.dwell.utils.runAsync

import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus

/**
 * Construction starts work at once: the init block queues voice and translation fetches and a full
 * sync. It sits below every property it uses, so moving it above them would run that work before
 * those properties are initialised. The default executor is single-threaded, so its tasks run one
 * at a time in the order queued.
 */
class UserDataSyncManager(
    val networkState: INetworkState,
    val userRepo: UserLocalRepo,
    val dwellDataBase: DwellDataBase,
    val userPlayListsRepo: UserPlaylistRepo,
    val webServise: DwellAPIInterface,
    val translationsRepository: TranslationsRepository,
    val scriptureBooksRepository: ScriptureBooksRepository,
    val contentSubscriptionRepository: ContentSubscriptionRepository,
    val listeningPlanRepository: ListeningPlanRepository,
    val userRepository: UserRepository,
    val executor: Executor = Executors.newSingleThreadExecutor()
) : NetworkChangeListener {

    /**
     * Kept apart from executor, so a forced user-data reload does not wait behind queued sync
     * tasks and can overlap them.
     */
    private val userDataExecutor = Executors.newSingleThreadExecutor()
    /**
     * Guards the read-then-insert of the sync-since row in the two-argument updateSyncSince.
     */
    private val syncSinceLock = Any()
    private val isUserDataSyncInProgress = AtomicBoolean(false)

    var debounceJob: Job? = null
    /**
     * Wall-clock milliseconds when the last upload finished; 0 lets the next syncUp pass the
     * 10-second throttle at once.
     */
    private var lastSyncedUpAtMs: Long = 0L





    var exsistingV2DataWasMigrated = false

    private fun excludedKeys(): List<String> = SyncDownKeys.INSTANCE.disabled





    var isSyncUpInProgress = false
    /**
     * Milliseconds of the last successful download from any download path; syncIfNeed compares
     * against it, and its start value 0 makes the first check always sync.
     */
    var lastSyncedAt: Long = 0


    fun debounceSyncUp(
        waitMs: Long = 5000L,     // 5 sec
        scope: CoroutineScope
    ) {
        // Cancelling the pending job restarts the wait, so a burst of calls gives one upload
        // waitMs after the last call; with the default, calls at 0 s and 3 s give one upload near
        // 8 s.
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(waitMs)
            // May debounce again if an upload is still running or the throttle window is still
            // open.
            syncUp()
        }
    }

    private var subscriptionsLastFetchedDate: String? = null
    private var lpSubscriptionsLastFetchedDate: String? = null
    var scriptureBooksWasFetched = false


    suspend fun fetchScriptureBooks() {
        // Fetched at most once until processLogout resets the flag; a failed fetch leaves it
        // false, so the next syncDown retries.
        if (scriptureBooksWasFetched) return
        val fetchScriptureBooksResult = scriptureBooksRepository.syncDown()
        if (fetchScriptureBooksResult.successful())
            scriptureBooksWasFetched = true
    }

    suspend fun fetchSubscriptions() {

        val curDateStr = DateUtils.listeningTimeUserDate()

        // Fetches at most once per value of the listening-time date string; on failure the date is
        // not stored, so the next call on the same day tries again.
        if (subscriptionsLastFetchedDate == curDateStr) return

        val getAllSubscriptionsResult =
            contentSubscriptionRepository.getAllSubscriptions()

        if (getAllSubscriptionsResult.successful())
            subscriptionsLastFetchedDate = curDateStr

    }

    suspend fun fetchLPSubscriptions() {

        val curDateStr = DateUtils.listeningTimeUserDate()

        // Same once-per-date gate as fetchSubscriptions, tracked in its own field so the two lists
        // retry independently.
        if (lpSubscriptionsLastFetchedDate == curDateStr) return

        val getAllSubscriptionsResult =
            listeningPlanRepository.syncDownAllSubscriptions()

        if (getAllSubscriptionsResult.successful())
            lpSubscriptionsLastFetchedDate = curDateStr

    }

    /**
     * Set by syncDown and cleared when its task ends, and also cleared by forceSyncDownAppData and
     * processLogout.
     */
    var isSyncDownInProgress = AtomicBoolean(false)


    val syncDownHelper: SyncDownHelper = SyncDownHelper(dwellDataBase)
    val syncUpHelper: SyncUpHelper = SyncUpHelper(dwellDataBase)
    val logoutHelper: LogoutHelper = LogoutHelper(dwellDataBase)




    fun startObserveNetwork() {
        networkState.addListener(this)
    }

    fun stopObserveNetwork() {
        networkState.addListener(this)
    }




    fun processLogout(function: () -> Unit) {
        runAsync {

            // Zero clears the 10-second throttle, so pending changes are uploaded now instead of
            // being deferred by the debounce.
            lastSyncedUpAtMs = 0L
            syncUp(callBack = { syncUpResult ->

                if (syncUpResult == SyncResult.InProgress) {
                    // While an upload is running, the whole logout is queued again on executor;
                    // with the default single thread it starts only after the running upload task
                    // has finished.
                    executor.execute { processLogout(function) }
                } else {
                    // Reached on Success or Error, so user data is cleared even when the final
                    // upload failed; the fetch markers are reset so the next login refetches books
                    // and subscriptions.
                    runBlocking {
                        logoutHelper.clearUserDataOnLogout()
                        subscriptionsLastFetchedDate = null
                        lpSubscriptionsLastFetchedDate = null
                        scriptureBooksWasFetched = false
                    }

                    // Clears every progress flag so a later login is not blocked by a task that
                    // was running at logout.
                    isUserDataSyncInProgress.set(false)
                    isSyncDownInProgress.set(false)
                    isSyncUpInProgress = false

                    function.invoke()
                }

            },
                syncScriptureBooks = false
            )

        }

    }



    override fun newtorkStateChanged() {
        if (networkState.isOnline()) {
            // Goes through syncIfNeed, so reconnecting syncs only if 15 minutes have passed since
            // the last download.
            syncIfNeed("After network back to online")
        }
    }


    /**
     * Scope for debounced uploads; its jobs run on the IO dispatcher and are not tied to any
     * screen.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)


    fun applicationDidEnterBackground() {
        syncIfNeed("applicationDidEnterBackground")
    }



    fun syncIfNeed(reson: String = "empty") {
        val currentTimeMillis = System.currentTimeMillis()
        // 15 * 60 * 1000 = 900000 ms. lastSyncedAt moves only on a successful download, so after
        // failed downloads every trigger keeps retrying.
        if (currentTimeMillis - lastSyncedAt > 15 * 60 * 1000) {   // 15 minutes
            sync { }
        }
    }



    fun fetchVoicesAndTranslations() {
        executor.execute {

            // Two blocking calls in sequence: translations are fetched after voice artist info
            // even when that fetch fails, since failures are only logged.
            runBlocking {
                translationsRepository.syncVoiceArtistInfo().logIfFailure(
                    "FetchVoiceAtristsInfo"
                )
            }

            runBlocking {
                translationsRepository.syncTranslations().logIfFailure(
                    "FetchTranslations"
                )
            }

        }
    }

    var syncInProcess = AtomicBoolean(false)

    init {
        fetchVoicesAndTranslations()
        // Runs the full upload-then-download cycle right after construction.
        sync { }
    }















    fun syncDown(
        callBack: ((SyncResult) -> Unit)? = null,
        syncScriptureBooks: Boolean = false
    ) {

        // A call made while a download is queued or running gets InProgress at once, and nothing
        // is scheduled.
        if (isSyncDownInProgress.get()) {
            callBack?.invoke(SyncResult.InProgress)
            return
        }
        isSyncDownInProgress.set(true)
        executor.execute {
            try {

                val isUserLoggedIn = userRepo.isUserLoggedIn()

                // User, scripture books and both subscription lists are refreshed before the bulk
                // download, and only for a logged-in user.
                if (isUserLoggedIn)
                    runBlocking {
                        userRepository.syncUser()
                        fetchScriptureBooks()
                        fetchSubscriptions()
                        fetchLPSubscriptions()
                    }

                var lastAppDataSyncSince = 0L
                var lastUserDataSyncSince = 0L

                // A forced download keeps both since values at 0 so the server returns everything.
                // Otherwise the newest stored row supplies them, and with no row they also stay 0.
                if (!syncScriptureBooks) {
                    dwellDataBase.syncSincesDao().findLast()?.let {
                        lastAppDataSyncSince = it.appDataSince
                        lastUserDataSyncSince = it.userDataSince
                    }
                }

                // Read again after syncUser, so the timestamp update uses the login state at
                // download time.
                val isLoggedIn = userRepo.isUserLoggedIn()

                val response = webServise.fetchAllData(
                    lastAppDataSyncSince,
                    lastUserDataSyncSince,
                    excludedKeys()
                ).executeCall()

                when (response) {
                    is ApiSuccesResponse -> {

                        lastSyncedAt = System.currentTimeMillis()
                        val syncReponse = response.data

                        val since = syncReponse.since
                        // since is in seconds, hence the multiplication by 1000 to build a
                        // millisecond Date.
                        val date = Date(since * 1000)

                        date.toString()

                        // Data is saved before the timestamp moves, so if saving throws, the old
                        // since is kept and the same range is requested again. A logged-out
                        // download advances only appDataSince and keeps the stored userDataSince.
                        syncDownHelper.saveSyncDownDataToDB(syncReponse)


                        // The user-data timestamp advances whenever the user is logged in.
                        updateSyncSince(syncReponse.since, isLoggedIn)


                        callBack?.invoke(SyncResult.Success)

                    }
                    else -> {

                            callBack?.invoke(SyncResult.Error(response))

                    }
                }
                // Runs after both success and error responses, but is skipped when an exception is
                // thrown.
                updateSampleDataCache()

            } catch (e: Exception) {
                e.message
                if (callBack != null)
                    callBack.invoke(SyncResult.Error(ApiErrorResponse<Any>(e.message ?: "Unknown error", -1)))
            } finally {
                // Cleared in finally so an exception cannot leave the flag set and block later
                // syncDown calls.
                isSyncDownInProgress.set(false)
            }
        }
    }







    fun syncUp(callBack: ((SyncResult) -> Unit)? = null,
               syncScriptureBooks: Boolean = false) {

        // not logged
        if (!userRepo.isUserLoggedIn()) {
            // With no login there is nothing to upload, so Success is reported and sync goes on to
            // the download.
            callBack?.invoke(SyncResult.Success)
            return
        }

        // sync already in progress
        if (isSyncUpInProgress) {
            // debounce: trigger later instead of skipping
            debounceSyncUp(scope = coroutineScope)
            // Reports InProgress even though a debounced retry is scheduled; sync treats that as a
            // reason to skip the download.
            callBack?.invoke(SyncResult.InProgress)
            return
        }

        // small throttle: beyond 10s → run directly, else debounce
        val now = System.currentTimeMillis()
        val timeSinceLast = now - lastSyncedUpAtMs
        // Example: the last upload finished at 100000 ms and now is 104000 ms, so 4000 < 10000 and
        // the call is debounced; at 110000 ms or later it runs directly.
        if (timeSinceLast >= 10000L) {
            isSyncUpInProgress = true
        } else {
            // within 10 sec: schedule debounce to coalesce
            debounceSyncUp(scope = coroutineScope)
            // Reports Success before anything is uploaded, so sync still proceeds to syncDown
            // while the upload waits for the debounce.
            callBack?.invoke(SyncResult.Success)
            return
        }

        // --- real sync execution ---
        executor.execute {
            try {
                // Seconds, captured before local data is read, so the next upload starts from the
                // moment this one began rather than when its request ended.
                val timeStamp = Date().time / 1000L
                val lastSyncUpSince = this.lastSyncUpSince()

                val data = syncUpHelper.getSyncUpData(lastSyncUpSince)
                val response = webServise
                    .syncUp(RequestBodyHelper.jsonBody(data))
                    .executeCall()

                // The flag and finish time are set before the response is handled, so a callback
                // that calls syncUp again finds the throttle window already started.
                isSyncUpInProgress = false
                lastSyncedUpAtMs = System.currentTimeMillis()

                when (response) {
                    is ApiSuccesResponse -> {
                        callBack?.invoke(SyncResult.Success)
                        // The since value is stored only after a successful response, so failed
                        // uploads resend the same range; the callback runs before it is saved.
                        saveLastSyncUpSince(timeStamp)
                    }
                    else -> callBack?.invoke(SyncResult.Error(response))
                }

            } catch (e: Exception) {
                e.message
                callBack?.invoke(SyncResult.Error(ApiErrorResponse<Any>(e.message ?: "Unknown error", -1)))
            } finally {
                // Also clears the flag when data gathering or the request throws.
                isSyncUpInProgress = false
            }
        }
    }






    fun lastSyncUpSince(): Long {
        val pref = DependencyProvider.pUtils()
        // Kept in preferences rather than the database; 0 when nothing has been saved yet.
        return pref.getLong("lastSyncUpSince", 0)
    }

    fun saveLastSyncUpSince(saveLastSyncUpSince: Long) {
        val pref = DependencyProvider.pUtils()
        pref.saveLong("lastSyncUpSince", saveLastSyncUpSince)
    }

    fun sync(callBack: ((SyncResult) -> Unit)? = null) {

        // The download runs only after an upload reports Success, which includes the logged-out
        // and throttled cases; InProgress and Error go straight to callBack without downloading.
        syncUp({
            if (it == SyncResult.Success) {
                // This callback runs on the executor thread, so syncDown queues its task behind
                // the current one.
                syncDown(callBack)
            } else {
                callBack?.invoke(it)
            }
        })
    }



    /**
     * Used by forceSyncDownAppData. Unlike the other overload it takes no lock, and for a
     * logged-out user it resets userDataSince to 0 instead of keeping it.
     */
    private fun updateSyncSince(since: Long) {

        val sync =
            dwellDataBase.syncSincesDao().findLast() ?: SyncSinceEntity(
                appDataSince = 0L,
                userDataSince = 0L
            )
        // Example: stored row (500, 400) and since 900 give (900, 900) when logged in and (900, 0)
        // when logged out.
        val updated = if (userRepo.isUserLoggedIn()) {
            sync.copy(appDataSince = since, userDataSince = since)
        } else
            sync.copy(appDataSince = since, userDataSince = 0L)

        dwellDataBase.syncSincesDao().insert(updated)
    }

    private fun updateSyncSince(since: Long, userDataReached: Boolean = true) {

        synchronized(syncSinceLock) {

            val sync =
                dwellDataBase.syncSincesDao().findLast() ?: SyncSinceEntity(
                    appDataSince = 0L,
                    userDataSince = 0L
                )

            // Example: stored row (500, 400) and since 900 give (900, 900) when logged in with
            // userDataReached; otherwise (900, 400), keeping the user-data point.
            val updated = if (userDataReached && userRepo.isUserLoggedIn()) {


                sync.copy(appDataSince = since, userDataSince = since)
            } else
                sync.copy(appDataSince = since)

            val msg = "updated userDataSince = ${updated.userDataSince}"

            // Every reader here takes findLast, so the row written last is what the next download
            // starts from.
            dwellDataBase.syncSincesDao().insert(updated)

        }

    }

    fun updateSampleDataCache() {
        val samplePlaylistIds =
            dwellDataBase.playlistsDao().fetchSamplePlaylistIds()
        val sampleAudioTrackIds =
            dwellDataBase.playlistsDao().fetchSamplePlaylistIds()


        // Published as CopyOnWriteArrayList copies, so code reading UserState on other threads
        // iterates a snapshot while these lists are replaced.
        UserState.samplePlaylistIds = CopyOnWriteArrayList(samplePlaylistIds)
        UserState.sampleAudioTracksIds = CopyOnWriteArrayList(sampleAudioTrackIds)

    }




    /**
     * The true flag makes syncDown skip the stored since values and request everything, while
     * still honouring its in-progress guard.
     */
    fun forceSyncDown(callBack :((SyncResult)->Unit)?) {
        // force = true
        syncDown(callBack, true)

    }

    /**
     * Lets the caller choose the app-data starting point, while the user-data point stays at its
     * stored value.
     */
    fun forceSyncDownAppData(
        callBack: ((SyncResult) -> Unit)?,
        appDataSince: Long
    ) {
        executor.execute {

            // With no stored row, user data is requested from 0.
            val lastUserDataSyncSince =
                dwellDataBase.syncSincesDao().findLast()?.userDataSince ?: 0L

            val response = webServise.fetchAllData(
                appDataSince,
                lastUserDataSyncSince,
                excludedKeys()
            ).executeCall()

            when (response) {
                is ApiSuccesResponse -> {

                    lastSyncedAt = System.currentTimeMillis()
                    val syncReponse = response.data

                    val since = syncReponse.since
                    val date = Date(since * 1000)

                    date.toString()

                    syncDownHelper.saveSyncDownDataToDB(syncReponse)

                    // Resolves to the single-argument updateSyncSince, since Kotlin prefers the
                    // overload that needs no default argument.
                    updateSyncSince(syncReponse.since)
                    isSyncDownInProgress.set(false)
                    callBack?.invoke(SyncResult.Success)
                }
                else -> {
                    isSyncDownInProgress.set(false)
                    callBack?.invoke(SyncResult.Error(response))
                }
            }

        }
    }












    /**
     * Force sync down for user data.
     * Requests all user data from the beginning while keeping the
     * stored app data timestamp.
     *
     * Optimizations:
     * - Skips user info if not logged in
     * - Runs on background thread
     * - Guards against concurrent execution
     * - Updates cached data after sync
     */
    fun forceSyncDownUserData(callBack: ((SyncResult) -> Unit)? = null) {
        // Guard against concurrent execution
        if (!isUserDataSyncInProgress.compareAndSet(false, true)) {
            // compareAndSet makes the check and the set one atomic step, so of two simultaneous
            // calls only one starts a reload.
            callBack?.invoke(SyncResult.InProgress)
            return
        }

        userDataExecutor.execute {
            try {
                // Sync user info from backend (only if logged in)
                if (userRepo.isUserLoggedIn()) {
                    runBlocking {
                        userRepository.syncUser()
                    }
                }

                var lastAppDataSyncSince = 0L
                var lastUserDataSyncSince = 0L

                dwellDataBase.syncSincesDao().findLast()?.let {
                    lastAppDataSyncSince = it.appDataSince
                    // For user data sync, we want to fetch from the beginning
                    // So we don't use the user data since timestamp
                    // But we keep the app data since to avoid re-fetching app data
                }

                // Call the backend API
                val response = webServise.fetchAllData(
                    lastAppDataSyncSince,
                    lastUserDataSyncSince,  // Use 0 to get all user data
                    excludedKeys()
                ).executeCall()

                when (response) {
                    is ApiSuccesResponse -> {
                        lastSyncedAt = System.currentTimeMillis()
                        val syncReponse = response.data

                        val since = syncReponse.since
                        val date = Date(since * 1000)
                        date.toString()

                        // Save the data to DB (this will save both app data and user data)
                        syncDownHelper.saveSyncDownDataToDB(syncReponse)

                        // Notify listeners that favorites and recent listens changed
                        EventBus.getDefault().post(FavoriteChangedEvent())
                        // Posted after the save, so subscribers reading the database see the
                        // reloaded favorites and recent listens.
                        EventBus.getDefault().post(RecentListenTosChangedEvent())

                        // Sync subscriptions and listening plan subscriptions
                        runBlocking {
                            // Both fetches are date-gated, so if they already succeeded today
                            // these calls return without fetching again.
                            fetchSubscriptions()
                            fetchLPSubscriptions()
                        }

                        // Update sync timestamp (mark user data as synced)
                        updateSyncSince(syncReponse.since, userDataReached = true)

                        callBack?.invoke(SyncResult.Success)
                    }
                    else -> {
                        callBack?.invoke(SyncResult.Error(response))
                    }
                }

                // Update cached sample data after sync
                updateSampleDataCache()

            } catch (e: Exception) {
                e.message
                callBack?.invoke(SyncResult.Error(ApiErrorResponse<Any>(e.message ?: "Unknown error", -1)))
            } finally {
                // Runs after every started reload, whether it ends in success, error or exception,
                // so listeners get one completion event each time; a call rejected with InProgress
                // posts nothing.
                isUserDataSyncInProgress.set(false)
                // Broadcast completion event
                EventBus.getDefault().post(UserDataSyncCompletedEvent())
            }
        }
    }

    /**
     * Check if user data sync is currently in progress
     */
    fun isUserDataSyncRunning(): Boolean = isUserDataSyncInProgress.get()

}
