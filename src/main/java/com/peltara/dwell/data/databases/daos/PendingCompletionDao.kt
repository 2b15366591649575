/*
 * Room queries on pending_completion, whose rows are addressed by itemId together with itemType.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.Dao
import androidx.room.Query
import com.peltara.dwell.data.databases.models.v4.pending_completion.PendingCompletion

@Dao
interface PendingCompletionDao : BaseDao<PendingCompletion> {

    /**
     * Not a suspend function, so it blocks the caller.
     */
    @Query("SELECT * FROM pending_completion")
    fun all(): List<PendingCompletion>

    /**
     * processId is matched against itemId and modelName against itemType. Returns null when no row
     * matches both.
     */
    @Query("SELECT *  FROM pending_completion where itemId = :processId and itemType = :modelName")
    suspend fun get(processId: Long, modelName: String): PendingCompletion?

    @Query("DELETE FROM pending_completion where itemId = :processId and itemType = :modelName")
    suspend fun delete(processId: Long, modelName: String)

    @Query("DELETE FROM pending_completion")
    suspend fun deleteAll()
}
