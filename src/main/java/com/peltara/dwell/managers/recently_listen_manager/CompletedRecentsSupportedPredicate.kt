/*
 * A suspend predicate over recent-listen entities that keeps one only when SourceType.isSupported
 * accepts its itemType, matching the shape PagingData.filter expects.
 */
package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.models.v3.SourceType

internal class CompletedRecentsSupportedPredicate : suspend (RecentListenToEntity) -> Boolean {
    override suspend fun invoke(entity: RecentListenToEntity): Boolean {
        return SourceType.isSupported(entity.itemType)
    }
}
