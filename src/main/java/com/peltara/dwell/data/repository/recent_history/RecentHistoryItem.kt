/*
 * One recent-history entry, which pairs an item id with its type string.
 */
package com.peltara.dwell.data.repository.recent_history

import java.io.Serializable

data class RecentHistoryItem(
    val id: Long,
    val itemType: String
) : Serializable
