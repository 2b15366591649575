/*
 * Room access to devotion_entries: a lookup by numeric id, a row count, and the id-based match
 * used by findWith.
 */
package com.peltara.dwell.data.databases.daos.v3.devotion

import androidx.room.Dao
import androidx.room.Query

import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.devotion.DevotionEntryEntity

@Dao
interface DevotionEntriesDao : BaseDao<DevotionEntryEntity> {

    @Query("SELECT * FROM devotion_entries WHERE id=:devotionEntryId")
    fun findByIdentifier(devotionEntryId: Long): DevotionEntryEntity?

    @Query("SELECT COUNT(*) FROM devotion_entries")
    fun devotionEntriesCount(): Int

    /**
     * Returns null when no stored entry has the remote's id.
     */
    override fun findWith(remote: DevotionEntryEntity): DevotionEntryEntity? {
        return findByIdentifier(remote.id)
    }
}
