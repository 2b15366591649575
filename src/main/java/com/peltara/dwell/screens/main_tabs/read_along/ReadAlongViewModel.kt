/*
 * Drives the read-along screen. When the audio queue reports a fetched track, it shows loading and
 * then loads one of three things: the track's inline text, audiobook section text, or scripture
 * verses. Playback progress arrives through updateProgress and moves the highlighted verse via
 * selectNewVerseState, but only after resumed has been called. A generation counter drops results
 * from loads that a newer track or load has replaced. User scrolling runs a countdown timer of
 * five ticks, then re-posts the current verse index and leaves scroll mode.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.data.repository.audiobooks.AudioBookRepository
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextDataRepo
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextRequest
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.ProgressListener
import com.peltara.dwell.managers.media_player.providers.seekToVerseIndex
import com.peltara.dwell.managers.media_player.states.ProgressState
import com.peltara.dwell.managers.media_player.utils.TimerExecutor
import com.peltara.dwell.managers.sleep_timer.CountDown
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface
import com.peltara.dwell.models.Artwork
import com.peltara.dwell.models.v3.ReadAlongResponse
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerState
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS

class ReadAlongViewModel(
    private val sleepTimerManager: SleepTimerManagerInterface,
    private val scriptureTextRepo: ScriptureTextDataRepo,
    private val audioQueueManager: AudioQueueManager,
    private val audioBookRepository: AudioBookRepository,
) : ViewModel(), ProgressListener {

    var timer: TimerExecutor? = null
    var userScrollModeCountDown = 0
    val artworkLiveData = MediatorLiveData<Artwork>()

    val verseViewState = MediatorLiveData<ReadAlongViewState>()
    val selectNewVerseState: MediatorLiveData<Int> = MediatorLiveData()

    var paused = true

    var lastLoadedVerses = listOf<ReadAlongResponse>()

    /**
     * Every track change and every load increments this counter. Each load keeps the value it
     * started with and posts only if the counter still matches, so a slow fetch for an earlier
     * track cannot overwrite newer content.
     */
    @Volatile
    private var verseLoadGeneration = 0

    var fontSizeLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    var customTextLiveData: MutableLiveData<String> = MutableLiveData<String>()

    init {
        showLoading()
        verseViewState.addSource(audioQueueManager.trackInfoState.liveData()) {

            // This is incremented before the fetched check, so a load still running for the
            // previous track is discarded even while the new track is unfetched.
            verseLoadGeneration++
            showLoading()

            if (it.isFetched()) {

                // Resetting the index means the next progress index that is not -1 differs from
                // the stored value and gets posted by reloadItemsForVerseIndex.
                ReadAlongState.verseIndex = -1

                updateArtwork(it.trackInfo.artwork)

                val state = audioQueueManager.currentState()

                state?.let {
                    // Inline text comes first. Audiobook section text, loaded by track id, comes
                    // second. Otherwise verses are fetched from the track's scripture URL.
                    if (it.currentTrackTextToRead().isNotEmpty()) {
                        // Clearing the list stops reloadAfterSettingsUpdate from redrawing the
                        // previous track's verses over this text.
                        lastLoadedVerses = emptyList()
                        customTextLiveData.postValue(it.currentTrackTextToRead())
                    } else {
                        if (state.isAudioBookSectionTrackPlaying()) {
                            audioQueueManager.currentState()?.track?.let {
                                loadSectionText(it.trackId)
                            }
                        } else {
                            loadVerses(it.scriptureVerseUrl())
                        }
                    }
                }
            }

        }

        // This listener registration is removed again in onCleared.
        audioQueueManager.trackHolder.startListenProgress(this)

        fontSizeLiveData.postValue(ReaderSettings.fontSize)
    }

    private fun stopUserScollMode() {
        ReadAlongState.userScrollMode = false
        selectNewVerseState.postValue(ReadAlongState.verseIndex)
    }

    fun isSleepTimerActive() = sleepTimerManager.isSleepTimerActive()

    fun sleepTimerState(): LiveData<SleepTimerState> = sleepTimerManager.timerStateLiveData()

    fun countDownState(): LiveData<CountDown> = sleepTimerManager.countDownLiveData()

    fun isDevotionalTackPlaying(): Boolean {
        return audioQueueManager.currentState()?.isDevotionalTrackPlaying() ?: false
    }

    fun isDwellModeActive(): Boolean = audioQueueManager.settings.isDwellModeActive()

    fun loadSectionText(sectionId: Long) {
        // If another load starts or the track changes before the fetch returns, the text is
        // dropped. Missing data is posted as an empty string.
        val generation = ++verseLoadGeneration
        runAsyncVS {
            lastLoadedVerses = emptyList()
            val text = audioBookRepository.getAudioBookSectionText(sectionId).data()?: ""
            if (generation == verseLoadGeneration) customTextLiveData.postValue(text)
        }
    }

    fun loadVerses(url: String) {
        val generation = ++verseLoadGeneration
        runAsync {
            lastLoadedVerses = emptyList()
            val result = scriptureTextRepo.fetchScriptureTextData(ScriptureTextRequest(url))

            // A result for a track that is no longer current is dropped.
            if (generation == verseLoadGeneration) {
                if (result.isEmpty()) {
                    // An empty fetch result shows NotAvailable instead of an empty list.
                    verseViewState.postValue(ReadAlongViewState.NotAvailable)
                } else {
                    updateVerses(result)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        audioQueueManager.trackHolder.stopListenProgress(this)
    }

    fun pause() {
        paused = true
    }

    fun reloadAfterSettingsUpdate() {
        runAsyncVS {

            // This rebuilds the verse list with the current label settings and no refetch. Custom
            // text is never redrawn here, because it leaves lastLoadedVerses empty.
            if (lastLoadedVerses.isNotEmpty()) {
                updateVerses(lastLoadedVerses)
            }

            fontSizeLiveData.postValue(ReaderSettings.fontSize)
        }
    }

    fun reloadItemsForVerseIndex(index: Int) {
        // The index is posted only when it changes, so repeated progress ticks within one verse do
        // not re-post it.
        if (index != ReadAlongState.verseIndex) {
            ReadAlongState.verseIndex = index

            selectNewVerseState.postValue(ReadAlongState.verseIndex)
        }
    }

    fun resumed() {
        paused = false
        // Progress verse numbers are one-based. For example, progress verse 3 selects list index
        // 2.
        reloadItemsForVerseIndex(audioQueueManager.trackHolder.progressState.verseIndex - 1)
    }

    fun showLoading() {
        verseViewState.postValue(ReadAlongViewState.Loading)
    }

    fun startUserScrollMode() {
        // Each call resets the countdown to five. The timer starts and the index is posted only
        // when scroll mode is entered, so repeated scrolls simply extend the countdown.
        userScrollModeCountDown = 5
        if (!ReadAlongState.userScrollMode) {
            ReadAlongState.userScrollMode = true
            timer().start()
            selectNewVerseState.postValue(ReadAlongState.verseIndex)
        }
    }

    /**
     * The timer is created lazily with a period of 1000 and calls updateUserScrollCountDown on
     * each tick. invalidateTimer nulls it, so the next call builds a fresh one.
     */
    fun timer(): TimerExecutor =
        timer ?: TimerExecutor({ updateUserScrollCountDown() }, 1000).also { timer = it }

    fun updateArtwork(artwork: Artwork?) {
        // Artwork is posted only when the large square image URL changes. A null artwork is never
        // posted, so the old image stays.
        if (artworkLiveData.value?.largeSquareImageUrl != artwork?.largeSquareImageUrl) {
            artwork?.let { artworkLiveData.postValue(it) }
        }
    }

    override fun updateProgress(state: ProgressState) {
        // paused starts true, so progress is ignored until resumed is called.
        if (paused) {
            return
        }

        if (state.isPlayingReflection()) {
            reloadItemsForVerseIndex(-1)
            return
        }

        reloadItemsForVerseIndex(state.verseIndex - 1)
    }

    fun updateUserScrollCountDown() {
        // Five ticks after the last startUserScrollMode, the timer stops and scroll mode ends.
        userScrollModeCountDown--
        if (userScrollModeCountDown <= 0) {
            invalidateTimer()
            stopUserScollMode()
        }
    }

    fun didSelectVerse(data: ReadAlongVerseData) {
        // This seeks to the tapped verse by its list position and resumes playback.
        audioQueueManager.seekToVerseIndex(data.index)
        audioQueueManager.playerControl.resume()
    }

    fun invalidateTimer() {
        timer?.stop()
        timer = null
    }

    //region Update Verses
    fun updateVerses(result: List<ReadAlongResponse>) {

        // The result is kept so that settings changes can rebuild the list without a refetch.
        lastLoadedVerses = result

        val fontSize = ReaderSettings.readAlongFontSize
        val showLabels = ReaderSettings.showReadAlongLabels

        // The label joins the verse's book, chapter and verse. For example, book "Psalms", chapter
        // 23 and verse 1 give "Psalms 23:1". Items start unselected, and the selection arrives
        // through selectNewVerseState.
        verseViewState.postValue(
            ReadAlongViewState.Success(
                result.mapIndexed { index, apiData ->
                    ReadAlongVerseData(
                        index = index,
                        text = apiData.text,
                        verse = apiData.scriptureBook + " " + apiData.scriptureChapter + ":" + apiData.scriptureVerse,
                        selected = false,
                        fontSize = fontSize,
                        showLabels = showLabels
                    )
                }
            )
        )
    }
    //endregion
}
