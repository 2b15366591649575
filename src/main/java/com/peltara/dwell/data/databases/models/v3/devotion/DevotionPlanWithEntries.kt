package com.peltara.dwell.data.databases.models.v3.devotion

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads this with two queries; entries match where their devotionalPlanId equals the plan's
 * id, an empty list when none.
 */
data class DevotionPlanWithEntries(
    @Embedded
    var plan: DevotionPlanEntity,
    @Relation(parentColumn = "id", entityColumn = "devotionalPlanId")
    var entries: List<DevotionEntryEntity>,
)
