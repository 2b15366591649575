/*
 * Wrapper holding the recent-history records, newest first, which RecentHistoryRepositoryImpl
 * saves to JSON as a whole.
 */
package com.peltara.dwell.data.repository.recent_history

import java.io.Serializable

data class RecentItems(
    val records: List<RecentHistoryItem>
) : Serializable
