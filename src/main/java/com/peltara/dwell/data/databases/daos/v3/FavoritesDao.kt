/*
 * Room DAO for the favorites table that adds queries to the write methods inherited from BaseDao.
 * Reads meant for display skip rows flagged deleted and order by stringOrder, whether they are
 * paged through Paging, fetched by offset and limit, or counted as LiveData. Network sync goes
 * through saveFromNetworkKeepDeleted, which looks up each incoming row by favoriteId and lets
 * compareWithLocal decide whether it is written.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.RemoteAction
import com.peltara.dwell.data.databases.models.v3.FavoriteEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface FavoritesDao: BaseDao<FavoriteEntity> {

    @Query("SELECT * FROM favorites where not deleted order by stringOrder")
    fun allUserFavorites(): PagingSource<Int, FavoriteEntity>

    @Query("SELECT * FROM favorites where not deleted order by stringOrder")
    fun getAllUserFavorites(): PagingSource<Int, FavoriteEntity>

    /**
     * The offset counts rows after the deleted filter and ordering are applied, so page 2 with a
     * size of 20 starts at offset 40.
     */
    @Query("SELECT * FROM favorites WHERE not deleted order by stringOrder LIMIT :limit OFFSET :offset")
    suspend fun allUserFavoritesPaginated(offset: Int, limit: Int): List<FavoriteEntity>

    @Query("SELECT * FROM favorites where favoriteId = :identifier")
    fun findByIdentifier(identifier: String): FavoriteEntity?

    @Query("SELECT * FROM favorites where classType = :id and key = :key")
    fun findByFor(id: Long, key: String): FavoriteEntity?

    @Query("SELECT * FROM favorites order by stringOrder limit :limit")
    fun userFavorites(limit: Int = Int.MAX_VALUE): List<FavoriteEntity>

    /**
     * Sync matches rows on favoriteId alone.
     */
    @Transaction
    override fun findWith(entity: FavoriteEntity): FavoriteEntity? =
        findByIdentifier(entity.favoriteId)

    @Query("SELECT * FROM favorites")
    fun getAllItems(): Flow<List<FavoriteEntity>>

    @Query("SELECT count(*) from favorites where not deleted")
    fun favoritesCount(): LiveData<Int>

    @Query("DELETE FROM favorites")
    fun deleteAll()

    // Keeps entries the server marks as deleted so the deletion is stored locally as well.
    @Transaction
    fun saveFromNetworkKeepDeleted(list: List<FavoriteEntity>) {
        // Invalid items are dropped before any lookup, and configureBeforeSave runs before
        // findWith so the comparison sees the prepared entity.
        val validItemsToInsert = list.mapNotNull {
            if (it.isValid()) {
                it.configureBeforeSave()

                val local = findWith(it)
                when(it.compareWithLocal(local)) {
                    RemoteAction.INSERT -> return@mapNotNull it
                    // Server deletions are written rather than dropped, so the stored row reflects
                    // the deletion.
                    RemoteAction.DELETE -> return@mapNotNull it
                    RemoteAction.IGNORE -> return@mapNotNull null
                }
            }
            null
        }

        // Runs in the same transaction as the lookups, so no other write lands between the
        // comparison and the insert.
        insert(validItemsToInsert)
    }

    /**
     * The comparison is strict, so a row stamped exactly at timestamp is excluded; deleted rows
     * are included.
     */
    @Query("SELECT * from favorites where updatedAtUnix > :timestamp")
    fun since(timestamp: Long): List<FavoriteEntity>
}
