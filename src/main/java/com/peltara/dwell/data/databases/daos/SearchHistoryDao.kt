/*
 * Declares Room queries over `search_history` and adapts them to `IRecentSearchesRepo`, turning
 * entities into plain query strings and query strings into new entities.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.Dao
import androidx.room.Query
import com.peltara.dwell.data.databases.models.SearchHistory
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.IRecentSearchesRepo
import java.util.Date

@Dao
abstract class SearchHistoryDao : BaseDao<SearchHistory>, IRecentSearchesRepo {

    /**
     * Only rows whose `deleted_at` equals 0 are returned, newest `updated_at` first. The default
     * limit keeps the row count from cutting the result.
     */
    @Query("SELECT * FROM search_history where deleted_at = 0 ORDER by updated_at DESC LIMIT :limit")
    abstract fun recentSearches(limit: Int = Int.MAX_VALUE): List<SearchHistory>

    @Query("DELETE FROM search_history")
    abstract fun deleteAll()

    override fun allRecentSearches(limit: Int) : List<String>{
        return recentSearches(limit = limit).map { it.query }
    }

    /**
     * Stamps the current time as `updatedAt` and writes through the inherited `insert`.
     */
    override fun addRecentSearch(query: String) {
        insert(
            SearchHistory(query = query, updatedAt = Date())
        )
    }

    /**
     * Deletes every row, including those whose `deleted_at` is nonzero.
     */
    override fun clearAll() {
        deleteAll()
    }
}
