/*
 * Converts remote devotion plans into Room entities, one at a time or as a list. Each plan's
 * introduction is converted by the third overload.
 */
package com.peltara.dwell.data.databases.mappers

import com.peltara.dwell.data.databases.models.v3.devotion.DevotionIntroduction
import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanEntity
import com.peltara.dwell.data.models.remote.DevotionIntroductionRemote
import com.peltara.dwell.data.models.remote.DevotionPlanRemote

object DevotionPlanMapper {

    /**
     * A missing name, description, duration or availability falls back to empty text, 0.0 or
     * false.
     */
    fun map(item: DevotionPlanRemote): DevotionPlanEntity {
        return DevotionPlanEntity(
            item.id,
            item.name ?: "",
            item.description ?: "",
            item.duration ?: 0.0,
            item.availableForSamplePlanUsers ?: false,
            item.createdAt,
            item.createdAt,
            map(item.introduction)
        )
    }

    fun map(items: List<DevotionPlanRemote>): List<DevotionPlanEntity> = items.map { map(it) }

    /**
     * Never returns null: a missing introduction becomes one with id 0, plan id 0, duration 0.0
     * and null dates, so every mapped plan carries an introduction object.
     */
    fun map(introduction: DevotionIntroductionRemote?): DevotionIntroduction {
        return DevotionIntroduction(
            introduction?.id ?: 0,
            introduction?.devotionalPlanId ?: 0,
            introduction?.duration ?: 0.0,
            introduction?.createdAt,
            introduction?.updatedAt
        )
    }

}
