/*
 * Reads scripture books from the local database by section and syncs them down from the API page
 * by page using cursors. syncDown loads the stored books, pulls every remote book page, and
 * refetches a book's chapters only when its chapter timestamp changed. It then saves all books and
 * posts a ScriptureBooksSynced event. A chapter failure does not stop the sync; it is reported
 * only at the end. syncDownIfEmpty runs the full sync only when no books are stored yet.
 */
package com.peltara.dwell.data.repository.scripture_books

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.remote.scripture_books.ScriptureChapterRemote
import com.peltara.dwell.events.ScriptureBooksSynced
import org.greenrobot.eventbus.EventBus
import java.util.Date

class ScriptureBooksRepositoryImpl(val api: DwellAPIInterface, val db: DwellDataBase) :
    ScriptureBooksRepository {
    companion object {
        /**
         * Page size sent with both the book requests and the chapter requests.
         */
        private const val PER_PAGE = 100
    }

    override suspend fun apocryphaBooks(): List<ScriptureBookEntity> {
        return db.scriptureBooksDao().apocrypha()
    }

    override suspend fun newTestamentBooks(): List<ScriptureBookEntity> {
        return db.scriptureBooksDao().newTestament()
    }

    override suspend fun oldTestamentBooks(): List<ScriptureBookEntity> {
        return db.scriptureBooksDao().oldTestament()
    }

    /**
     * Collects every chapter page for one book by following nextPageCursor, running one request
     * after another. A failure on any page drops the pages already gathered and returns only that
     * error.
     */
    private fun fetchAllChapters(bookId: Int): RequestResult<List<ScriptureChapterRemote>> {
        val all = mutableListOf<ScriptureChapterRemote>()
        var cursor: String? = null

        while (true) {
            when (val result = api.getScriptureBookChapters(
                bookId = bookId,
                perPage = PER_PAGE,
                cursor = cursor).executeCall().asRequestResult()) {
                is RequestResult.Success -> {
                    all += result.data.records
                    val nextCursor = result.data.pageInfo?.nextPageCursor

                    // An empty page also ends the loop, so a cursor that keeps coming back with no
                    // records cannot make it spin forever.
                    if (nextCursor == null || result.data.records.isEmpty()) break
                    cursor = nextCursor
                }

                is RequestResult.Failure -> {
                    return RequestResult.Failure(requestError = result.requestError)
                }
            }
        }

        return RequestResult.Success(all)
    }

    override suspend fun syncDown(): RequestResult<Boolean> {
        // Read before fetching so each remote book can be compared with its stored chapter
        // timestamp.
        val allLocalBooks = db.scriptureBooksDao().findAll()
        val allFetchedBooks = mutableListOf<ScriptureBookEntity>()
        var cursor: String? = null

        while (true) {
            when (val result =
                api.getScriptureBooks(perPage = PER_PAGE, pageCursor = cursor).executeCall().asRequestResult()) {
                is RequestResult.Success -> {
                    allFetchedBooks += result.data.records.map { it.asDomain() }
                    val nextCursor = result.data.pageInfo?.nextPageCursor
                    if (nextCursor == null || result.data.records.isEmpty()) break
                    cursor = nextCursor
                }

                is RequestResult.Failure -> {
                    result.resultMessage()

                    RuntimeException("ScriptureBooksSyncedFailed")
                    // A failure on any book page returns before anything is written to the
                    // database.
                    return RequestResult.Failure(requestError = result.requestError)
                }
            }
        }

        // Holds the latest chapter failure. A later failing book overwrites an earlier one, and
        // the loop goes on for the remaining books.
        var failureChaptersAtLeastOnceRequestError: RequestResult.Failure<List<ScriptureChapterRemote>>? =
            null

        allFetchedBooks.forEach {
            val localBook = allLocalBooks.firstOrNull { local -> local.bookId == it.bookId }

            // Chapters are only refetched when the remote timestamp differs from the stored one
            val localChaptersUpdated = localBook?.chaptersUpdatedAt?.time ?: 0L
            val fetchedChaptersUpdated = it.chaptersUpdatedAt?.time ?: 0L

            // A null timestamp counts as 0. A new book with a remote timestamp of 1000 gives 1000
            // != 0 and fetches chapters, while a book with no timestamp on either side gives 0 ==
            // 0 and is skipped.
            if (fetchedChaptersUpdated != localChaptersUpdated) {
                when (val chaptersRequest = fetchAllChapters(bookId = it.bookId.toInt())) {
                    is RequestResult.Success -> {
                        chaptersRequest.data.size
                        db.scriptureChaptersDao().insert(chaptersRequest.data.map { it.asDomain() })
                    }

                    is RequestResult.Failure -> {
                        // Keep the old timestamp so the chapters are retried on the next sync
                        it.chaptersUpdatedAt = Date(localChaptersUpdated)
                        failureChaptersAtLeastOnceRequestError = RequestResult.Failure(
                            requestError = chaptersRequest.requestError
                        )

                        it.bookId
                        chaptersRequest.resultMessage()
                    }
                }
            }
        }


        // Books are written after the chapter loop so that failed books carry their old timestamp.
        // For a book never stored before, that becomes Date(0), which still differs from any
        // nonzero remote timestamp on the next sync.
        db.scriptureBooksDao().insert(allFetchedBooks)
        allFetchedBooks.size
        // The event is posted even when some chapters failed, before that failure is returned.
        EventBus.getDefault().post(ScriptureBooksSynced())


        // Books and the chapters that did succeed stay saved; the caller only learns that at least
        // one book's chapters failed.
        failureChaptersAtLeastOnceRequestError?.let {
            RuntimeException("ScriptureBooksSyncedFailed")
            return RequestResult.unexpectedFailure(it.resultMessage() ?: "")
        }

        return RequestResult.Success(true)
    }

    override suspend fun syncDownIfEmpty(): RequestResult<Boolean> {
        val allLocalBooks = db.scriptureBooksDao().findAll()
        // Only an empty books table triggers the network sync; otherwise success is returned
        // without any request.
        return if (allLocalBooks.isEmpty()) {
            syncDown()
        } else {
            RequestResult.Success(true)
        }
    }

}
