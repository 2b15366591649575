/*
 * Room queries on listening_plan_day: fetch one day by id (null if absent) or delete every row.
 */
package com.peltara.dwell.data.databases.daos

import androidx.room.Dao
import androidx.room.Query
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay

@Dao
interface ListeningPlanDaysDao : BaseDao<ListeningPlanDay> {

    @Query("SELECT * FROM listening_plan_day where id = :id ")
    suspend fun getListeningPlanDay(id: Long): ListeningPlanDay?

    @Query("DELETE FROM listening_plan_day")
    suspend fun deleteAllRecords()
}
