/*
 * Builds the chapter picker list for the scripture books and turns a chapter tap into a play
 * event. At creation, loadData reads Old Testament and New Testament books, plus apocrypha when
 * UserState.showApocrypha is set, with their chapters from the database. map flattens each group
 * into book headers followed by rows of up to five chapters, kept in allBooks. booksState records
 * which books are expanded, and updateViewState combines the two into the list posted to
 * viewState. Selecting a chapter posts a PlayableItem through eventSender and then signals
 * closeAction.
 */
package com.peltara.dwell.screens.main_tabs.choose_chapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChapters
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.ArtworkUriProvider
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ChapterDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel
import com.peltara.dwell.utils.IResourceProvider
import com.peltara.dwell.utils.PLURAL
import com.peltara.dwell.utils.prettyDuration

class ChooseChapterViewModel(
    private val eventSender: IEventSender,
    private val appDataBase: DwellDataBase,
    private val resourceProvider: IResourceProvider,
) : BaseViewModel() {

    /**
     * Replaced as a whole on every rebuild with a fresh list, never edited in place.
     */
    private val viewState: MutableLiveData<List<ChooseChapterData>> = MutableLiveData()
    private val closeAction: SingleLiveEvent<Boolean> = SingleLiveEvent()

    // region Data sources
    private val allBooks = mutableListOf<ChooseChapterData>()
    /**
     * Expansion flag per book uid; a book missing from the map counts as collapsed, so every book
     * starts closed.
     */
    private val booksState = mutableMapOf<Int, Boolean>()
    // endregion

    init {
        loadData()
    }

    // region Action Handling
    fun didSelect(model: ScriptureBookDataModel, chapter: ChapterDataModel) {
        // The chapter's containerId becomes the source id and playback starts immediately;
        // free-user availability is decided per book, not per chapter.
        val event = PlayableItem(
            sourcreObjectType = SourceType.ScriptureChapter.value,
            sourcreObjectId = chapter.containerId.toLong(),
            availableForSamplePlanUsers = availableToFreeUsers(model),
            playImediatly = true,
        )
        event.context = AdditionalActionContext.CONTAINER_DETAILS
        eventSender.post(event)
        // Posted after the event, so the sheet closes only once the play request has gone out.
        closeAction.postValue(true)
    }

    fun observeCloseAction(): LiveData<Boolean> {
        return closeAction
    }

    fun observeViewState(): LiveData<List<ChooseChapterData>> {
        return viewState
    }

    fun toggleChapterForBook(book: ScriptureBookDataModel) {
        // The first toggle reads the default false and expands the book; the next one collapses
        // it. The rebuild reuses allBooks without touching the database.
        val isExpanded = booksState.getOrElse(book.uid) { false }
        booksState[book.uid] = !isExpanded
        updateViewState()
    }
    // endregion

    // region Data modeling
    private fun availableToFreeUsers(model: ScriptureBookDataModel): Boolean {
        // Subscribers pass for any book; otherwise the book's own flag decides.
        return UserState.hasSubscription() || model.availableForSamplePlanUsers
    }

    private fun loadBooks() {
        val oldTestaments = appDataBase.scriptureBooksDao().oldTestament()
        val oldBooks = oldTestaments.map { book ->
            ScriptureBookWithChapters(
                book,
                appDataBase.scriptureChaptersDao().scriptureChapterForBook(book.bookId),
            )
        }

        val newTestaments = appDataBase.scriptureBooksDao().newTestament()
        val newBooks = newTestaments.map { book ->
            ScriptureBookWithChapters(
                book,
                appDataBase.scriptureChaptersDao().scriptureChapterForBook(book.bookId),
            )
        }

        // Cleared before refilling so a repeated load cannot duplicate books; order is Old
        // Testament, New Testament, then apocrypha.
        allBooks.clear()
        allBooks.addAll(map(oldBooks))
        allBooks.addAll(map(newBooks))

        // Read only at load time, so a later change shows up only after the books are loaded
        // again.
        if (UserState.showApocrypha) {
            val apocrypha = appDataBase.scriptureBooksDao().apocrypha()
            val apocryphaBooks = apocrypha.map { book ->
                ScriptureBookWithChapters(
                    book,
                    appDataBase.scriptureChaptersDao().scriptureChapterForBook(book.bookId),
                )
            }

            allBooks.addAll(map(apocryphaBooks))
        }

        updateViewState()
    }

    private fun loadData() {
        runAsyncWithLoading {
            loadBooks()
        }
    }

    private fun map(books: List<ScriptureBookWithChapters>): List<ChooseChapterData> {
        val result = mutableListOf<ChooseChapterData>()
        books.forEach { bookWithChapters ->
            val duration = bookWithChapters.duration()

            val bookModel = ScriptureBookDataModel(
                uid = bookWithChapters.bookId().toInt(),
                containerId = bookWithChapters.bookId().toInt(),
                name = bookWithChapters.book.name,
                artworkUrl = ArtworkUriProvider.getUrl(
                    itemType = SourceType.ScriptureBook.value,
                    itemId = bookWithChapters.bookId(),
                    size = ArtworkSize.TILE,
                ),
                chaptersText = resourceProvider.plural(bookWithChapters.chapters.size, PLURAL.CHAPTERS),
                duration = duration,
                prettyDuration = prettyDuration(duration),
                availableForSamplePlanUsers = bookWithChapters.book.availableForSamplePlanUsers ?: false,
            )

            // isFirst is true only for the first header of each call to map, so each testament
            // group has its own first header.
            result.add(
                BookHeader(
                    book = bookModel,
                    isFirst = result.isEmpty(),
                ),
            )

            // A 12-chapter book yields rows of 5, 5 and 2, and every chapter in a row gets that
            // row's index (0, 1 or 2).
            bookWithChapters.chapters.chunked(5).forEachIndexed { pageIdx, items ->
                val chaptersRow = mutableListOf<ChapterDataModel>()
                items.forEach { track ->
                    chaptersRow.add(
                        ChapterDataModel(
                            chapterName = track.chapter.numeral.toString(),
                            containerId = track.chapter.chapterId.toInt(),
                            index = pageIdx,
                            verseCount = track.chapter.verseCount,
                            bookName = bookWithChapters.book.name,
                        ),
                    )
                }
                result.add(
                    ChaptersRow(
                        book = bookModel,
                        chapters = chaptersRow,
                    ),
                )
            }
        }
        // Holds the index of the group's last item within this group; for an empty book list that
        // index is -1.
        result.add(Separator(result.lastIndex))
        return result
    }

    private fun updateViewState() {
        val list = mutableListOf<ChooseChapterData>()
        // The fold carries whether the latest header is expanded: headers are always emitted with
        // that flag copied in, chapter rows only while it is true, and any other item, such as
        // Separator, is neither emitted nor changes the flag.
        allBooks.fold(false) { isOpenedBook, item ->
            when (item) {
                is BookHeader -> {
                    val isExpanded = booksState.getOrElse(item.book.uid) { false }
                    list.add(
                        item.copy(
                            expanded = isExpanded,
                        ),
                    )
                    isExpanded
                }
                is ChaptersRow -> {
                    if (isOpenedBook) {
                        list.add(item)
                    }
                    isOpenedBook
                }
                else -> isOpenedBook
            }
        }
        // postValue may be called from any thread; observers receive the list later on the main
        // thread.
        viewState.postValue(list)
    }
    // endregion
}
