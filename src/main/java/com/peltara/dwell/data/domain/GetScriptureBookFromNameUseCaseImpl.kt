/*
 * Looks up a scripture book with its chapter info by name through the books DAO, after mapping the
 * singular "Psalm" to "Psalms", and returns the DAO's nullable result as is.
 */
package com.peltara.dwell.data.domain

import com.peltara.dwell.data.databases.daos.v3.ScriptureBooksDao
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChaptersInfo

class GetScriptureBookFromNameUseCaseImpl(
    val booksDao: ScriptureBooksDao
) : GetScriptureBookFromNameUseCase {


    override suspend operator fun invoke(name: String): ScriptureBookWithChaptersInfo? {
        var bookName = name
        // Only the exact, case-sensitive string "Psalm" is rewritten; every other name reaches the
        // DAO unchanged.
        if (name == "Psalm")
            bookName = "Psalms"

        return booksDao.scriptureBookByNameWithChapterInfo(bookName)
    }


}
