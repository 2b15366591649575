/*
 * Drives playback of a queue of audio containers on one shared player thread. The queue repository
 * supplies the current state, and didFetchAudioTrack picks a voice version, loads HLS chapters and
 * hands an offline or online source to the main DwellPlayer. The player's prepared, completion and
 * error callbacks then decide whether to play, stay paused, retry, skip or stop. Flags such as
 * restoreState, wasPausedBeforeReload and isPlayingReflection are set by one step and read by a
 * later callback, so together they act as a small state machine across calls. Silent reflection
 * can be inserted after a track or between verses. While a Chromecast session is active, loading
 * and seeking go to the cast device and lambdas on trackHolder report its progress, and timers
 * registered on trackState refresh progress, push notification metadata and save listening
 * positions.
 */
package com.peltara.dwell.managers.media_player.providers

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.DwellApplication
import com.peltara.dwell.auto.DwellAutoBrowserService
import com.peltara.dwell.cast.DwellCastManager
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.AudioQueueListener
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellVoiceRepo
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepo
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.AudioSource
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.DwellQueueItem
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.MusicQueueRepo
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewPlayerQueueRepoImpl
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.ObjectListDS
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.SortableListDelegate
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.hslSourceForDownload
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionMode
import com.peltara.dwell.data.repository.recent_history.RecentHistoryRepository
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.di.Managers
import com.peltara.dwell.managers.media_player.DwellPlayer
import com.peltara.dwell.managers.media_player.DwellPlayerInterface
import com.peltara.dwell.managers.media_player.DwellPlayerListener
import com.peltara.dwell.managers.media_player.RawPlayer
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.controls.UserPlayerControlListener
import com.peltara.dwell.managers.media_player.protocols.asRecentListenTo
import com.peltara.dwell.managers.media_player.protocols.fancyTitle
import com.peltara.dwell.managers.media_player.states.NewQueuState
import com.peltara.dwell.managers.media_player.states.PlayerStateImpl
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfoState
import com.peltara.dwell.managers.media_player.utils.CustomThreadRunnable
import com.peltara.dwell.managers.media_player.utils.TimerExecutor
import com.peltara.dwell.managers.media_player.utils.TimerExecutorInterface
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.managers.sleep_timer.SleepTimerFinishedListener
import com.peltara.dwell.models.MusicTrack
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.audio_queue.QueueItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.AppExecutors
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.usx_parser.models.ScriptureReference
import com.google.gson.Gson

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.koin.core.component.get

import com.peltara.dwell.R

/**
 * Receives the main player's prepared, completion and error events, answers TrackHolder callbacks
 * such as playSilentReflection and didLoadArtwork, and pauses when the sleep timer finishes. The
 * private constructor leaves the companion's lazy instance as the only way to obtain a manager.
 */
class AudioQueueManager private constructor() : DwellPlayerListener, TrackHolderInterface, SleepTimerFinishedListener {

    /**
     * Duration in milliseconds captured just before a track reset while Android Auto is connected.
     * Notification metadata falls back to it while the player still reports no duration. It is
     * zeroed once trackHolder has a positive duration, or when the queue is cleared.
     */
    private var cachedContainerDurationMs: Long = 0L
    /**
     * Counts tracks skipped in a row by the final error policy and is passed into
     * shouldSkipToNextTrack. It is reset when a track completes and whenever play, restart or
     * setup starts a track again.
     */
    private var consecutiveErrorSkips = 0
    /**
     * True while the silent reflection plays instead of the track. While it is set, elapsed time
     * is not saved, because the player's position then belongs to the reflection.
     */
    internal var isPlayingReflection = false
    /**
     * Set when a reflection starts because a track ended, so that the reflection listener's
     * completion advances the queue instead of resuming the same track.
     */
    internal var isPlayingReflectionAfterTrackCompletion = false
    /**
     * True when the reflection mode is TRACKS; the reflection listener then treats the end of a
     * reflection like the end of a track.
     */
    internal var isReflectionBetweenTracksEnabled = false
    /**
     * elapsedRealtime of the last invalid-track report, used by shouldReportInvalid to throttle
     * reports.
     */
    private var lastInvalidReportAtMs: Long = 0L
    /**
     * One-shot timer started and stopped through the trackState listener; it re-sends notification
     * metadata while playback runs.
     */
    internal var notificationMetadataTimer: TimerExecutor? = null
    private var notificationServiceListener: NotificationServiceListener? = null
    /**
     * Number of reloads already attempted for the current error sequence; onErrorOccured retries
     * while it is below 2.
     */
    private var playerRetryCount = 0
    /**
     * Marks that the next onPlayerPrepared comes from an error retry, so that the prepare does not
     * zero playerRetryCount.
     */
    private var isErrorRetry = false
    /**
     * Last metadata built by updateNotificationMetaData; an identical new build is not re-sent
     * unless forced.
     */
    private var trackMetaData: DwellTrackMetaData? = null
    /**
     * One-shot flag: when set, the next local prepare seeks to the start offset and stays paused
     * instead of playing, and onPlayerPrepared then clears it. It also decides whether a cast load
     * autoplays.
     */
    private var wasPausedBeforeReload = false
    /**
     * Set whenever stopMedia runs or a final error stops playback, and cleared by
     * didFetchAudioTrack. restartTrackIfNeed reloads the track only while it is true.
     */
    private var wasStopped = false

    /**
     * Assigned from the shared playerRepo in configureQueueRepo during init. Reading it earlier
     * throws IllegalStateException, as any Delegates.notNull property does.
     */
    internal var audioQueueRepo: NewPlayerQueueRepoImpl by Delegates.notNull()
    val playerModeRepo: PlayerModeRepo = DependencyProvider.playerModeRepo()
    val userRepo: UserLocalRepo = DwellUserRepo.shared()

    internal val sourceManager by lazy {
        AudioSourceManager()
    }

    // ============================== CHROMECAST ==============================

    private val castManager: DwellCastManager by lazy {
        DependencyProvider.get<DwellCastManager>()
    }

    /**
     * Must be created before reflectionSettingsUpdated and the configure timer calls in init,
     * since they read trackHolder and its trackState.
     */
    var trackHolder: TrackHolder by Delegates.notNull()
    internal var musicQueueManager: MusicQueueManager by Delegates.notNull()
    /**
     * Used to post the cast error toast and the delayed metadata clear onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var playerState: PlayerStateImpl by Delegates.notNull()
    var trackInfoState: TrackInfoState by Delegates.notNull()
    /**
     * Starts true, so the first prepare after launch seeks to the saved elapsed time and stays
     * paused. Play, track changes, voice changes and cast handover set it to false; restart, setup
     * and paused error retries set it to true again.
     */
    private var restoreState = true
    /**
     * Pending resume position in milliseconds from an ended cast session. A value of -1 means
     * none; currentTrackStartOffset consumes it once.
     */
    private var castResumeOffsetMs: Long = -1L
    /**
     * True until setupLastPlayedTrack runs and again after applicationDidFinished. While it is
     * true and Android Auto is not connected, the queue repository's play, prefetch, prepared and
     * startLastPlayedTrack callbacks are ignored.
     */
    private var applicationWasFinished = true
    private val recentlyRepo: IRecentlyListenRepo by lazy { Managers.recentLyListensRepo() }
    internal val recentHistoryRepo: RecentHistoryRepository by lazy { Managers.recentHistoryRepository() }
    private val voiceArtistsRepo: DwellVoiceRepo by lazy { DwellVoiceRepo.shared() }
    /**
     * Cached artist list, filled by loadVoiceOverAtrists and refreshed by the repository's change
     * listener.
     */
    private var voiceOverArtists: List<VoiceoverArtist> = emptyList()
    private var mContext: Context
    private var appExecutors: AppExecutors
    /**
     * Receives SUCESS each time the queue listener starts a track; resetTriggers puts NONE back.
     */
    var addAndPlayState: SingleLiveEvent<TriggerState>
    /**
     * Carries user-facing error and skip messages; resetTriggers posts an empty string.
     */
    var playerErrorState: SingleLiveEvent<String>
    /**
     * Receives SUCESS once a restored track has been prepared and paused at its saved offset.
     */
    var restoreStateLD: MutableLiveData<TriggerState>
    internal val dwellPlayer: DwellPlayerInterface
    internal val silentReflectionPlayer: DwellPlayerInterface
    val playerControl: UserPlayerControlListener
    private var audioFocusHelper: AudioFocusHelper?

    init {
        if (Thread.currentThread() != playerThread){
            Exception("AudioQueueManager: incorrectly init from wrong thread")
        }
        mContext = DwellApplication.appContext
        appExecutors = AppExecutors()
        playerState = PlayerStateImpl.shared()
        addAndPlayState = SingleLiveEvent()
        playerErrorState = SingleLiveEvent()
        trackInfoState = TrackInfoState()
        restoreStateLD = MutableLiveData()

        // trackState is read through trackHolder, so the holder has to exist before any timer
        // registers on trackState below.
        trackHolder = TrackHolder(this, playerState)
        dwellPlayer = DwellPlayer()
        silentReflectionPlayer = DwellPlayer()
        (dwellPlayer as DwellPlayer).setTrackListener(this)
        playerControl = PlayerControlListener(this)
        // Built after playerControl because focus changes are forwarded to it.
        audioFocusHelper = AudioFocusHelper(audioManager(), playerControl, playerState)
        // Writes reflection mode flags onto trackHolder, so it runs after the holder is created.
        reflectionSettingsUpdated()
        UserPlayerControl.shared().setListener(playerControl)

        UserState.loadVoicePrefsFromDb()
        // Attaches the queue listener and prepares the repository. Callbacks it triggers return
        // early while applicationWasFinished is still true, unless Android Auto is connected.
        configureQueueRepo()
        configureMusicQueueRepo()
        loadVoiceOverAtrists()
        // Each of the three timers is handed to trackState through setListener, and trackState
        // decides when they run.
        configureNotificationMetadataTimer()
        configureSavePlayBackTimer()
        configureProgressTimer()
        Managers.sleepTimerManager().addOnFinisedListener(this)
        (dwellPlayer as DwellPlayer).reflectionListener = object : DwellPlayerListener {
            override fun onPlayerCompletion() {
                if (isReflectionBetweenTracksEnabled || isPlayingReflectionAfterTrackCompletion){
                    trackInfoState.updateForSpeechMode()
                    isPlayingReflectionAfterTrackCompletion = false
                    this@AudioQueueManager.onPlayerCompletion()
                } else {
                    setPlayingReflection(false)
                    this@AudioQueueManager.currentState()?.let { this@AudioQueueManager.trackHolder.updateWithNewState(it) }
                    trackInfoState.updateForSpeechMode()
                    resumeMedia()
                }
            }

            override fun onPlayerPrepared() {
            }

            override fun onErrorOccured(what: Int, extra: Int) {
            }
        }
        // Seeds the holder with the saved playback rate from settings.
        trackHolder.playbackRate = this.rate.toDouble()
        castManager.onCastSessionStarted = { handleCastSessionStarted() }
        castManager.onCastSessionResumed = { handleCastSessionResumed() }
        castManager.onCastSessionEnded = { pos, wasPlaying -> handleCastSessionEnded(pos, wasPlaying) }
        // Cast status changes are posted to the player thread so that trackState is only changed
        // from there.
        castManager.onCastPlaybackStateChanged = { isPlaying ->
            playerExecutor.execute {
                if (isPlaying) trackState.setPlayingState() else trackState.setPausedState()
                updatePlayBackState()
            }
        }
        castManager.onCastBufferingChanged = { _ ->
            playerExecutor.execute { updatePlayBackState() }
        }
        // A finished track on the cast device advances the queue exactly as a local completion
        // would.
        castManager.onCastTrackFinished = { trackFinished() }
        castManager.onCastError = {
            mainHandler.post {
                Toast.makeText(mContext, mContext.getString(R.string.cast_playback_error), Toast.LENGTH_LONG).show()
            }
        }
    }

    val chimeSoundPlayer: RawPlayer by lazy {
        RawPlayer().apply {
            prepareTrackFromRawRes(R.raw.chime_sound)
            getPlayer().repeatMode = 0
        }
    }

    private fun playChimeSoundIfNeed(){
    }

    /**
     * The queue getters below only forward to audioQueueRepo, so list and state observers see the
     * repository's objects.
     */
    val queueListDS:ObjectListDS<QueueItem>
        get() = audioQueueRepo.queueListDS

    val queueListDelegate: SortableListDelegate
        get() = audioQueueRepo.queueListDelegate

    fun updateQueueState(){
        audioQueueRepo.updateQueueState()
    }

    val queuState: NewQueuState
        get() = audioQueueRepo.queueState

    val trackState: TrackState
        get() = trackHolder.trackState

    val settings: DwellAudioSettings
        get() = audioSettings

    private fun servicePlugin(): PlayerServiceActionPlugin {
        return PlayerServiceMediator.shared()
    }

    internal fun audioManager(): AudioManager {
        return mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    val rate: Float
        get() = settings.rate

    /**
     * Picks where a track starts, in milliseconds. A pending cast resume offset comes first and is
     * reset to -1 when it is taken. Next, while restoring, comes a positive saved elapsed time;
     * otherwise the holder's own offset is used. Example: a cast session ends at 42000, so the
     * first call returns 42000 and the next call falls through to the other rules.
     */
    private fun currentTrackStartOffset():Int {
        castResumeOffsetMs.takeIf { it >= 0 }?.let {
            castResumeOffsetMs = -1L
            return it.toInt()
        }
        val holderOffset = trackHolder.timeOffset()
        return if (restoreState && audioQueueRepo.getElapsedTime() > 0){
            audioQueueRepo.getElapsedTime()
        } else {
            holderOffset
        }
    }

    internal val voiceVolume: Float
        get() = settings.voiceVolume

    internal val musicVolume: Float
        get() = settings.musicVolume

    /**
     * Every tick refreshes the player's position on the player thread, then recomputes progress on
     * the network executor. TimerExecutor is given 500 here, 1000 for notification metadata and
     * 15000 for saving positions.
     */
    private fun configureProgressTimer() {
        val progressRunnable = Runnable {
            dwellPlayer.updatePlayBackPosition()
            appExecutors.networkIO().execute {
                trackHolder.updateProgressState(false)
            }
        }

        val customThreadProgressRunnable = CustomThreadRunnable(progressRunnable, playerThread)
        var executor = TimerExecutor(customThreadProgressRunnable, 500, 0)
        this.trackState.setListener(executor)
    }

    /**
     * The listener is set before prepareIfNeed so that callbacks fired during preparation reach
     * this manager.
     */
    private fun configureQueueRepo() {

        audioQueueRepo = playerRepo

        audioQueueRepo.listener = (object : AudioQueueListener {
            // Tries in turn the current track, state.track, the container duration, the sum of its
            // audio tracks and finally the holder's progress, all in seconds converted to
            // milliseconds. A result is stored only when it is positive. Example: the first three
            // give 0, and the tracks last 120.5 s and 60 s, so 180500 ms is cached.
            private fun cacheContainerDurationBeforeReset() {
                val state = audioQueueRepo.currentState ?: return

                // Non-positive seconds become 0, so 2.5 gives 2500 and -1 gives 0.
                fun secToMs(sec: Float): Long = if (sec > 0f) (sec * 1000f).toLong() else 0L

                var durationMs = 0L
                secToMs(state.container.currentTrack?.duration ?: 0f).let { durationMs = it }
                if (durationMs <= 0) state.track?.let { durationMs = secToMs(it.duration) }
                if (durationMs <= 0) durationMs = secToMs(state.container.duration())
                if (durationMs <= 0 && state.container.audioTracks.isNotEmpty()) {
                    val totalSec = state.container.audioTracks.sumOf { it.duration.toDouble() }
                    if (totalSec > 0.0) durationMs = (totalSec * 1000.0).toLong()
                }
                if (durationMs <= 0) {
                    try {
                        val sec = trackHolder.progress().duration
                        if (sec > 0) durationMs = (sec * 1000.0).toLong()
                    } catch (e: Exception) {}
                }
                if (durationMs > 0) {
                    cachedContainerDurationMs = durationMs
                }
            }

            // Clearing restoreState makes the coming prepare start playback rather than stay
            // paused at a saved offset. In reader mode, wasPausedBeforeReload is set so the track
            // loads paused anyway. Under Android Auto, the duration is cached before
            // playCurrentTrack resets the track, so metadata can still show one.
            override fun play() {
                restoreState = false
                consecutiveErrorSkips = 0

                // If the app was already finished
                if (applicationWasFinished && !DwellAutoBrowserService.isAndroidAutoConnected) {
                    return
                }

                if (playerModeRepo.isReaderMode) {
                    wasPausedBeforeReload = true
                }

                if (DwellAutoBrowserService.isAndroidAutoConnected) {
                    cacheContainerDurationBeforeReset()
                }

                playCurrentTrack()
                addAndPlayState.postValue(TriggerState.SUCESS)
            }

            override fun prefetchAudioSource(audioSource: AudioSource) {
                if (applicationWasFinished && !DwellAutoBrowserService.isAndroidAutoConnected) {
                    return
                }
                sourceManager.prefetchAudioSourceIfNeed(audioSource)
            }

            override fun prepared() {
                if (applicationWasFinished && !DwellAutoBrowserService.isAndroidAutoConnected) {
                    return
                }
                setupLastPlayedTrack()
            }

            // Artists with a null id are left out; the remaining ids are converted with toInt.
            override fun releasedVAIDs(): List<Int> {
                return availableArtists().mapNotNull { it.id?.toInt() }
            }

            override fun resetCurrentState() {
                resetCurrentTrackState()
            }

            override fun startLastPlayedTrack() {
                if (applicationWasFinished && !DwellAutoBrowserService.isAndroidAutoConnected) {
                    return
                }
                setupLastPlayedTrack()
            }

            override fun startReading() {
            }

            override fun voicesExludedFromRandomMode(): ArrayList<String> {
                return exludedFromRandomMode()
            }
        })

        audioQueueRepo.prepareIfNeed()
    }

    /**
     * Music plays through the same dwellPlayer as the voice track, using the volume settings and
     * network state.
     */
    private fun configureMusicQueueRepo() {
        musicQueueManager = MusicQueueManager(dwellPlayer, settings.volumeSettingsRepo, DependencyProvider.networkState())
    }

    /**
     * The adapter lets trackState start and stop the metadata timer together with playback.
     */
    private fun configureNotificationMetadataTimer() {
        notificationMetadataTimer = TimerExecutor({ updateNotificationMetaData() }, 1000)

        this.trackState.setListener(object:TimerExecutorInterface {
            override fun start() {
                notificationMetadataTimer?.start()
            }

            override fun stop() {
                notificationMetadataTimer?.stop()
            }
        })
    }

    private fun configureSavePlayBackTimer() {
        var executor = TimerExecutor({ savePlayBackPosition() },15000)
        this.trackState.setListener(executor)
    }


    /**
     * Container state is saved first, while the player still holds the old track, because
     * saveCurrentContainerState needs a ready track and its elapsed time. Flags are cleared, the
     * track is paused and info is marked as fetching. The source is then detached from
     * playerState, and an active cast device is told a track change is coming.
     */
    private fun resetCurrentTrackState() {
        saveCurrentContainerState()
        isPlayingReflection = false
        restoreState = false
        trackState.reset()
        playerControl.pauseBySystem()
        trackInfoState.startFetching()
        removePlayerSource()

        if (castManager.isCurrentlyCasting) {
            castManager.prepareForTrackChange()
        }
    }

    /**
     * All work runs on the player thread. While casting, the container is loaded on the cast
     * device at the start offset and autoplays unless wasPausedBeforeReload is set. The local
     * player is seeked to the same offset and nothing is prepared locally. Otherwise the offline
     * HLS source is used when it is downloaded, or when the device is online and the source is
     * listed in downloads; any other case streams the online or cached source. Music is then
     * prepared.
     */
    private fun changePlayerSource(container: NewDomainContainerState) {
        val audioSource = container.source()

        playerThread.execute {

            if (castManager.isCurrentlyCasting) {
                val startPos = currentTrackStartOffset()
                castManager.loadOnCastDevice(container, startPos.toLong(), !wasPausedBeforeReload)
                dwellPlayer.seekToPosition(startPos)
                updatePlayBackState()
                return@execute
            }

            if (sourceManager.isDownloaded(container.offlineSource().hlsSource) || (NetworkState.shared().isOnline() && sourceManager.isInDownloads(container.offlineSource().hlsSource))) {
                startPlayOfflineSource(container.offlineSource().hlsSource)
            } else {
                startPlayOnlineOrCachedSource(audioSource)
            }
            prepareMusicToPlayIfNeed()
        }
    }

    /**
     * Prefers the player's chapters URL, then the current state's, and returns an empty string
     * when neither exists.
     */
    private fun chaptersUrl(): String {
        dwellPlayer.trackChaptersUrl()
        currentState()?.chaptersUrl()
        return dwellPlayer.trackChaptersUrl() ?: currentState()?.chaptersUrl() ?: ""
    }

    private fun deleteCachedSource() {
        trackHolder.source()?.let {
            sourceManager.deleteFromCache(it.local)
        }
    }

    private fun removePlayerSource(){
        playerState.removePlayerSource()
    }

    /**
     * Resets the music queue for the current container before preparing music, and prepares only
     * when the player reports music not ready.
     */
    private fun prepareMusicToPlayIfNeed() {
        currentState()?.let {
            musicQueueManager.resetMusicQueueIfNeed(it)
        }

        if (!dwellPlayer.isMusicReady)  musicQueueManager.prepareMusicToPlayIfNeed()
    }

    private fun startPlayOnlineOrCachedSource(audioSource: AudioSource) {
        dwellPlayer.setHlsTrackDataSource(Uri.parse(audioSource.hlsSource), mContext)
    }

    private fun startPlayOfflineSource(hslSource: String){
        val hlsUri: Uri = Uri.parse(hslSource)
        dwellPlayer.setOfflineHlsTrackDataSource(hlsUri, mContext)
    }

    /**
     * Asks for focus, and on refusal sleeps 500 ms on the calling thread before asking once more.
     * A second refusal sets the gain-focus-failed state, notifies the listener and returns false,
     * and callers then skip starting playback.
     */
    private fun checkAudioFocus(): Boolean {
        val focused = audioFocusHelper?.requestAudioFocus() ?: false
        if (focused) return true

        try { Thread.sleep(500) } catch (e: InterruptedException) {}

        val retry = audioFocusHelper?.requestAudioFocus() ?: false
        if (!retry) {
            trackState.setGainFocusFailedState()
            updatePlayBackState()
            return false
        }
        return true
    }

    /**
     * Seeds the cache from fetchItems, then keeps it and trackInfoState in step with later
     * repository changes.
     */
    private fun loadVoiceOverAtrists() {
        voiceOverArtists = voiceArtistsRepo.fetchItems()
        voiceArtistsRepo.listenForChanges {
            voiceOverArtists = voiceArtistsRepo.availableArtists()
            trackInfoState.updateWithArtists(voiceOverArtists)
        }
    }

    /**
     * A reflection always starts from 0. A track resumes at its start offset only when that offset
     * is strictly between 0 and the duration, and otherwise starts normally. Example: offset 65000
     * with duration 300000 resumes at 65000; an offset of 0 or 400000 calls start().
     */
    private fun playMedia() {
        playerExecutor.execute {
            if (!checkAudioFocus()) return@execute

            val startOffset = if (isPlayingReflection) 0 else currentTrackStartOffset()
            if(!isPlayingReflection && startOffset > 0 && startOffset < dwellPlayer.duration()){
                dwellPlayer.resumePlay(startOffset)
            } else {
                dwellPlayer.start()
            }

            trackState.setPlayingState()
            updatePlayBackState()
        }
    }

    /**
     * Elapsed time is saved after pausing so the restore path can return to it; during a
     * reflection nothing is saved, because the player's position then belongs to the reflection.
     */
    internal fun pauseMedia() {
        trackState.status
        playerExecutor.execute {
            dwellPlayer.pause()
            trackState.setPausedState()
            updatePlayBackState()
            if (!isPlayingReflection) {
                audioQueueRepo.saveElapsedTime(dwellPlayer.position().toLong())
            }
        }
    }

    /**
     * Pauses and resumes only the reflection, leaving the track's saved elapsed time untouched.
     */
    internal fun pauseReflection() {
        playerExecutor.execute {
            dwellPlayer.pauseReflection()
            trackState.setPausedState()
            updatePlayBackState()
        }
    }

    internal fun resumeReflection() {
        playerExecutor.execute {
            dwellPlayer.resumeReflection()
            trackState.setPlayingState()
            updatePlayBackState()
        }
    }

    /**
     * Used by the sleep timer and the restore branch of onPlayerPrepared; besides pausing it gives
     * audio focus back to the system.
     */
    internal fun pauseAndRemoveFocus() {
        pauseMedia()
        audioFocusHelper?.abandonAudioFocus()
    }

    /**
     * Unlike playMedia it does not seek to a start offset; it resets voice and rate through
     * playerControl and continues from the current position.
     */
    internal fun resumeMedia() {
        playerExecutor.execute {

            if (!checkAudioFocus()) return@execute

            playerControl.setDefaultVoiceAndRate()
            dwellPlayer.start()
            trackState.setPlayingState()
            updatePlayBackState()
        }
    }

    /**
     * Disconnects any cast session and stops playback. Until setupLastPlayedTrack runs again,
     * queue callbacks are ignored.
     */
    fun applicationDidFinished(){
        applicationWasFinished = true
        if (castManager.isCurrentlyCasting) {
            castManager.disconnectCastSession()
        }
        stopMedia()
        resetTriggers()
    }

    /**
     * Dropping the cached duration and last metadata keeps the next track's notification from
     * being compared with or filled from the cleared one.
     */
    fun clearQueue(){
        cachedContainerDurationMs = 0L
        trackMetaData = null
        if (castManager.isCurrentlyCasting) {
            castManager.disconnectCastSession()
        }
        stopMedia()
        audioQueueRepo.clearQueue()

        if (DwellAutoBrowserService.isAndroidAutoConnected) {
            notificationServiceListener?.clearMetadata()
        }
    }

    /**
     * While casting, the target is clamped to [0, duration - 1000], with the upper bound never
     * below 0. Example: at 50000 of 60000, a step of 30000 seeks to 59000, and a step of -60000
     * seeks to 0. Locally, a negative target becomes 0 and one past the duration becomes duration
     * - 1000; if that is negative, because the duration is under 1000, the range check skips the
     * seek. The user-seeking flag is raised around the seek and the notification updates.
     */
    internal fun seekToByStep(step: Long) {
        if (castManager.isCurrentlyCasting) {
            val cur = castManager.getApproximatePosition()
            val dur = effectiveTrackDurationMs()
            val target = (cur + step).coerceIn(0L, (dur - 1000L).coerceAtLeast(0L))
            castManager.seekTo(target)
            return
        }
        playerExecutor.execute {
            dwellPlayer.updatePlayBackPosition()
            var reqSeek = dwellPlayer.position() + step
            if (reqSeek < 0) {
                reqSeek = 0
            }

            if (reqSeek > dwellPlayer.duration()) {
                reqSeek = (dwellPlayer.duration() - 1000).toLong()
            }

            if (reqSeek in 0..dwellPlayer.duration()) {
                trackHolder.setUserSeeking(true)
                dwellPlayer.seekToPosition(reqSeek.toInt())
                updatePlayBackState()
                updateNotificationMetaData()
                trackHolder.setUserSeeking(false)
                dwellPlayer.updatePlayBackPosition()

                if (castManager.isCurrentlyCasting) {
                    castManager.seekTo(reqSeek)
                }
            }
        }

    }

    /**
     * The offset is in seconds; it is converted to milliseconds, 100 ms is added and playback
     * resumes. Example: 12.5 becomes 12600. No offset for the reference means no seek.
     */
    fun seekToReference(reference: ScriptureReference) {
        val timeOffset = trackHolder.getTimeOffsetForScriptureReference(reference)
        timeOffset?.let {
            val offsetSeekTo = (it.toDouble() * 1000.0) + 100.0
            val position = offsetSeekTo.toLong()
            processSeekToPosition(position, true)
        }
    }

    internal fun skipToPreviousVerse() {
        processSeekToPosition(trackHolder.prevVersePosition().toLong())
    }

    internal fun skipToNextVerse() {
        processSeekToPosition(trackHolder.nextVersePosition().toLong())
    }

    /**
     * Negative positions become 0 and positions past the duration become duration - 1000. If the
     * result is still negative, for a duration under 1000, the seek is dropped. Example: 500000
     * with duration 300000 seeks to 299000. While casting, the position is also sent to the cast
     * device and play is ignored; locally, play resumes the media after the seek.
     */
    internal fun processSeekToPosition(positionMS: Long, play: Boolean = false) {
        playerExecutor.execute {
            val duration = effectiveTrackDurationMs()
            var positionToSeek =  if(positionMS < 0) 0L else positionMS
            if (positionMS > duration){
                positionToSeek = duration - 1000
            }

            if (positionToSeek < 0 || (positionToSeek > duration) ) {
                return@execute
            }

            trackHolder.setUserSeeking(true)
            dwellPlayer.seekToPosition(positionToSeek.toInt())
            updatePlayBackState()
            updateNotificationMetaData()

            if (castManager.isCurrentlyCasting) {
                castManager.seekTo(positionToSeek)
            } else if (play) {
                resumeMedia()
            }
            trackHolder.setUserSeeking(false)

        }
    }

    /**
     * A positive cached cast duration wins while casting; otherwise the local player's duration is
     * used.
     */
    internal fun effectiveTrackDurationMs(): Long {
        if (castManager.isCurrentlyCasting) {
            val castDur = castManager.getCachedDuration()
            if (castDur > 0L) return castDur
        }
        return dwellPlayer.duration().toLong()
    }

    /**
     * Default steps are +30000 ms forward and -15000 ms backward, both routed through
     * seekToByStep.
     */
    internal fun seekForward(milisec: Long = 30000) {
        seekToByStep(milisec)
    }

    internal fun seekBackWard(milisec: Long = -15000) {
        seekToByStep(milisec)
    }

    internal fun seekReflectionToEnd() {
        playerExecutor.execute { dwellPlayer.seekReflectionToEnd() }
    }

    internal fun seekReflectionToStart() {
        playerExecutor.execute { dwellPlayer.seekReflectionToStart() }
    }

    private fun savePlayBackPosition() {
        playerExecutor.execute {
            if (shouldSavePlayBackPosition()) {
                savePlaybackPosition(dwellPlayer.elapsedTime())
            }
        }
    }

    /**
     * Saving needs a non-empty queue, no reflection and a positive elapsed time. Both the player
     * and trackState must also report playing, so a paused track is not re-saved on every timer
     * tick.
     */
    private fun shouldSavePlayBackPosition(): Boolean {
        if (audioQueueRepo.isEmpty) return false
        if (isPlayingReflection) return false
        if (dwellPlayer.elapsedTime() <= 0) return false //time less or equal zero, maineens the track wasn't prepared
        if (!dwellPlayer.isPlaying) return false
        if (!trackState.isPlaying) return false //the track is paused
        return true
    }

    /**
     * Only audiobook sections, experience tracks and states with a version are saved. An elapsed
     * time of 0 resets the track, which is how completion is recorded. Audiobook and experience
     * containers store the truncated elapsed time as currentVerseIndex, so 125.7 gives 125, while
     * versioned tracks store the verse index from trackHolder. Either way the recent listen is
     * persisted asynchronously.
     */
    private fun savePlaybackPosition(elapsedTime: Double) {
        val state = currentState() ?: return

        val isSupportedContainer = state.isAudioBookSectionTrackPlaying() ||
                state.isExperienceTrackPlaying() ||
                state.version != null

        //If the container doesn't have any version or is not audiobook or experience --> nothing to do
        if (!isSupportedContainer) return

        if (elapsedTime == 0.0) {
            state.resetTrack()
        } else {
            (state.container).apply {

                val nextIndex = if (state.isExperienceTrackPlaying() || state.isAudioBookSectionTrackPlaying()) {
                    elapsedTime.toInt()
                } else {
                    trackHolder.verseIndexFor(elapsedTime)
                }
                currentVerseIndex = nextIndex
                currentTrackTimeOffset = elapsedTime
            }
        }
        //save it to the recent listens
        saveResentListensFor(state)

    }

    /**
     * Runs the completion action for the finished track, then saves 0 so the container's track
     * position is reset.
     */
    private fun resetPlaybackPositionAfterTrackCompletion() {
        currentState()?.let { state ->
            state.track?.let { track ->
                TrackCompleteHandler.completeTrackAction(state.container, track)
            }
        }
        savePlaybackPosition(0.0)
    }

    private fun saveAudioQueueState() {
        audioQueueRepo.saveAudioQueueState()
    }

    /**
     * The queue state is always saved, but the container position and elapsed time only outside a
     * reflection.
     */
    fun saveState() {
        if (!isPlayingReflection){
            saveCurrentContainerState()
            audioQueueRepo.saveElapsedTime(dwellPlayer.position().toLong())
        }
        saveAudioQueueState()
    }

    private fun saveResentListensFor(state: NewDomainContainerState) {
        runAsync { persistRecentListen(state) }
    }

    /**
     * Blocking variant of the save path. It returns without saving when the track is not ready, a
     * reflection plays, 5 or less remains, the container type is unsupported or the position is
     * not positive. The recent listen is written inside runBlocking on the IO dispatcher before
     * elapsed time and queue state are saved. Any exception ends the save silently.
     */
    fun saveStateBlocking(){
        try {
            if (!dwellPlayer.isTrackReady || isPlayingReflection)  return

            val state = currentState() ?: return

            val progress = trackHolder.progress()
            if (progress.remainingTime <= 5 ) {
                return
            }

            if (!(state.isAudioBookSectionTrackPlaying() || state.isExperienceTrackPlaying() || state.version != null)){
                return
            }

            val playerPosition = dwellPlayer.elapsedTime()

            if (playerPosition <= 0) return

            val value = state.container
            val nextIndex = if (state.isExperienceTrackPlaying() || state.isAudioBookSectionTrackPlaying()){
                playerPosition.toInt()
            } else {
                trackHolder.verseIndexFor(playerPosition)
            }
            value.currentVerseIndex = nextIndex
            value.currentTrackTimeOffset = playerPosition

            val entity = state.container.asRecentListenTo()
            state.currentTrackIndex()
            state.currentVerseIndex()
            entity?.itemType
            entity?.itemID


            runBlocking(Dispatchers.IO) { persistRecentListen(state) }

            audioQueueRepo.saveElapsedTime(dwellPlayer.position().toLong())

            audioQueueRepo.saveAudioQueueState()

        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * With more than 5 remaining, the position goes into the container and the recent listen is
     * stored asynchronously. Closer to the end, resetAndShift is called instead, so a nearly
     * finished track is treated as done. Versioned tracks take the verse index from
     * trackHolder.currentVerseIndex here.
     */
    private fun saveCurrentContainerState(){

        if (!dwellPlayer.isTrackReady) return

        val state = currentState() ?: return

        val progress = trackHolder.progress()
        if (progress.remainingTime > 5 ) {
            val playerPosition = dwellPlayer.elapsedTime()

            state.container.apply {

                val nextIndex = if (state.isExperienceTrackPlaying() || state.isAudioBookSectionTrackPlaying()){
                    playerPosition.toInt()
                } else {
                    trackHolder.currentVerseIndex().toInt()
                }

                currentVerseIndex = nextIndex
                currentTrackTimeOffset = playerPosition
            }

            saveResentListensFor(state)

        } else {
            state.resetAndShift()
        }
    }

    /// Saves the item to the recent history on the disk executor
    private fun addToRecentHistory(entity: PlayableItemInfoEntity) {

        appExecutors.diskIO().execute {
            runBlocking { recentHistoryRepo.addNewItem(entity) }
        }
    }


    /**
     * Note that itemVersePosition is filled from currentVerseIndex().
     */
    private fun persistRecentListen(state: NewDomainContainerState) {
        // When the container gives no recent-listen entity, nothing is stored; otherwise the
        // entity is copied with the current track index.
        val entity = state.container.asRecentListenTo()
        entity?.copy(
            itemTrackPosition = state.currentTrackIndex(),
            itemVersePosition = state.currentVerseIndex()
        )?.let {
            recentlyRepo.add(it)
        }
    }

    /**
     * Replaces the last success and error values with neutral ones after the application finishes.
     */
    private fun resetTriggers() {
        val state = TriggerState.NONE
        addAndPlayState.postValue(state)
        restoreStateLD.postValue(state)
        playerErrorState.postValue("")
    }

    /**
     * A prepared reflection plays at rate 1. A prepared track gets the saved rate and voice volume
     * and then takes one of three paths. Restore seeks to the start offset, pauses, releases focus
     * and posts restore success; wasPausedBeforeReload seeks and pauses, then clears that one-shot
     * flag; anything else plays. Example: on launch restoreState is true, so the last track
     * appears paused at its saved position.
     */
    override fun onPlayerPrepared() {

        if (isPlayingReflection){
            dwellPlayer.setPlayerRate(1F)
            playMedia()
        } else {
            //Update the common player data
            if (!restoreState && !isErrorRetry){
                // A prepare from a restore or an error retry does not count as success, so the
                // retry counter survives the error retries.
                playerRetryCount = 0
            }
            isErrorRetry = false
            dwellPlayer.setPlayerRate(rate)
            dwellPlayer.setVoiceVolume(voiceVolume)

            if (restoreState){
                dwellPlayer.seekToPosition(currentTrackStartOffset())
                trackState.setPausedState()
                pauseAndRemoveFocus()
                restoreStateLD.postValue(TriggerState.SUCESS)
            } else if (wasPausedBeforeReload){
                trackState.setPausedState()
                dwellPlayer.seekToPosition(currentTrackStartOffset())
                pauseMedia()
                wasPausedBeforeReload = false
            } else {
                trackState.setPlayingState()
                playMedia()
            }
        }

        // Clear remote offset overrides now that we have an actual player
        trackHolder.castElapsedTimeProvider = null
        trackHolder.castDurationProvider = null
        trackHolder.castIsReadyProvider = null

        // Registers the prepared player as the source of the shared player state.
        setupPlayerSource()

        //Perform the metaData update for the first time
        trackHolder.updateProgressState(true)

        // The service and notification are started on every prepare, including restores that stay
        // paused.
        startService()
        startNotification()
    }

    /**
     * Ignored while casting, since the cast device reports its own track end. If reflection is
     * active and not already playing, a silent reflection of the configured length starts and the
     * reflection listener later calls back here. Otherwise counters are reset and the voice choice
     * is settled: reader mode keeps the state's version, or the preferred voice, as the container
     * default, while other modes clear the container's preferred voice. The position is then
     * reset, the player paused and detached, and the queue advanced.
     */
    override fun onPlayerCompletion() {

        if (castManager.isCurrentlyCasting) return

        if (!isPlayingReflection && isReflectionActive()){
            isPlayingReflectionAfterTrackCompletion = true
            setPlayingReflection(true)
            val reflectionDurationSeconds = reflectionDuration()
            dwellPlayer.playSilentReflection(reflectionDurationSeconds,mContext)
            return
        }
        playChimeSoundIfNeed()
        playerRetryCount = 0
        consecutiveErrorSkips = 0
        if(playerModeRepo.isReaderMode){
            val voiceId = currentState()?.version
            val voiceIdString = voiceId?.toString() ?: preferedVoiceID()
            currentState()?.setDefaultVA(voiceIdString)
        } else {
            currentState()?.container?.preferedVoiceArtistID = null
        }

        setPlayingReflection(false)
        resetPlaybackPositionAfterTrackCompletion()
        dwellPlayer.pauseTrack()
        removePlayerSource()

        trackFinished()

    }

    /**
     * The first two errors reload the same track, with playerRetryCount going 0 to 1 to 2. If the
     * track was not playing, the reload restores paused. On the third error the counter resets,
     * and the policy either skips to the next track with a message or playback stops in ERROR
     * status with a message that depends on connectivity and downloads.
     */
    override fun onErrorOccured(what: Int, extra: Int) {
        if (what == 0) {
            currentState()?.let { state ->
                val src = state.offlineSource().hlsSource

                if (sourceManager.isDownloaded(src)) {
                    state.container.id
                    state.container.itemType()
                    state.track?.scriptureReferences
                    (state.version ?: "no valid version").toString()
                }
            }
        }
        // ── Unified error policy ──
        if (playerRetryCount < 2) {
            playerRetryCount++
            val trackId = audioQueueRepo.currentState?.trackId()
            // Lets the coming prepare keep playerRetryCount, so the third failure reaches the
            // final policy.
            isErrorRetry = true
            restoreState = restoreState || !trackState.isPlaying
            playCurrentTrack()
            return
        }
        playerRetryCount = 0

        logFinalPlaybackError(what, extra)

        if (!audioQueueRepo.isEmpty &&
            PlaybackErrorPolicy.INSTANCE.shouldSkipToNextTrack(
                what, extra,
                NetworkState.shared().isOffline,
                consecutiveErrorSkips,
            )
        ) {
            // The increased count is passed back to shouldSkipToNextTrack on the next final error,
            // until a completion or a new play resets it.
            consecutiveErrorSkips++

            val state = audioQueueRepo.currentState
            val title = state?.notificationTitle() ?: "this track"
            playerErrorState.postValue("Couldn't play ${title}. Skipping to the next track.")
            trackFinished()
            return
        }

        // Lets restartTrackIfNeed reload the failed track later.
        wasStopped = true

        if (!audioQueueRepo.isEmpty) {

            // When offline, the message also says whether the track is listed in downloads.
            val msg = if (NetworkState.shared().isOffline){
                val src = currentState()?.offlineSource()?.hlsSource ?: ""
                if (src.isNotEmpty() && sourceManager.isInDownloads(src)){
                    "Something went wrong during playing the track. Try again later!\n It seems you are offline.\n\n This track is in downloads but it was corrupted or not fully downloaded, we will redownload it after connection appear"
                } else {
                    "Something went wrong during playing the track. Try again later!\n It seems you are offline."
                }
            } else {
                "Something went wrong during playing the track. Try again later!"
            }

            playerErrorState.postValue(msg)
        }
        stopMedia(TrackState.TrackStatus.ERROR)
    }

    /**
     * The status defaults to FINISHED. On the player thread it clears reflection, saves state,
     * stops the player, records the status and releases focus. While casting, the service is left
     * running. With an empty queue, the service stops and 200 ms later the holder and metadata are
     * cleared on the main thread; with a non-empty queue, the service stops unless Android Auto
     * needs it kept alive.
     */
    internal fun stopMedia(status: TrackState.TrackStatus = TrackState.TrackStatus.FINISHED) {
        val prevStatus = trackState.status
        val isEmpty = audioQueueRepo.isEmpty
        val isInBg = DwellApplication.isInBackground
        status.toString()
        prevStatus.toString()
        playerExecutor.execute {

            setPlayingReflection(false)
            saveState()
            dwellPlayer.stop()
            this.trackState.updateState(status)
            audioFocusHelper?.abandonAudioFocus()
            updatePlayBackState()

            if (castManager.isCurrentlyCasting) {
                wasStopped = true
                return@execute
            }

            if (audioQueueRepo.isEmpty) {
                stopService()
                mainHandler.postDelayed({
                    trackHolder.clearState()
                    notificationServiceListener?.clearMetadata()
                }, 200)
            } else if (!DwellAutoBrowserService.shouldKeepServiceAlive) {
                stopService()
            }
            wasStopped = true
        }
    }

    /**
     * Type and id are read from the current state before getNextState is asked for the next one.
     * When there is no next state, scripture chapters and books continue with the following
     * chapter or book, and anything else stops.
     */
    private fun trackFinished() {
        playerExecutor.execute {
            trackHolder.onTrackFinished()
            restoreState = false
            val type = currentState()?.container?.sourceObjectType() ?: ""
            val id = currentState()?.container?.id ?: 0L
            audioQueueRepo.getNextState()?.let {  didFetchAudioTrack(it) }
                ?: run {
                    if (type == SourceType.ScriptureChapter.value) {
                        playNextChapterIfPresent(id)
                    } else if (type == SourceType.ScriptureBook.value) {
                        playNextBookIfPresent(id)
                    } else {
                        stopMedia()
                    }
                }
        }
    }

    /**
     * With no next book, the queue is cleared and playback stops. The same happens when the book
     * is flagged unavailable for sample plan users and the user has no active subscription. A null
     * flag counts as available, because only an explicit false blocks it.
     */
    private fun playNextBookIfPresent(id: Long) {
        runAsync {
            val container = audioQueueRepo.findNextBookContainer(id)
            val hasSubscription = userRepo.getUser().isHasActiveSubscription

            if (container == null) {
                audioQueueRepo.clearQueue()
                stopMedia()
                return@runAsync
            }

            val requiresSubscription = container.container()?.isAvailableForSamplePlanUsers == false
            if (requiresSubscription && !hasSubscription) {
                audioQueueRepo.clearQueue()
                stopMedia()
            } else {
                audioQueueRepo.addAndPlay(container)
            }
        }
    }

    /**
     * Applies the same subscription and empty rules as playNextBookIfPresent, to the next chapter.
     */
    private fun playNextChapterIfPresent(id: Long) {
        runAsync {
            val container = audioQueueRepo.findNextChapterContainer(id)
            val hasSubscription = userRepo.getUser().isHasActiveSubscription

            if (container == null) {
                audioQueueRepo.clearQueue()
                stopMedia()
                return@runAsync
            }

            val requiresSubscription = container.container()?.isAvailableForSamplePlanUsers == false
            if (requiresSubscription && !hasSubscription) {
                audioQueueRepo.clearQueue()
                stopMedia()
            } else {
                audioQueueRepo.addAndPlay(container)
            }
        }
    }

    private fun playCurrentTrack() {
        // Called for its side effect of replacing a saved voice that is no longer enabled.
        preferedVoiceID()
        // A missing or invalid current state goes straight to trackFinished, which advances the
        // queue.
        audioQueueRepo.currentState
            ?.takeIf { it.validate() }
            ?.let { didFetchAudioTrack(it) }
            ?: trackFinished()
    }

    /**
     * The container's preferred voice wins over the global one, and when offline a downloaded
     * version may be swapped in. A valid track updates info and holder, prefetches the next track
     * and switches the player source only from the chapters callback. An invalid one is reported
     * at most once per window, and a fully invalid one is also removed with a message before the
     * queue advances.
     */
    private fun didFetchAudioTrack(freeTrack: NewDomainContainerState) {
        wasStopped = false
        val longId = freeTrack.container.preferedVoiceArtistID ?: preferedVoiceID()
        freeTrack.updateAudioTrackVersion(longId)
        updateTrackVersionForOfflineIfNeed(freeTrack)
        freeTrack.container.title
        freeTrack.container.subTitle
        freeTrack.container.id
        freeTrack.container.itemType()
        (freeTrack.version ?: "no valid version").toString()

        if (freeTrack.validate()){
            // Re-check the repeat mode whenever a new track loads.
            ensureSupportedRepeatMode()
            trackInfoState.updateWithNewState(freeTrack)
            trackHolder.updateWithNewState(freeTrack)
            audioQueueRepo.prefetchNextTrackIfNeed()
            trackHolder.forceLoadHlsChapters({ changePlayerSource(freeTrack) }, true)
        } else {
            val name = Gson().toJson(freeTrack.container)
            val trackId = freeTrack.container.id
            // Only report one invalid track per 10s window
            if (shouldReportInvalid(trackId)) {
                Exception("Not Valid Track")
            }

            if (freeTrack.isFullyInvalid()) {
                playerErrorState.postValue("Current item: ${freeTrack.container.fancyTitle()} is not valid or broken, it is removed now")
                audioQueueRepo.deleteCurrentItem()
            }
            trackFinished()
        }
    }

    /**
     * Runs only offline, and only when the chosen version is not downloaded. Versions downloaded
     * or listed in downloads are shuffled, and the first one not excluded from random mode is
     * taken, or else the first at all. Example: versions 3 and 7 are available and 7 is excluded,
     * so 3 is chosen whatever the order. With none available, the version is kept.
     */
    private fun updateTrackVersionForOfflineIfNeed(state: NewDomainContainerState) {
        if (NetworkState.shared().isOnline()) return
        val offlineSource = state.offlineSource()
        if (sourceManager.isDownloaded(offlineSource)) return

        val excluded = exludedFromRandomMode()
        // Voice versions of the track that are downloaded or being downloaded, in random order
        val availableVersions = state.track?.let { track ->
            track.availableVoiceoverArtistIds.filter { versionId ->
                sourceManager.isDownloaded(track.hslSourceForDownload(versionId)) ||
                        sourceManager.isInDownloads(track.hslSourceForDownload(versionId))
            }.shuffled()
        } ?: return

        val versionId = availableVersions.firstOrNull { !excluded.contains(it.toString()) }
            ?: availableVersions.firstOrNull()
            ?: availableVersions.randomOrNull()
            ?: return
        state.changeAudioTrackVersion(versionId.toString(), excluded)
    }

    /**
     * One timestamp covers all ids. Example: after a report at 100000, a call at 105000 returns
     * false and a call at 110000 returns true.
     */
    private fun shouldReportInvalid(id: Long, minIntervalMs: Long = 10_000): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastInvalidReportAtMs < minIntervalMs) return false
        lastInvalidReportAtMs = now
        return true
    }

    /**
     * Forced, because new artwork must reach the notification even when the other fields compare
     * equal.
     */
    override fun didLoadArtwork() {
        playerThread.execute {
            trackInfoState.fetched()
            updateNotificationMetaData(force = true)
        }
    }

    /**
     * Does nothing without an active track; the metadata timer starts only if the player is
     * already playing.
     */
    private fun startNotification() {
        if (!hasCurrentlyPlaying()) return
        updateNotificationMetaData(force = true)
        if (dwellPlayer.isPlaying) {
            notificationMetadataTimer?.start()
        }
    }

    private fun startService() {

        val should = DwellApplication.isInBackground
        // If the app is in the foreground and a service start is pending, retry it.
        if (DwellAutoBrowserService.hasPendingServiceStart() && !DwellApplication.isInBackground) {
            DwellAutoBrowserService.retryPendingPlayerServiceStart()
        }

        // The service plugin is started only while no notification listener is attached.
        if (notificationServiceListener == null) {
            servicePlugin().startService()
        }
    }

    private fun stopService() {
        val should = DwellApplication.isInBackground
        servicePlugin().stopService()
    }

    /**
     * Pushes metadata at once so a newly attached listener does not wait for the timer.
     */
    fun setNotificationServiceListener(listener: NotificationServiceListener?) {
        notificationServiceListener = listener
        updateNotificationMetaData(force = true)
    }

    fun removeNotificationServiceListener() {
        notificationServiceListener = null
    }

    /**
     * During a reflection, the title is the container title plus the silent reflection text and
     * the duration comes from the player. Otherwise the holder's duration is used, then the cached
     * container duration, and finally the non-positive holder value. Example: holder 0 and cache
     * 180500 gives 180500. The cache is dropped once the holder reports a positive duration.
     */
    private fun updatedMetaData():DwellTrackMetaData{

        val metaData = DwellTrackMetaData()

        val duration: Long
        if (isPlayingReflection){
            val text = ResourceUtils.string(R.string.silent_reflection)
            metaData.title = trackHolder.containerTitle() + " - " +  text
            metaData.referenceTitle = text
            duration = dwellPlayer.duration().toLong()

        } else {

            metaData.title = trackHolder.notificationTitle()
            metaData.referenceTitle = trackHolder.referenceTitle(dwellPlayer.elapsedTime())

            val playerDuration = trackHolder.duration()

            duration = if (playerDuration > 0) {
                playerDuration.toLong()
            } else if (cachedContainerDurationMs > 0) {
                cachedContainerDurationMs
            } else {
                playerDuration.toLong()
            }

            if (trackHolder.duration() > 0 && cachedContainerDurationMs > 0) {
                cachedContainerDurationMs = 0L
            }
        }

        metaData.duration = duration
        metaData.iconUrl = trackHolder.atrworkUrl()
        metaData.trackID = trackHolder.getTrackId().toString()
        metaData.art = trackHolder.getArtwork()

        return metaData
    }

    /**
     * Used when trackHolder is not valid but Android Auto is connected. The duration comes from
     * the cache, else from the track, the container or the sum of audio tracks, each converted
     * from seconds to milliseconds.
     */
    private fun sendBasicMetadataForAndroidAuto() {
        val state = audioQueueRepo.currentState ?: return

        var durationMs = cachedContainerDurationMs
        if (durationMs <= 0L) {
            val track = state.track
            durationMs = if (track != null && track.duration > 0f) {
                (track.duration * 1000f).toLong()
            } else if (state.container.duration() > 0f) {
                (state.container.duration() * 1000f).toLong()
            } else if (state.container.audioTracks.isNotEmpty()) {
                (state.container.audioTracks.sumOf { it.duration.toDouble() } * 1000.0).toLong()
            } else {
                0L
            }
        }

        val metaData = DwellTrackMetaData()
        metaData.title = state.notificationTitle() ?: ""
        metaData.referenceTitle = state.container.subTitle ?: ""
        metaData.iconUrl = state.container.artworkUrl(ArtworkSize.TILE)
        metaData.trackID = state.trackId().toString()
        metaData.duration = durationMs
        metaData.title
        metaData.duration
        notificationServiceListener?.updateNotificationMetaData(metaData)
    }

    /**
     * Checks, in order, the holder's progress in seconds, the shared player state taken as
     * milliseconds, the track, the container and the summed audio tracks. Each failing lookup
     * falls through, and 0 is returned when all fail.
     */
    private fun getDurationForAndroidAuto(state: NewDomainContainerState): Long {
        try {
            val progressDuration = trackHolder.progress().duration
            if (progressDuration > 0.0) return (progressDuration * 1000.0).toLong()
        } catch (e: Exception) {}
        try {
            val stateDuration = PlayerStateImpl.shared().duration()
            if (stateDuration > 0) return stateDuration.toLong()
        } catch (e: Exception) {}
        val track = state.track
        if (track != null && track.duration > 0f) {
            return (track.duration * 1000f).toLong()
        }
        val containerDuration = state.container.duration()
        if (containerDuration > 0f) {
            return (containerDuration * 1000f).toLong()
        }
        if (state.container.audioTracks.isNotEmpty()) {
            val totalSec = state.container.audioTracks.sumOf { it.duration.toDouble() }
            if (totalSec > 0.0) return (totalSec * 1000.0).toLong()
        }
        return 0L
    }

    /**
     * Walks the same order as getDurationForAndroidAuto and returns a label naming the source that
     * supplied a positive value, or "none".
     */
    private fun getDurationSourceForLogging(state: NewDomainContainerState): String {
        try {
            val progressDuration = trackHolder.progress().duration
            if (progressDuration > 0.0) return "progress($progressDuration sec)"
        } catch (e: Exception) {}
        try {
            val stateDuration = PlayerStateImpl.shared().duration()
            if (stateDuration > 0) return "playerState($stateDuration ms)"
        } catch (e: Exception) {}
        val track = state.track
        if (track != null && track.duration > 0f) {
            return "track(${track.duration} sec)"
        }
        val containerDuration = state.container.duration()
        if (containerDuration > 0f) {
            return "container($containerDuration sec)"
        }
        if (state.container.audioTracks.isNotEmpty()) {
            val totalSec = state.container.audioTracks.sumOf { it.duration.toDouble() }
            if (totalSec > 0.0) return "audioTracks($totalSec sec)"
        }
        return "none"
    }

    /**
     * Nothing is sent without a listener or with an empty queue, and an invalid holder only gets
     * basic Android Auto metadata. New metadata is stored even when not sent. It is delivered only
     * when its duration is positive, or always under Android Auto. Example: the first build has
     * duration 0, so it is stored but not sent; the next build has 300000, so it differs, is sent,
     * and updateState("") also refreshes the playback state because the old one lacked a duration.
     */
    private fun updateNotificationMetaData(force: Boolean = false){

        val isValid = trackHolder.isValid()
        val isAA = DwellAutoBrowserService.isAndroidAutoConnected

        val listener = this.notificationServiceListener ?: return

        if (audioQueueRepo.isEmpty) return

        if (!trackHolder.isValid()) {
            if (DwellAutoBrowserService.isAndroidAutoConnected) sendBasicMetadataForAndroidAuto()
            return
        }

        val newTrackMD = updatedMetaData()

        val oldDur = this.trackMetaData
        val wasIncompleteMetadata = oldDur != null && (oldDur.duration == 0L)
        val isDurationComplete = newTrackMD.duration > 0L

        val isNewMetaData = !newTrackMD.isEqual(trackMetaData)

        if (isNewMetaData) {
            trackMetaData = newTrackMD
        } else if (!force) {
            return
        }

        if (isDurationComplete || DwellAutoBrowserService.isAndroidAutoConnected) {
            listener.updateNotificationMetaData(trackMetaData)
        }

        if (wasIncompleteMetadata && isDurationComplete) {
            listener.updateState("")
        }
    }

    private fun logFinalPlaybackError(what: Int, extra: Int) {
        val state = audioQueueRepo.currentState

        state?.let {
            val audioSource = it.source()
            val downStatus = sourceManager.statusFor(audioSource)
            val remoteUri = if (audioSource.remote.isEmpty()) audioSource.hlsSource else ""
            val httpMsg = dwellPlayer.trackErrorHttpDetail()
            it.notificationTitle()
            it.trackId()
        }
    }

    /**
     * Forwards the playback state and an optional display title to the attached notification
     * listener, if any.
     */
    fun updatePlayBackState(displayTitle: String = "") {
        notificationServiceListener?.updateState(displayTitle)
    }

    /**
     * Reloads the current track in restore mode, so it comes back paused at its saved offset; it
     * only acts after a stop left a non-empty queue.
     */
    fun restartTrackIfNeed(){

        if(!audioQueueRepo.isEmpty && wasStopped){
            consecutiveErrorSkips = 0
            restoreState = true
            trackState.setPausedState()
            playCurrentTrack()
        }
    }

    /**
     * Re-enables the queue callbacks that applicationWasFinished blocks, then restores the last
     * track paused, unless a track is already active.
     */
    fun setupLastPlayedTrack() {
        applicationWasFinished = false
        if(!audioQueueRepo.isEmpty && !hasCurrentlyPlaying()){
            consecutiveErrorSkips = 0
            restoreState = true
            playCurrentTrack()
        }
    }

    fun isCasting(): Boolean {
        return castManager.isCurrentlyCasting
    }

    fun isCastBuffering(): Boolean {
        return castManager.isCurrentlyBuffering
    }

    fun castBufferingLiveData(): LiveData<Boolean> {
        return castManager.isCastBuffering
    }

    /**
     * Captures the local position, pauses locally and releases focus, then loads the state on the
     * cast device at that position, playing only if the local track was. The installed providers
     * turn the cast's milliseconds into seconds for trackHolder until the next onPlayerPrepared
     * clears them.
     */
    private fun handleCastSessionStarted() {
        playerExecutor.execute {
            val pos = dwellPlayer.position()
            dwellPlayer.pause()
            audioFocusHelper?.abandonAudioFocus()
            currentState()?.let {
                castManager.loadOnCastDevice(it, pos.toLong(), trackState.isPlaying)
            }
            trackHolder.castElapsedTimeProvider =
                { castManager.getApproximatePosition() / 1000.0 }
            trackHolder.castDurationProvider =
                { castManager.getCachedDuration() / 1000.0 }
            trackHolder.castIsReadyProvider =
                { castManager.isCastMediaReady }
            updatePlayBackState()
        }
    }

    /**
     * A resumed session keeps the media already on the device, so only the progress providers are
     * reinstalled.
     */
    private fun handleCastSessionResumed() {
        playerExecutor.execute {
            trackHolder.castElapsedTimeProvider =
                { castManager.getApproximatePosition() / 1000.0 }
            trackHolder.castDurationProvider =
                { castManager.getCachedDuration() / 1000.0 }
            trackHolder.castIsReadyProvider =
                { castManager.isCastMediaReady }
            updatePlayBackState()
        }
    }

    /**
     * With an empty queue, the providers are just cleared. Otherwise the last cast position stands
     * in as progress while the track is reloaded locally at that position, paused if the cast was
     * paused. The cast duration provider stays until onPlayerPrepared clears it. Example: 42000
     * shows 42.0 s and sets castResumeOffsetMs to 42000, while 0 leaves the offset at -1 so the
     * usual start rules apply.
     */
    private fun handleCastSessionEnded(positionMs: Long, wasPlaying: Boolean) {
        playerExecutor.execute {
            if (audioQueueRepo.isEmpty) {
                trackHolder.castElapsedTimeProvider = null
                trackHolder.castDurationProvider = null
                trackHolder.castIsReadyProvider = null
                updatePlayBackState()
                return@execute
            }

            // Set remote providers as a fallback until onPlayerPrepared resets them.
            val remoteProgress = positionMs / 1000.0
            trackHolder.castElapsedTimeProvider = { remoteProgress }
            trackHolder.castIsReadyProvider = { true }

            val state = currentState()
            if (state != null && state.validate()) {
                restoreState = false
                wasPausedBeforeReload = !wasPlaying
                trackInfoState.updateWithNewState(state)
                trackHolder.updateWithNewState(state)
                castResumeOffsetMs = if (positionMs > 0) positionMs else -1L
                trackHolder.forceLoadHlsChapters({ changePlayerSource(state) }, true)
            } else {
                updatePlayBackState()
            }
        }
    }


    // MARK: - VoiceOverable
    fun preferedVoiceTitle(): String {
        if (preferedRandomVoice()) {
            return "Random"
        }
        val voiceoverArtist = preferedVoiceArtist()
        return  voiceoverArtist?.name ?: "None"
    }

    private fun preferedRandomVoice(): Boolean {
        return settings.preferedVoiceRepo.preferRandom()
    }

    private fun preferedVoiceArtist(): VoiceoverArtist? {
        val preferedVoiceID = preferedVoiceID()
        val filterredArtists = availableArtists().filter { it.id == preferedVoiceID}
        return filterredArtists.firstOrNull()
    }

    /**
     * A saved id other than "-1" that parses to a number outside a non-empty enabled list is
     * replaced by a random enabled id, which is saved and returned. Example: saved "12" with
     * enabled 4 and 9 becomes "4" or "9". An id that does not parse is kept as it is.
     */
    private fun preferedVoiceID(): String {
            val pref = settings.preferedVoiceRepo.preferedID()
            // Fall back to a random enabled voice when the saved one is not enabled.
            if (pref != "-1"
                && UserState.enabledVAs.isNotEmpty()
                && NumberUtils.parseLong(pref)?.let { it !in UserState.enabledVAs } == true) {
                val newVoiceId = UserState.enabledVAs.randomOrNull()?.toString() ?: "-1"
                settings.preferedVoiceRepo.setPrefered(newVoiceId)
                return newVoiceId
            }
            return pref
    }

    fun availableArtists(): List<VoiceoverArtist> {
        return voiceOverArtists
    }

    /**
     * disabledArtistsIDs holds the enabled ids from UserState.enabledVAs, and the result is every
     * artist id not among them. Example: artists 1, 2 and 3 with 2 enabled give [1, 3].
     */
    fun exludedFromRandomMode(): ArrayList<String> {
        val disabledArtistsIDs = UserState.enabledVAs.map { it.toString() }
        val allArtistsIDS = voiceArtistsRepo.availableArtists().mapNotNull { it.id }
        val filtered = allArtistsIDS
            .toMutableList()
            .filterNot { disabledArtistsIDs.contains(it) }
        return ArrayList(filtered)
    }

    fun voiceArtistChanged(voiceArtistId: String) {
        if (!hasCurrentlyPlaying()) return
        // Queued before pauseMedia's task, so it reads whether the player was playing before the
        // pause.
        playerExecutor.execute { wasPausedBeforeReload = !dwellPlayer.isPlaying }
        pauseMedia()
        setPlayingReflection(false)
        restoreState = false
        // Zeroes the saved elapsed time. The player source is switched only from
        // changeTrackVersion's callback, once the new version is set.
        audioQueueRepo.saveElapsedTime(0)
        trackInfoState.startFetching()
        trackHolder.changeTrackVersion(voiceArtistId, exludedFromRandomMode()) {
            currentState()?.let {
                trackInfoState.updateWithNewState(it)
                changePlayerSource(it)
            }
        }
    }

    /**
     * Runs entirely on the player thread. It records the paused state, saves position and elapsed
     * time, then reloads chapters and the source for the same state, so the track restarts where
     * it was under the new transition setting.
     */
    fun scriptureTransitionChanged() {
        if (!hasCurrentlyPlaying()) return
        playerExecutor.execute {
            wasPausedBeforeReload = !dwellPlayer.isPlaying
            pauseMedia()
            savePlayBackPosition()
            setPlayingReflection(false)
            restoreState = false
            audioQueueRepo.saveElapsedTime(dwellPlayer.position().toLong())
            trackInfoState.startFetching()
            currentState()?.let {
                trackInfoState.updateWithNewState(it)
                trackHolder.forceLoadHlsChapters({ changePlayerSource(it) }, true)
            }
        }
    }

    private fun reflectionDuration(): Int {
        return settings
            .reflectionStateRepo
            .reflectionTime
    }

    /**
     * When reflection is inactive, which includes any time a cast session is active, both
     * reflection modes are switched off.
     */
    fun reflectionSettingsUpdated() {
        val isReflectionActive = isReflectionActive()
        if (isReflectionActive) {
            isReflectionBetweenTracksEnabled = settings.reflectionStateRepo.mode() == ReflectionMode.TRACKS
            trackHolder.isReflectionVersesModeEnabled = settings.reflectionStateRepo.mode() == ReflectionMode.VERSES
        } else {
            isReflectionBetweenTracksEnabled = false
            trackHolder.isReflectionVersesModeEnabled = false
        }
    }

    private fun isReflectionActive() = settings.reflectionStateRepo.active() && !castManager.isCurrentlyCasting

    /**
     * Entering a reflection re-reads the mode flags; leaving one keeps them. The flag is mirrored
     * onto trackHolder, and info switches to silence mode on entry.
     */
    private fun setPlayingReflection(isPlayingReflection: Boolean) {
        this.isPlayingReflection = isPlayingReflection
        if (isPlayingReflection) {
            isReflectionBetweenTracksEnabled = settings.reflectionStateRepo.mode() == ReflectionMode.TRACKS
            trackHolder.isReflectionVersesModeEnabled = settings.reflectionStateRepo.mode() == ReflectionMode.VERSES
        }
        trackHolder.isReflectionPlaying = isPlayingReflection
        if (this.isPlayingReflection) {
            trackInfoState.updateForSilenceMode()
        }
    }

    /**
     * Requested by the holder between verses; starts the reflection on the player thread and
     * pushes a progress update right away.
     */
    override fun playSilentReflection() {
        playerExecutor.execute {
            setPlayingReflection(true)
            dwellPlayer.playSilentReflection(reflectionDuration(),mContext)
            trackHolder.updateProgressState(true)
        }
    }

    private fun setupPlayerSource() {
        playerState.setPlayerSource(dwellPlayer)
    }

    override fun onSleepTimerFinished() {
        pauseAndRemoveFocus()
    }

    /**
     * Alias for the shared player thread, so every playerExecutor task runs on that one thread.
     */
    val playerExecutor: PlayerThread
        get() = playerThread

    val musicTrackLiveData: LiveData<MusicTrack>
        get() = musicQueueManager.trackState

    fun allPlayableItems(): Pair<List<DwellQueueItem>, Int> {
        return audioQueueRepo.allPlayableItems()
    }

    fun itemsCount(): Int {
        return audioQueueRepo.itemsCount()
    }

    fun ensureSupportedRepeatMode() {
        audioQueueRepo.ensureSupportedRepeatMode()
    }

    fun moveToTrackIndex(index: Int) {
        audioQueueRepo.moveToTrackIndex(index)
    }

    /**
     * Pauses playback and moves the queue back to its first track.
     */
    fun restartCurrentContainerAfterStartOverAction() {
        // Pauses the player directly, without changing trackState, and moves the queue back to its
        // first track.
        playerExecutor.execute {
            dwellPlayer.pause()
            audioQueueRepo.moveToFirstTrack()
        }
    }

    fun playerPosition(): Int {
        return dwellPlayer.position()
    }

    /**
     * Needs both a non-empty queue and an active track in the holder.
     */
    fun hasCurrentlyPlaying(): Boolean {
        return !audioQueueRepo.isEmpty && trackHolder.hasActiveTrack()
    }

    fun currentState(): NewDomainContainerState? {
        return audioQueueRepo.currentState
    }

    fun currentMusicAlbumTitle(): String {
        return musicQueueManager.currentMusicAlbumTitle()
    }

    companion object {
        /**
         * Every player-thread executor shares this one thread, started on first use.
         */
        val playerThread: PlayerThread by lazy { PlayerThread().apply { start() } }
        /**
         * Built on first access; shared() and loadPlayerComponents take that first access on the
         * player thread.
         */
        val instance: AudioQueueManager by lazy { AudioQueueManager() }
        val audioSettings: DwellAudioSettings by lazy { DwellAudioSettings() }
        /**
         * Single queue repository, also used as audioQueueRepo by the instance.
         */
        val playerRepo: NewPlayerQueueRepoImpl by lazy {
            NewPlayerQueueRepoImpl(
                audioSettings,
                DependencyProvider.dwellDataBase(),
                DependencyProvider.dwellQueueRepo(),
                DependencyProvider.playerModeRepo()
            )
        }
        val musicRepo: MusicQueueRepo by lazy { MusicQueueRepo.get() }

        /**
         * Set on the player thread right after the instance is built; later calls then return the
         * instance without going through the player thread.
         */
        var isLoaded = false

        internal val defaultInstance: AudioQueueManager
            get() = instance

        @Synchronized
        fun loadPlayerComponents(function: (AudioQueueManager) -> Unit) {
            if (isLoaded) {
                function(defaultInstance)
                return
            }
            runBlocking {
                // The manager has to be created on the player thread
                val manager = suspendCoroutine<AudioQueueManager> { continuation ->
                    playerThread.execute {
                        val created = defaultInstance
                        isLoaded = true
                        continuation.resume(created)
                    }
                }
                function(manager)
            }
        }

        /**
         * Same first-use path as loadPlayerComponents without a callback. The caller blocks until
         * the player thread returns the instance.
         */
        fun shared(): AudioQueueManager {
            if (isLoaded) {
                return defaultInstance
            }
            return runBlocking {
                // The manager has to be created on the player thread
                suspendCoroutine<AudioQueueManager> { continuation ->
                    playerThread.execute {
                        val created = defaultInstance
                        isLoaded = true
                        continuation.resume(created)
                    }
                }
            }
        }
    }

}
