/*
 * Holds the introduction audio details for one devotional plan, which devotionalPlanId links back
 * to.
 */
package com.peltara.dwell.data.databases.models.v3.devotion

import java.io.Serializable
import java.util.Date

data class DevotionIntroduction(
    val id: Long,
    val devotionalPlanId: Long,
    val duration: Double,
    val createdAt: Date?,
    val updatedAt: Date?
) : Serializable
