/*
 * Backs a scripture book screen: it loads one book with its chapters from the database, publishes
 * them both as Compose state and as LiveData, and turns user actions into events on the event
 * sender. The book is read through a lazy property, and loadData, run from init and from load,
 * maps its chapters into ChapterDataModel rows and sets the screen state to Success. A chapter tap
 * either plays that chapter or, outside regular search mode, adds it to a playlist and dismisses
 * the picker. The download and favourite flags are looked up by book id and written to their own
 * Compose states.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChaptersInfo
import com.peltara.dwell.data.databases.models.v3.scripture_book.asAudioTracksContainer
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.AddTrackToPlayListEvent
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.events.UpdateDownloadsState
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.data.ScriptureBookDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.data.ScriptureBookViewState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListViewState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.Subscribe

class ScriptureBookViewModel(
    private val bookId: Int,
    private val searchMode: SearchMode,
    private val dwellDataBase: DwellDataBase,
    private val eventSender: IEventSender
) : BaseViewModel() {

    /**
     * Set only once loading finds the book, so playAll and showAdditionalActions post nothing
     * until then.
     */
    private var originalData: ScriptureBookWithChaptersInfo? = null
    private val viewState = MutableLiveData<PlayListViewState>()

    val closeAction = SingleLiveEvent<Boolean>()
    val dismissTrackPicker: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val scriptureBookViewState: MutableState<ScriptureBookViewState> = mutableStateOf(
        ScriptureBookViewState.Loading
    )
    val downloadsState: MutableState<Boolean> = mutableStateOf(false)
    val favoritesState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Carries the book name and the same chapter rows that go into the Success view state.
     */
    private val chaptersLiveData = MutableLiveData<ScriptureBookChaptersDataModel>()
    /**
     * Posted true from init and false at the end of loadData.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val executor: Executor = Executors.newSingleThreadExecutor()

    private fun availableToFreeUsers(): Boolean {
        // Elvis binds tighter than ||, so this reads as subscription OR the book's flag, and a
        // missing book counts as false.
        return UserState.hasSubscription() || this.book?.book?.availableForSamplePlanUsers ?: false
    }

    /**
     * Kotlin lazy computes this once on first access and caches it, so every later loadData reuses
     * the same row, and a null result stays null.
     */
    private val book: ScriptureBookWithChaptersInfo? by lazy {
        dwellDataBase.scriptureBooksDao()
            .scriptureBookWithChapterInfo(bookId.toLong())
    }

    init {
        loadingLiveData.postValue(true)
        loadData()
    }

    private fun loadData() {
        runAsyncWithLoading {
            delay(300)
            this.book?.let { originalData = it }

            // Each chapter keeps its list position as the index; for chapters numbered 1, 2, 3 the
            // first row is labelled "1" with index 0, and the book name falls back to an empty
            // string.
            val chaptersDataModels = this.book?.chapters?.mapIndexed { index, item ->
                ChapterDataModel(
                    item.numeral.toString(),
                    item.chapterId.toInt(),
                    index,
                    item.verseCount,
                    book?.book?.name ?: ""
                )
            } ?: listOf()
            // When the book is missing, the view state keeps its previous value; the LiveData
            // below is still posted with an empty list.
            this.book?.let { it ->
                val backgroundColor = ShowCaseBackground.getShowCaseBackground(it.book)
                scriptureBookViewState.value = ScriptureBookViewState.Success(
                    ScriptureBookDataModel(it.book, it.chapters),
                    chaptersDataModels,
                    backgroundColor
                )
            }
            chaptersLiveData.postValue(
                ScriptureBookChaptersDataModel(
                    book?.book?.name ?: "",
                    chaptersDataModels
                )
            )
            loadingLiveData.postValue(false)
        }
    }

    fun closeScreen(isClosing: Boolean = false) {
        closeAction.postValue(isClosing)
    }

    fun didSelect(audioTrack: ChapterDataModel, playImmediately: Boolean = true) {
        if (isRegularMode()) {
            runAsync(this) {
                // Chapters are looked up again by containerId, which loadData filled from
                // chapterId. If either the lookup or the conversion yields null, nothing is
                // posted.
                dwellDataBase.scriptureChaptersDao().scriptureChapterByChapterId(audioTrack.containerId.toLong())?.asAudioTracksContainer()?.let {
                    eventSender.post(
                        PlayableEvent(
                            it,
                            playImmediately,
                            context = AdditionalActionContext.DEFAULT
                        )
                    )
                }
            }
            return
        }
        // Any search mode other than REGULAR adds the chapter to a playlist instead of playing it.
        sendAddTrackEvent(audioTrack)
    }

    fun isRegularMode(): Boolean {
        return this.searchMode == SearchMode.REGULAR
    }

    fun load() {
        this.loadData()
    }

    fun longPressOn(audioTrack: ChapterDataModel, which: AdditionalActionContext) {
        // Posts with playImmediately false and the caller's context, rather than starting
        // playback.
        sendPlayableEvent(audioTrack, false, which)
    }

    @Subscribe
    fun onUpdateDownloadsState(updateDownloadsState: UpdateDownloadsState) {
        // Handler for UpdateDownloadsState events; refreshes the download flag with no delay.
        updateDownloadsState()
    }

    fun playAll() {
        // Sends the whole book as one container, so playback starts from the book rather than from
        // a single chapter.
        this.originalData?.let{
            eventSender.post(
                PlayableEvent(
                    it.asAudioTracksContainer(),
                    true
                )
            )
        }
    }

    fun scriptureBookChapters(): LiveData<ScriptureBookChaptersDataModel> {
        return chaptersLiveData
    }

    /**
     * The item is tagged as a scripture chapter whose id is the chapter's containerId. Free-user
     * availability is worked out from the whole book, not from the chapter.
     */
    fun sendAddTrackEvent(itemTrackItem: ChapterDataModel) {
        eventSender.post(
            AddTrackToPlayListEvent(
                PlayableItem(
                    SourceType.ScriptureChapter.value,
                    itemTrackItem.containerId.toLong(),
                    availableToFreeUsers(),
                    ContainerPosition.firtsPosition(),
                    false
                )
            )
        )
        // Tells the picker UI to close right after the add event is posted.
        dismissTrackPicker.postValue(true)
    }

    fun sendPlayableEvent(
        audioTrack: ChapterDataModel,
        playImmediately: Boolean = true,
        context: AdditionalActionContext = AdditionalActionContext.CONTAINER_DETAILS
    ) {
        runAsync(this) {
            // Same lookup as didSelect, but here the context is passed through; it defaults to
            // CONTAINER_DETAILS.
            dwellDataBase.scriptureChaptersDao().scriptureChapterByChapterId(audioTrack.containerId.toLong())?.asAudioTracksContainer()?.let {
                eventSender.post(
                    PlayableEvent(
                        it,
                        playImmediately,
                        context = context
                    )
                )
            }
        }

    }

    fun showAdditionalActions() {
        // Uses the same book container as playAll, but with playImmediately false.
        this.originalData?.let{
            eventSender.post(
                PlayableEvent(
                    it.asAudioTracksContainer(),
                    false
                )
            )
        }
    }

    fun updateDownloadsState(delayTime: Long = 0) {
        runAsyncVS(this) {
            delay(delayTime)
            // The lookup is keyed by the book id with the ScriptureBook source type, so the flag
            // reflects the book as a whole and not its chapters.
            val downloaded = dwellDataBase.downloadedItemsDao().findBy(
                bookId.toLong(),
                SourceType.ScriptureBook.value
            )
            // True whenever any downloaded record exists for the book; a null result gives false.
            downloadsState.value = downloaded != null
        }
    }

    fun updateFavoritesState(delayTime: Long = 0) {
        runAsyncVS(this) {
            delay(delayTime)
            // Uses the same book id and source type as the downloads lookup.
            val favorite = dwellDataBase.favoritesDao()
                .findByFor(bookId.toLong(), SourceType.ScriptureBook.value)
            // Favorited only when an entry exists and is not marked deleted
            favoritesState.value = favorite?.deleted == false
        }
    }
}
