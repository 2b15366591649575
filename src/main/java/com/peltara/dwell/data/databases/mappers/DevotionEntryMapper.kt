/*
 * Converts remote devotion entries into Room entities, one at a time or as a list that keeps the
 * input order.
 */
package com.peltara.dwell.data.databases.mappers

import com.peltara.dwell.data.databases.models.v3.devotion.DevotionEntryEntity
import com.peltara.dwell.data.models.remote.DevotionEntryRemote
import com.peltara.dwell.utils.ext.toListenDate

object DevotionEntryMapper {

    /**
     * Null remote fields become 0, 0.0, an empty name or false. listenOn is kept both raw and
     * converted, and both stay null when it is absent.
     */
    fun map(item: DevotionEntryRemote): DevotionEntryEntity {
        return DevotionEntryEntity(
            item.id,
            item.devotionalPlanId ?: 0,
            item.name ?: "",
            item.position ?: 0,
            item.duration ?: 0.0,
            item.availableForSamplePlanUsers ?: false,
            item.listenOn?.toListenDate(),
            item.listenOn,
            item.createdAt,
            item.updatedAt,
            item.audioTrack
        )
    }

    fun map(items: List<DevotionEntryRemote>): List<DevotionEntryEntity> = items.map { map(it) }

}
