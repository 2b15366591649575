/*
 * Gives four content models one three-field identity through BaseSource's secondary constructors.
 * Any of them can then be handed where a DwellSource is expected.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

/**
 * The identity of a piece of content as the lock check (UserState.isUnLocked) sees it.
 */
interface DwellSource {
    val sourceObjectId: Long
    val sourceObjectType: String
    val availableForSamplePlanUsers: Boolean
}

class BaseSource(
    override val sourceObjectId: Long,
    override val sourceObjectType: String,
    override val availableForSamplePlanUsers: Boolean,
) : DwellSource {
    constructor(entity: PlayableItemInfoEntity) :
        this(entity.itemId, entity.itemType, entity.availableForSamplePlanUsers)

    constructor(item: AppPageSectionItemEntity) :
        this(item.sourceObjectId, item.sourceObjectType ?: "", item.availableForSamplePlanUsers)

    constructor(item: PlayableItem) :
        this(item.sourcreObjectId, item.sourcreObjectType, item.availableForSamplePlanUsers)

    /**
     * A container supplies its own id and itemType as the source identity.
     */
    constructor(container: AudioTracksContainer) :
        this(container.id, container.itemType, container.isAvailableForSamplePlanUsers)
}
