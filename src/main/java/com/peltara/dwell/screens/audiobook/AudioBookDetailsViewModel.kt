/*
 * Loads one audiobook and its sections by id, then exposes Compose states for the showcase,
 * listening progress, favorite and download flags, and a loading flag. Loading starts in init: a
 * success fills the showcase and progress, then refreshes the favorite and download flags; a
 * failure posts an error and a close request. Playback is not started here: play, resume and
 * action requests post PlayableItem or PlayableEvent objects on the default EventBus. The saved
 * listening position is read from the recent-listens table, both for the progress text and for
 * resuming.
 */
package com.peltara.dwell.screens.audiobook

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookWithSections
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.repository.audiobooks.AudioBookRepository
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.runAsyncVS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.greenrobot.eventbus.EventBus

class AudioBookDetailsViewModel(
    val bookId: Long,
    val repository: AudioBookRepository,
    val dwellDataBase: DwellDataBase
) : BaseViewModel() {

    /**
     * Stays null until the first successful load, so playSection and resumeAudioBook do nothing
     * before then.
     */
    val audioBookState = mutableStateOf<AudioBookShowCaseState?>(null)
    val audioBookProgressState = mutableStateOf(AudioBookProgress())
    val downloadsState = mutableStateOf(false)
    val favoritesState = mutableStateOf(false)
    val showLoading = mutableStateOf(false)

    /**
     * One-shot events; a failed initial load posts both an error message and a close request.
     */
    val errorMsg = SingleLiveEvent<String?>()
    val closeScreen = SingleLiveEvent<Boolean>()

    init {
        runAsyncVS {
            val result = repository.getAudioBookWithSections(bookId)
            when (result) {
                is RequestResult.Success -> {
                    // Reads the saved position and sets the progress before the showcase state is
                    // published.
                    updateAudioBookProgress(result.data.audioBookSections)
                    // Set on the main thread: set from this worker while the screen's first composition was still
                    // open, the change never showed
                    withContext(Dispatchers.Main) {
                        audioBookState.value = AudioBookShowCaseState(
                            result.data,
                            ShowCaseBackground.getShowCaseBackground(result.data.audioBook)
                        )
                    }
                    // The favorite and download flags are refreshed only after a successful load.
                    updateFavoritesState()
                    updateDownloadsState()
                }
                is RequestResult.Failure -> {
                    errorMsg.postValue(result.resultMessage())
                    closeScreen.postValue(true)
                }
            }
        }
    }

    private fun updateAudioBookProgress(sections: List<AudioBookSection>) {
        val dbItem = dwellDataBase.recentListenTosDao()
            .findByIdentifier(SourceType.AudioBook.value, bookId)

        val startTrackPosition = dbItem?.itemTrackPosition ?: 0
        val startVersePosition = dbItem?.itemVersePosition ?: 0

        // A saved row whose verse offset is 0 leaves the default progress, so the screen shows the
        // book as not started.
        if (dbItem != null && startVersePosition > 0) {
            var totalPlayTime = 0.0
            var remainingTime = 0.0
            var trackPosition = 0

            // Sum the full length and the part already listened to (earlier tracks plus the saved offset in ms)
            sections.forEach {
                totalPlayTime += it.voiceover.duration

                // Tracks before the saved one count in full, the saved track counts only its
                // offset, and later tracks count nothing.
                when {
                    trackPosition < startTrackPosition -> {
                        remainingTime += it.voiceover.duration
                    }
                    trackPosition == startTrackPosition -> {
                        remainingTime += (startVersePosition / 1000.0)
                    }
                }

                trackPosition++
            }

            // Example: durations 100, 200, 300 with the saved track 1 and offset 50000 give 600
            // total, 150 listened and 450 left.
            audioBookProgressState.value = AudioBookProgress(
                true,
                prettyDuration(totalPlayTime - remainingTime)
            )
        }
    }

    fun closeScreen() {
        closeScreen.postValue(true)
    }

    fun playSection(index: Int) {
        // Always starts the chosen section from offset 0, ignoring any saved position.
        audioBookState.value?.audioBookWithSections?.audioBook?.let {
            val playableItem = PlayableItem(
                SourceType.AudioBook.value, bookId, it.availableForSamplePlanUsers,
                resumeAt = ContainerPosition(index, 0)
            )
            EventBus.getDefault().post(playableItem)
        }
    }

    fun resumeAudioBook() {
        runAsyncVS {
            // The saved position is read when resume is requested, so it reflects the latest
            // stored progress; no row resumes at 0, 0.
            audioBookState.value?.audioBookWithSections?.audioBook?.let { book ->
                val dbItem = dwellDataBase.recentListenTosDao()
                    .findByIdentifier(SourceType.AudioBook.value, book.id)
                val playableItem = PlayableItem(
                    SourceType.AudioBook.value, bookId, book.availableForSamplePlanUsers,
                    resumeAt = ContainerPosition(
                        dbItem?.itemTrackPosition ?: 0,
                        dbItem?.itemVersePosition ?: 0
                    )
                )
                EventBus.getDefault().post(playableItem)
            }
        }
    }

    fun sectionsPager(): Flow<PagingData<AudioBookSection>> {
        return repository.getAudioBookWithSectionsPaginated(bookId, viewModelScope)
    }

    fun showAdditionalActionsDialog() {
        runAsyncWithLoading {
            // Fetches the book again instead of using audioBookState, so this works even before
            // the showcase state is set.
            val result = repository.getAudioBookWithSections(bookId)
            when(result) {
                is RequestResult.Success -> {
                    EventBus.getDefault().post(PlayableEvent(result.data.asAudioTracksContainer(), false))
                }
                is RequestResult.Failure -> errorMsg.postValue(result.resultMessage())
            }
        }
    }

    fun updateDownloadsState(delay: Long = 0) {
        runAsyncVS {
            // The delay is in milliseconds and defers only the lookup; with the default 0 it reads
            // at once.
            delay(delay)
            val result = dwellDataBase.downloadedItemsDao().findBy(bookId, SourceType.AudioBook.value)
            // True when any downloaded-items row exists for this book.
            downloadsState.value = result != null
        }
    }

    fun updateFavoritesState(delay: Long = 0) {
        runAsyncVS {
            delay(delay)
            val result = dwellDataBase.favoritesDao().findByFor(bookId, SourceType.AudioBook.value)
            // A row flagged deleted counts as not a favorite.
            favoritesState.value = result != null && result.deleted == false
        }
    }
}
