/*
 * Room access to devotion_plans: one plan by id, either bare, with its entries, or as observable
 * LiveData, plus a row count.
 */
package com.peltara.dwell.data.databases.daos.v3.devotion

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanEntity
import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanWithEntries

@Dao
interface DevotionPlansDao : BaseDao<DevotionPlanEntity> {

    /**
     * LIMIT 1 caps the result at one row, and a missing id yields null.
     */
    @Query("SELECT * FROM devotion_plans WHERE id=:devotionPlanId LIMIT 1")
    fun findByIdentifier(devotionPlanId: Long): DevotionPlanEntity?

    @Query("SELECT * FROM devotion_plans WHERE id=:devotionPlanId LIMIT 1")
    fun findDevotionPlanWithEntries(devotionPlanId: Long): DevotionPlanWithEntries?

    @Query("SELECT * FROM devotion_plans WHERE id=:devotionPlanId LIMIT 1")
    fun devotionPlanWithEntriesLiveData(devotionPlanId: Long): LiveData<DevotionPlanWithEntries?>

    @Query("SELECT COUNT(*) FROM devotion_plans")
    fun devotionPlansCount(): Int

    /**
     * Matches a remote plan to its stored row by id alone.
     */
    override fun findWith(remote: DevotionPlanEntity): DevotionPlanEntity? {
        return findByIdentifier(remote.id)
    }
}
