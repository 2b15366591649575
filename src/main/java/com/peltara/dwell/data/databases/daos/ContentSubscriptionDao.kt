/*
 * Room queries on content_subscription: look up a row by contentId and contentType, list the
 * not-canceled rows, or clear the table.
 */
package com.peltara.dwell.data.databases.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription

@Dao
interface ContentSubscriptionDao : BaseDao<ContentSubscription> {

    @Query("SELECT * FROM content_subscription where contentId = :contentId and contentType = :contentType ")
    suspend fun getSubscription(contentId: Long, contentType: String): ContentSubscription?

    @Query("SELECT * FROM content_subscription where status <> 'canceled'")
    fun getActiveSubscriptions(): LiveData<List<ContentSubscription>>

    /**
     * Blocking twin of getActiveSubscriptions. Rows whose status is NULL are left out as well,
     * because NULL <> 'canceled' is not true in SQL.
     */
    @Query("SELECT * FROM content_subscription where status <> 'canceled'")
    fun getActiveSubscriptionsList(): List<ContentSubscription>

    @Query("DELETE FROM content_subscription")
    suspend fun deleteAllRecords()
}
