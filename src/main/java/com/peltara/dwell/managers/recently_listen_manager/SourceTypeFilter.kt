package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.models.v3.SourceType

// Returns true for entity types that SourceType reports as supported.
internal class SourceTypeFilter {

    /**
     * Only the entity's itemType is checked.
     */
    suspend operator fun invoke(entity: RecentListenToEntity): Boolean =
        SourceType.isSupported(entity.itemType)
}
