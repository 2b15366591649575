/*
 * Declares Room queries over the userplaylist table on top of the BaseDao operations and
 * implements findWith by delegating to findById.
 */
package com.peltara.dwell.data.databases.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.peltara.dwell.data.databases.models.UserPlayListLegacy
import com.peltara.dwell.data.databases.models.UserPlayListWithItems

@Dao
interface UserPlayListDao : BaseDao<UserPlayListLegacy> {
    /**
     * Returns null when no row matches; Room keeps only the first row when several match.
     */
    @Query("Select * from userplaylist where user_hash_ID =:userHashID ")
    fun findById(userHashID: String): UserPlayListLegacy?

    @Transaction
    @Query("Select * from userplaylist Where is_active != 0 and user_hash_ID=:id  limit :limit")
    fun userPlayListWithItems(
        id: String,
        limit: Int = Int.MAX_VALUE,
    ): UserPlayListWithItems?

    @Query("Delete from userplaylist")
    fun deleteAll()

    @Transaction
    @Query("SELECT * from userplaylist where is_active != 0 ORDER by updated_at_room desc  limit :limit")
    fun activeUserPlayListWithContainers(limit: Int = Int.MAX_VALUE): LiveData<List<UserPlayListWithItems>>

    @Transaction
    @Query("SELECT * from userplaylist where is_active != 0  ORDER by updated_at_room desc  limit :limit")
    fun activeUserPlayLists(limit: Int = Int.MAX_VALUE): LiveData<List<UserPlayListLegacy>>

    /**
     * The timestamp bound is inclusive and draft rows are excluded; the result is a plain list
     * read once, not observed.
     */
    @Query("SELECT * from userplaylist where effective_at >= :timestamp and is_draft = 0")
    fun since(timestamp: Long): List<UserPlayListLegacy>

    /**
     * The item's playListId is passed as the value matched against the user_hash_ID column.
     */
    override fun findWith(item: UserPlayListLegacy): UserPlayListLegacy? {
        return findById(item.playListId)
    }
}
