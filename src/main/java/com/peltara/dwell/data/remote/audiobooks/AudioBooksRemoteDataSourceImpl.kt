/*
 * Loads audiobooks, their sections and section text from the remote API, turning each response
 * into a RequestResult. Sections come either one page at a time, with the caller supplying the
 * cursor, or all at once. For all at once, a private helper keeps calling the paged endpoint and
 * adds each page to one shared list until no next cursor comes back.
 */
package com.peltara.dwell.data.remote.audiobooks

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.remote.audiobooks.AudioBook
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSectionsResponse
import com.peltara.dwell.utils.cIlog
import com.peltara.dwell.utils.log

class AudioBooksRemoteDataSourceImpl(val api: DwellAPIInterface) : AudioBooksRemoteDataSource {

    /**
     * Each call asks for up to 100 sections after the given cursor, adds them to the list passed
     * in, and then recurses with the next cursor, so one list instance collects every page.
     */
    private suspend fun fetchAllData(
        bookId: Long,
        list: MutableList<AudioBookSection>,
        cursor: String?
    ): RequestResult<List<AudioBookSection>> {
        val result = api.getAllAudioBookSections(
                bookId = bookId,
                limit = 100,
                cursor = cursor
            ).executeCall().asRequestResult()
        return when (result) {
            is RequestResult.Success -> {
                log(this, "getAllAudioBookSections: result size: ${result.data.records.size}")
                list.addAll(result.data.records)
                // A missing page info or next cursor ends the walk; for example, 250 sections take
                // calls returning 100, 100 and 50, and the third call's null cursor returns all
                // 250.
                if (result.data.pageInfo?.nextPageCursor == null) {
                    RequestResult.Success(list)
                } else {
                    fetchAllData(bookId, list, result.data.pageInfo?.nextPageCursor)
                }
            }

            is RequestResult.Failure -> {
                cIlog(this, "getAllAudioBookSections: failed ${result.logMsg}")
                // A failure on any page is reported.
                if (list.isEmpty()) {
                    RequestResult.Failure(result.requestError)
                } else {
                    // Fail the whole request rather than return only the pages fetched so far
                    RuntimeException("fetchAllPlansSubscriptions failed")
                    // The caller is told the list is incomplete.
                    RequestResult.Failure(result.requestError)
                }
            }
        }
    }

    override suspend fun getAllAudioBookSections(bookId: Long): RequestResult<List<AudioBookSection>> {
        // A new list for each call keeps repeated requests from mixing their results.
        val list: MutableList<AudioBookSection> = mutableListOf()
        val result = fetchAllData(
            bookId = bookId,
            list,
            null
        )
        return when (result) {
            is RequestResult.Success -> RequestResult.Success(result.data)
            is RequestResult.Failure -> RequestResult.Failure(result.requestError)
        }
    }

    override suspend fun getAllAudioBookSectionsPaginated(
        bookId: Long,
        limit: Int,
        cursor: String?,
        sortBy: String?
    ): RequestResult<AudioBookSectionsResponse> {
        // Fetches one page only; the caller chooses the cursor and sort order, and nothing is
        // accumulated.
        return api.getAudioBookSectionsPaginated(bookId, limit, cursor, sortBy)
                .executeCall().asRequestResult()
    }

    override suspend fun getAudioBook(bookId: Long): RequestResult<AudioBook> {
        return api.getAudioBook(bookId).executeCall().asRequestResult()
    }

    override suspend fun getAudioBookSection(sectionId: Long): RequestResult<AudioBookSection> {
        return api.getAudioBookSection(sectionId).executeCall().asRequestResult()
    }

    override suspend fun getAudioBookSectionText(sectionId: Long): RequestResult<String> {
        val call = api.getAllAudioBookSectionText(
            audioBookSectionId = sectionId,
        )
        val response = call.executeCall()
        // The body is read whole as a string, not parsed; an unsuccessful response or a missing
        // body becomes an unexpected failure carrying the response's error message.
        return if (response.isSuccessful && response.body != null) {
            RequestResult.Success(response.body.string())
        } else {
            RequestResult.unexpectedFailure(response.errorMsg ?: "")
        }
    }
}
