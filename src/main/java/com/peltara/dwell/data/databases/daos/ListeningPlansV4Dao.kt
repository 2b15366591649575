/*
 * Room queries on listening_plan_v4: fetch one plan by id (null if absent) or delete every row.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.Dao
import androidx.room.Query
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan

@Dao
interface ListeningPlansV4Dao : BaseDao<ListeningPlan> {

    @Query("SELECT * FROM listening_plan_v4 where id = :id ")
    suspend fun getListeningPlan(id: Long): ListeningPlan?

    @Query("DELETE FROM listening_plan_v4")
    suspend fun deleteAllRecords()
}
