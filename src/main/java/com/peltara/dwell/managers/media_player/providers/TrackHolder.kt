/*
 * Keeps the state of the track now playing and the verse timing list fetched for it, and turns
 * player time into progress, verse positions and silent-reflection cues. Elapsed time, duration
 * and readiness come from the cast provider lambdas when they are set, and from playerState
 * otherwise. updateWithNewState installs a container state and loads its artwork, and
 * forceLoadHlsChapters then fetches the timing list on a single background thread.
 * updateProgressState reads that list to fill progressState and push it to the registered
 * listeners. Listening-time logging runs through the same background thread, one task at a time in
 * submission order.
 */
package com.peltara.dwell.managers.media_player.providers

import android.graphics.Bitmap
import android.net.Uri

import com.peltara.dwell.R
import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsChapterDataRepo
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsMetadataRequest
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.AudioSource
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.data.repository.listening_time.ListeningTimeLoggerRepoImpl
import com.peltara.dwell.data.repository.listening_time.ListeningTimeManager
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepoImpl
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.di.Managers
import com.peltara.dwell.managers.media_player.PlayerStateInterface
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.containerTitle
import com.peltara.dwell.managers.media_player.states.ProgressState
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.managers.media_player.utils.TimerExecutor
import com.peltara.dwell.managers.media_player.utils.TimerExecutorInterface
import com.peltara.dwell.models.Artwork
import com.peltara.dwell.models.Progress
import com.peltara.dwell.models.hls.ChapterData
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.image_utils.DrawableUtils
import com.peltara.dwell.utils.usx_parser.models.ScriptureReference

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * start and stop come from TimerExecutorInterface and drive the one-second listening timer; the
 * init block hands this instance to trackState as its listener.
 */
class TrackHolder(val listener: TrackHolderInterface, private val playerState: PlayerStateInterface) :
    TimerExecutorInterface {
    /**
     * Set once a silent reflection has been scheduled, so it is not scheduled twice; clearing it
     * makes a pending scheduled coroutine skip playSilentReflection when its delay ends.
     */
    private var shouldStartPlayingRefelection: Boolean = false
    var isReflectionVersesModeEnabled: Boolean = true
    private lateinit var artLoader: ArtLoader
    val reflectionCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    val trackState: TrackState = TrackState()
    private var artworkBitmap: Bitmap? = null
    private val progressListeners = CopyOnWriteArrayList<ProgressListener>()
    val progressState: ProgressState = ProgressState()
    var isReflectionPlaying = false
    /**
     * Stays false for 500 ms after a new state or any seek call, and is reset by a coroutine
     * launched on reflectionCoroutineScope.
     */
    private var canStartReflection: Boolean = true
    /**
     * Every lookup below assumes the entries are ordered by ascending startTime, in seconds; the
     * list is swapped whole by setChapterOfsets, never edited in place.
     */
    private var chapterOfsets = CopyOnWriteArrayList<ChapterData>()
    /**
     * loadHlsChaptersForNewArtist rebuilds the next request from this URL, so it must hold the URL
     * of the last successful chapter request.
     */
    private var lastTrackChaptersUrl: String = ""
    private var lastArtworkUrl: String? = null
    var state: NewDomainContainerState? = null
    private val hlsChaptersRepo: HlsChapterDataRepo = Managers.hlsChaptersRepo()
    /**
     * When these three providers are non-null they take precedence over playerState; clearState
     * sets them all back to null.
     */
    var castElapsedTimeProvider: (() -> Double)? = null
    var castDurationProvider: (() -> Double)? = null
    var castIsReadyProvider: (() -> Boolean)? = null

    /**
     * secondsLeft defaults to 0.0, which never passes the secondsLeft > 0 check that gates
     * reflection scheduling.
     */
    class CurrentChapterOffsetInfo(val current: ChapterData?, val next: ChapterData?, val secondsLeft: Double = 0.0)

    /**
     * One thread runs listening-time updates and chapter fetches one after another, in the order
     * they were submitted.
     */
    private val diskIO: Executor by lazy { Executors.newSingleThreadExecutor() }

    // Ticks every second while playing to accumulate listening time
    private val listeningTimeTimer: TimerExecutor = TimerExecutor(
        {
            addToTotalListeningTime()
        },
        1000,
        1000
    )
    /**
     * Built lazily on first use, which is the first timer tick or the first stop or finish call.
     */
    private val listeningTimeManager: ListeningTimeManager by lazy {
        ListeningTimeManager(
            listeningTimeRepo = ListeningTimeRepoImpl(),
            listeningTimeLoggerRepo = ListeningTimeLoggerRepoImpl(
                db = DependencyProvider.dwellDataBase(),
                api = DwellApiClient.dwellAPI()
            )
        )
    }

    /**
     * Credits one second to the experience or audiobook with the container id, or else to the
     * scripture version. Nothing is counted during a reflection, with no state, or with a null
     * version.
     */
    private fun addToTotalListeningTime() {
        if (isReflectionPlaying) return
        state?.let {
            if (it.isExperienceTrackPlaying()) {
                runSuspend {
                    listeningTimeManager.incrementExpirienceListeningTimeByOneSecodFor(expId = it.container.id)
                }
            } else if (it.isAudioBookTrackPlaying()) {
                runSuspend {
                    listeningTimeManager.incrementAudioBookListeningTimeByOneSecodFor(bookId = it.container.id)
                }
            } else {
                it.version?.let { version ->
                    runSuspend {
                        listeningTimeManager.incrementListeningTimeByOneSecodFor(scriptureId = version)
                    }
                }
            }
        }
    }

    /**
     * Returns at once; runBlocking on the diskIO thread makes each suspend block finish before the
     * next queued task starts.
     */
    fun runSuspend(block: suspend CoroutineScope.() -> Unit) {
        diskIO.execute {
            runBlocking {
                block()
            }
        }
    }

    override fun start() {
        listeningTimeTimer.start()
    }

    override fun stop() {
        runSuspend {
            listeningTimeManager.onTrackPause()
        }
        listeningTimeTimer.stop()
    }

    fun onTrackFinished() {
        runSuspend {
            listeningTimeManager.onTrackFinished()
        }
    }

    init {
        configureArtLoader()

        trackState.setListener(this)
    }

    /**
     * Blocks reflection for 500 ms, drops any scheduled one, and starts loading artwork from the
     * small artwork URL. The timing list is not reloaded here; forceLoadHlsChapters does that.
     */
    fun updateWithNewState(state: NewDomainContainerState) {
        canStartReflection = false
        setUserSeeking(false)

        lastArtworkUrl = null
        shouldStartPlayingRefelection = false
        this.state = state
        isReflectionPlaying = false
        reflectionCoroutineScope.launch {
            delay(500)
            canStartReflection = true
        }

        artLoader.loadArtWork(Artwork(state.smallArtworkUrl()), true)
    }

    /**
     * A loaded bitmap is stored before the listener is told, so getArtwork already returns it when
     * the listener reads it.
     */
    private fun configureArtLoader() {
        artLoader = ArtLoader(object : ArtLoader.ArtLoaderListener {
            override fun didLoad(bitmap: Bitmap) {
                artworkBitmap = bitmap
                listener.didLoadArtwork()
            }

            override fun failed() {
                reloadArtWork()
            }
        })
    }

    fun reloadArtWork() {

    }

    /**
     * Leaves trackState, progressState, progress listeners, playbackRate and the reflection flags
     * as they are.
     */
    fun clearState() {
        state = null
        artworkBitmap = null
        setChapterOfsets(CopyOnWriteArrayList())
        lastTrackChaptersUrl = ""
        lastArtworkUrl = null
        hasTrackAnnouncemnt = false
        castElapsedTimeProvider = null
        castDurationProvider = null
        castIsReadyProvider = null
    }

    /**
     * Returns 0 when no state is set.
     */
    fun getTrackId(): Long {
        return state?.trackId() ?: 0L
    }

    var isUserSeeking = false
        private set

    fun source(): AudioSource? {
        return state?.source()
    }

    fun track(): AudioTrackEntity? {
        return state?.track
    }

    fun container(): AudioTracksContainer? {
        return state?.container
    }

    fun containerTitle(): String {
        return state?.container?.containerTitle() ?: ""
    }

    fun notificationTitle(): String {
        return state?.notificationTitle() ?: ""
    }

    fun trackVersion(): Int? {
        return state?.version
    }

    fun timeOffset(): Int {
        return state?.timeOffset ?: 0
    }

    fun referenceTitle(currentTrackTime: Double): String {
        return chapterOffsetFor(currentTrackTime)?.referenceTitle() ?: ""
    }

    /**
     * Picks the entry before the first one that starts at or after the given time. With starts [0,
     * 5, 10], time 7 gives the entry at 5, time 5 gives the entry at 0, time 0 gives null and time
     * 12 gives the last entry.
     */
    private fun chapterOffsetFor(currentTrackTime: Double): ChapterData? {
        if (chapterOfsets.isEmpty()) {
            return null
        }
        val firstIndex = chapterOfsets.indexOfFirst { it.startTime >= currentTrackTime }
        if (firstIndex == -1) {
            return chapterOfsets.lastOrNull()
        } else {
            return chapterOfsets.getOrNull(firstIndex - 1)
        }
    }

    /**
     * Returns milliseconds, with 0.1 s added so that the >= lookup resolves to the target entry
     * and not the one before it. With starts [0, 5, 10], time 7 gives 100, time 12 gives 5100,
     * time 3 gives 0 and an empty list gives -1.
     */
    fun prevVersePosition(): Int {
        val currentTrackTime = currentElapsedTime()

        val firstIndex = chapterOfsets.indexOfFirst { it.startTime > currentTrackTime }
        if (firstIndex != -1) {
            if (firstIndex < 2) {
                return 0
            }

            return chapterOfsets.getOrNull(firstIndex - 2)?.let { ((it.startTime + .1) * 1000.0).toInt() }
                ?: -1
        } else {
            return chapterOfsets.getOrNull(chapterOfsets.lastIndex - 1)?.let { ((it.startTime + .1) * 1000.0).toInt() }
                ?: -1
        }
    }

    /**
     * Seconds, from the cast provider when one is set.
     */
    private fun currentElapsedTime(): Double {
        return castElapsedTimeProvider?.invoke() ?: playerState.elapsedTime()

    }

    /**
     * Returns the start of the first entry after now, in milliseconds plus 100. With starts [0, 5,
     * 10], time 7 gives 10100. Past the last start it returns the full duration in milliseconds,
     * or -1 when the list is empty.
     */
    fun nextVersePosition(): Int {
        val currentTrackTime = currentElapsedTime()
        val firstIndex = chapterOfsets.firstOrNull { it.startTime  > currentTrackTime}
        if (firstIndex != null) {
            return ((firstIndex.startTime + .1) * 1000.0).toInt()
        } else {
            if (chapterOfsets.isEmpty()) {
                return -1
            }

            val durationInSeconds = castDurationProvider?.invoke() ?: playerState.durationInSeconds()
            return (durationInSeconds * 1000.0).toInt()

        }
    }

    /**
     * Any call, true or false, cancels a pending reflection and blocks new ones for 500 ms.
     */
    fun setUserSeeking(seeking: Boolean) {

        shouldStartPlayingRefelection = false
        canStartReflection = false
        reflectionCoroutineScope.launch {
            delay(500)
            canStartReflection = true
        }

        isUserSeeking = seeking
    }


    /**
     * The current entry is read before the switch because the reload clears the list. Once the new
     * list arrives, the container offset moves to the entry with the same chapter number.
     * completion runs on the diskIO thread.
     */
    fun changeTrackVersion(id: String, artistIds: ArrayList<String>, completion: (() -> Unit)) {
        val currentOffset = chapterOffsetFor(playerState.elapsedTime())

        state?.changeAudioTrackVersion(id, artistIds)
        loadHlsChaptersForNewArtist(state?.version?.toString() ?: id) {
            currentOffset?.let {
                setTimeOffsetWithVerseId(it.chapter)
            }
            completion()
        }
    }

    /**
     * Does nothing while no listener is registered, unless force is true.
     */
    fun updateProgressState(force: Boolean = false) {

        if (progressListeners.isEmpty() && !force) {
            return
        }
        val currentTime = currentElapsedTime()
        val offsetInfo = currentChapterOffsetInfo(currentTime)
        val currentOffset = chapterOffsetFor(currentTime)
        progressState.setTrackReady(castIsReadyProvider?.invoke() ?: playerState.isTrackReady())

        if (isReflectionPlaying) {
            progressState.setPlayingReflection(true)

            progressState.setReferenceTitle(ResourceUtils.string(R.string.silent_reflection))
        } else if (isReflectionVersesModeEnabled && !isUserSeeking && !shouldStartPlayingRefelection && canStartReflection && offsetInfo.secondsLeft > 0 && offsetInfo.secondsLeft < playbackRate * 0.505) {

            // Reached when the next entry starts within 0.505 × playbackRate seconds of media
            // time. In this case the reference title is left unchanged.
            progressState.setPlayingReflection(false)
            shouldStartPlayingRefelection = true
            reflectionCoroutineScope.launch {

                // Converts media seconds to wall-clock time and fires 0.1 s before the boundary.
                // At rate 1.0 with 0.3 s left, the wait is 200 ms; at rate 2.0, the wait is 100
                // ms.
                delay(((offsetInfo.secondsLeft - 0.1) * (1 / playbackRate) * 1000).toLong())
                if (shouldStartPlayingRefelection == true) {
                    isReflectionPlaying = true
                    listener.playSilentReflection()
                }

            }

        } else {
            progressState.setPlayingReflection(false)

            progressState.setReferenceTitle(currentOffset?.referenceTitle() ?: "")
        }

        val progressValue = progress()

        progressState.setProgressValue(progressValue.progress.toDouble())
        val elapsedTime: String = getmmssFormatedString(progressValue.elapsedTime)

        val remainingTime: String = getmmssFormatedString(progressValue.remainingTime)
        progressState.showSkipIntro = progressValue.showSkipIntro
        progressState.setElapsedTime(elapsedTime)
        progressState.setRemainingTime(remainingTime)
        // Defaults to 1 when no entry matches the current time.
        val currentVerseIndex = currentOffset?.chapter ?: 1

        progressState.trackIndex = state?.currentTrackIndex() ?: 0

        // Once the list carries announcement entries, the flat numbering replaces chapter numbers,
        // except for the first verse.
        progressState.verseIndex = if (hasTrackAnnouncemnt && currentVerseIndex > 1) {
            currentOffset?.flatIndex ?: currentVerseIndex
        } else {
            currentVerseIndex
        }

        progressState.setProgressDescription(getProgressDescription(progressValue.elapsedTime, progressValue.duration))

        notifyProgressListeners(progressState)
    }

    fun notifyProgressListeners(state: ProgressState) {
        for (listener in progressListeners) {
            listener.updateProgress(state)
        }
    }

    /**
     * A chapter of 0 is looked up as 1; the first entry with a matching chapter number wins.
     */
    private fun chapterOffsetFor(chapter: Int): ChapterData? {
        var intChapter = chapter
        if (intChapter == 0) {
            intChapter = 1
        }
        if (chapterOfsets.isEmpty()) {
            return null
        }

        return chapterOfsets.firstOrNull { it.chapter == intChapter }
    }


    /**
     * Uses the same lookup as chapterOffsetFor(Double) and also measures the gap to the next
     * start. With starts [0, 5, 10] at time 7, secondsLeft is 3.0. Past the last start, next is
     * null and secondsLeft is 0.0.
     */
    private fun currentChapterOffsetInfo(currentTrackTime: Double): CurrentChapterOffsetInfo {

        if (chapterOfsets.isEmpty()) {
            return CurrentChapterOffsetInfo(null, null)
        }

        val firstIndex = chapterOfsets.indexOfFirst { it.startTime >= currentTrackTime }
        if (firstIndex != -1) {

            val current = chapterOfsets.getOrNull(firstIndex - 1)
            val next = chapterOfsets.getOrNull(firstIndex)
            val secondsLeft = next?.let { it.startTime - currentTrackTime } ?: 0.0

            return CurrentChapterOffsetInfo(current, next, secondsLeft)

        } else {
            return CurrentChapterOffsetInfo(chapterOfsets.lastOrNull(), null)

        }
    }

    /**
     * Adding a listener that is already registered has no effect.
     */
    fun startListenProgress(listener: ProgressListener) {
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener)
        }
    }

    fun stopListenProgress(listener: ProgressListener) {
        progressListeners.remove(listener)
    }


    /**
     * During a reflection, times come from playerState's reflection values and the state's custom
     * progress is skipped. Otherwise the state's progress replaces the default whenever
     * showCustomProgress is not false, including when it is null.
     */
    fun progress(): Progress {

        val elapsedTime: Double = if (isReflectionPlaying) {
            playerState.reflectionElapsedTime()
        } else {
            currentElapsedTime()
        }

        val duration: Double = if (isReflectionPlaying) {
            playerState.reflectionDurationInSeconds()
        } else {
            castDurationProvider?.invoke() ?: playerState.durationInSeconds()
        }
        var progressInfo = Progress(duration, elapsedTime, state?.container?.introDurationIfTrackHasIntro ?: 0.0)

        if (!isReflectionPlaying && (state?.showCustomProgress() != false)) {
            progressInfo = state?.progress(
                castDurationProvider?.invoke() ?: playerState.durationInSeconds(),
                elapsedTime
            ) ?: progressInfo
        }

        return progressInfo

    }

    /**
     * Returns -1 when no state is set; otherwise the state derives the value from the player
     * duration.
     */
    fun duration(): Int {
        val duration = castDurationProvider?.invoke() ?: playerState.durationInSeconds()
        return state?.currentTrackDuration(duration)
            ?: -1
    }

    fun isValid(): Boolean {
        return state?.validate()  ?: false
    }

    /**
     * A null state passes the validate check, because null differs from false, and the answer then
     * comes from trackState.
     */
    fun hasActiveTrack(): Boolean {
        if (state?.validate() == false) {
            return false
        }
        return trackState.isActive()
    }

    /**
     * For experience and audiobook containers, the offset is first reset to the resume verse
     * index. When a chapters URL exists, the list is cleared, fetched in the background, and the
     * offset is reset again from the state's verse. completion then runs on the diskIO thread;
     * without a URL it runs at once on the caller's thread.
     */
    fun forceLoadHlsChapters(completion : () -> Unit, force : Boolean = false) {

        state?.let { containerState ->
            if (containerState.isExperienceTrackPlaying()) {
                containerState.container?.let { container ->
                    container.currentTrackTimeOffset = container.resumeAt?.verseIndex?.toDouble() ?: 0.0
                }
            }
        }

        state?.let { containerState ->
            if (containerState.isAudioBookTrackPlaying()) {
                containerState.container?.let { container ->
                    container.currentTrackTimeOffset = container.resumeAt?.verseIndex?.toDouble() ?: 0.0
                }
            }
        }

        state?.chaptersUrl()?.let {

            lastTrackChaptersUrl = it
            setChapterOfsets(CopyOnWriteArrayList())
            diskIO.execute {

        setChapterOfsets(CopyOnWriteArrayList(hlsChaptersRepo.fetchChapterData(HlsMetadataRequest(it))))
        setTimeOffsetWithVerseId(state?.currentVerseIndex() ?: 1)
        completion()
    }
        } ?: completion()

    }

    /**
     * Keeps only the q parameter and sets vaid to the given id. A URL ending in ?q=abc&vaid=1&x=2
     * with id 7 becomes ?q=abc&vaid=7. The fetch reads the field when it runs.
     */
    fun loadHlsChaptersForNewArtist(id: String, completion: () -> Unit) {
        val uri = Uri.parse(lastTrackChaptersUrl)

        lastTrackChaptersUrl = uri.buildUpon().clearQuery()
            .appendQueryParameter("q", uri.getQueryParameter("q"))
            .appendQueryParameter("vaid", id).build().toString()


        setChapterOfsets(CopyOnWriteArrayList())
        diskIO.execute {

            setChapterOfsets(CopyOnWriteArrayList(hlsChaptersRepo.fetchChapterData(HlsMetadataRequest(lastTrackChaptersUrl))))
            completion()
        }
    }

    /**
     * Assigns the list first, then recomputes flatIndex values and hasTrackAnnouncemnt for it.
     */
    private fun setChapterOfsets(chapterOfsets: CopyOnWriteArrayList<ChapterData>) {
        this.chapterOfsets = chapterOfsets
        assignFlatIndexes(chapterOfsets)

    }

    /**
     * If the first two titles match, each entry whose successor has the same title gets -1, and
     * the others count up from 1: [A, A, B, C] gives -1, 1, 2, 3. If only the last two match,
     * entries equal to their predecessor get -1: [A, B, C, C] gives 1, 2, 3, -1. In other cases
     * flatIndex is left unchanged.
     */
    private fun assignFlatIndexes(chapterOffests: List<ChapterData>) {
        val isWithAnnounce = chapterOffests.getOrNull(0)?.referenceTitle() == chapterOffests.getOrNull(1)?.referenceTitle()
        val isWithAnnounceFromEnd = chapterOffests.lastOrNull()?.referenceTitle() == chapterOffests.getOrNull(chapterOffests.lastIndex - 1)?.referenceTitle()

        if (isWithAnnounce) {
            hasTrackAnnouncemnt = true
            var flatIndex = 0
            for (index in 0..chapterOffests.lastIndex + 1) {
                val nextElement = chapterOffests.getOrNull(index + 1)
                val currentElement = chapterOffests.getOrNull(index)
                if (currentElement?.referenceTitle() == nextElement?.referenceTitle()) {
                    currentElement?.flatIndex = -1
                    continue
                } else {
                    flatIndex++
                    currentElement?.flatIndex = flatIndex
                }
            }
        } else if (isWithAnnounceFromEnd) {
            hasTrackAnnouncemnt = true
            var flatIndex = 0
            for (index in 0..chapterOffests.lastIndex + 1) {
                val prevElement = chapterOffests.getOrNull(index - 1)
                val currentElement = chapterOffests.getOrNull(index)
                if (currentElement?.referenceTitle() == prevElement?.referenceTitle()) {
                    currentElement?.flatIndex = -1
                    continue
                } else {
                    flatIndex++
                    currentElement?.flatIndex = flatIndex
                }
            }
        } else {
            hasTrackAnnouncemnt  = false
        }
    }

    /**
     * Reads playerState directly, not the cast provider, and returns 0 when no entry matches.
     */
    fun currentVerseIndex(): Long {
        return chapterOffsetFor(playerState.elapsedTime())?.verseIndex?.toLong() ?: 0L
    }

    /**
     * Matches the reference's first part, as a string, against the entry titles and returns that
     * entry's start in seconds.
     */
    fun getTimeOffsetForScriptureReference(reference: ScriptureReference): Double? {
        return chapterOfsets.firstOrNull { it.referenceTitle() == reference.first?.asString }?.startTime
    }

    fun verseIndexFor(currentTrackTime: Double): Int {
        return chapterOffsetFor(currentTrackTime)?.verseIndex ?: 0
    }

    /**
     * Adds 0.1 s so that time lookups resolve to this entry rather than the one before it.
     */
    private fun setTimeOffsetWithVerseId(chapter: Int) {
        chapterOffsetFor(chapter)?.let {

            state?.container?.currentTrackTimeOffset = it.startTime + .1
            state?.container?.currentVerseIndex = it.verseIndex
        }
    }

    /**
     * The URL is cached until updateWithNewState or clearState resets it.
     */
    fun atrworkUrl(): String {

        if (lastArtworkUrl.isNullOrBlank()) {
            lastArtworkUrl = state?.artworkUrl()
        }
        return lastArtworkUrl ?: ""
    }

    /**
     * With no loaded bitmap, a generated 256 × 256 bitmap is returned.
     */
    fun getArtwork(): Bitmap {
        return artworkBitmap ?: DrawableUtils.bitmapWithColor(color = "", 256, 256)
    }

    /**
     * The argument is used as a list index; the result is the entry's start in milliseconds plus
     * 100.
     */
    fun startOffsetFor(currentTrackTime: Int): Double? {
        return chapterOfsets.getOrNull(currentTrackTime)?.let {
            return@let (it.startTime + 0.1) * 1000.0
        }
    }

    /**
     * Merged announcement entries carry -1, so only the numbered entries match a positive flat
     * index.
     */
    fun startOffsetForFlatIndex(flatIndex: Int): Double? {
        return chapterOfsets.firstOrNull { it.flatIndex == flatIndex }?.let {
            return@let (it.startTime + 0.1) * 1000.0
        }
    }

    /**
     * Truncates and does not cap minutes: 125.7 gives 02:05 and 3700 gives 61:40.
     */
    private fun getmmssFormatedString(currentElapsedTime: Double): String {
        val totalSecondsForDisplay = currentElapsedTime.toInt()
        val minutesForDisplay = totalSecondsForDisplay / 60
        val secondsForDisplay = totalSecondsForDisplay % 60
        return String.format("%02d:%02d", minutesForDisplay, secondsForDisplay)
    }


    /**
     * For 125.7 s of 300 s, this gives Playback Progress: 2minutes 5 seconds of 5minutes 0
     * seconds.
     */
    private fun getProgressDescription(currentElapsedTime: Double, duration: Double): String {
        return "Playback Progress: ${Math.floor(currentElapsedTime / 60.0).toInt()}minutes ${(currentElapsedTime - (Math.floor(currentElapsedTime / 60.0) * 60)).toInt()} seconds" + " of " + "${Math.floor(duration / 60.0).toInt()}minutes ${(duration - (Math.floor(duration / 60.0) * 60)).toInt()} seconds"
    }

    /**
     * Scales both the reflection window and the delay in updateProgressState.
     */
    var playbackRate = 1.0
    /**
     * Set by assignFlatIndexes and cleared by clearState.
     */
    var hasTrackAnnouncemnt = false

}
