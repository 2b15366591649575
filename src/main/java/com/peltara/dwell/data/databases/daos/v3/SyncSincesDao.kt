/*
 * DAO for the sync_since table, whose two lookups default to id 1 and run the same query;
 * BaseDao's findWith resolves an entity through findBy using its syncSinceId.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.room.Dao
import androidx.room.Query
import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.SyncSinceEntity

@Dao
interface SyncSincesDao : BaseDao<SyncSinceEntity> {

    @Query(" SELECT * FROM sync_since where  id = :id ")
    fun findBy(id: Long = 1): SyncSinceEntity?

    @Query(" SELECT * FROM sync_since where  id = :id ")
    fun findLast(id: Long = 1): SyncSinceEntity?

    override fun findWith(entity: SyncSinceEntity): SyncSinceEntity? {
        return findBy(entity.syncSinceId)
    }

}
