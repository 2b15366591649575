/*
 * Room queries on listening_plan_subscription_v4, where subscriptions are addressed by planId for
 * both lookup and removal.
 */
package com.peltara.dwell.data.databases.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription

@Dao
interface ListeningPlanV4SubscriptionDao : BaseDao<ListeningPlanSubscription> {

    @Query("SELECT * FROM listening_plan_subscription_v4")
    fun getAllSubscriptions(): LiveData<List<ListeningPlanSubscription>>

    /**
     * Returns the same rows as getAllSubscriptions, read once on the calling thread instead of
     * observed.
     */
    @Query("SELECT * FROM listening_plan_subscription_v4")
    fun getAllSubscriptionsList(): List<ListeningPlanSubscription>

    /**
     * Returns null when no subscription has that planId. If several rows match, which one is
     * returned is not fixed by the query.
     */
    @Query("SELECT * FROM listening_plan_subscription_v4 where planId = :planId ")
    suspend fun getSubscription(planId: Long): ListeningPlanSubscription?

    @Query("DELETE FROM listening_plan_subscription_v4")
    suspend fun deleteAllRecords()

    @Query("DELETE FROM listening_plan_subscription_v4 where planId = :planId ")
    suspend fun deleteSubscription(planId: Long)
}
