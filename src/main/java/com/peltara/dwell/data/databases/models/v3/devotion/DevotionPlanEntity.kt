/*
 * Describes a devotional plan and its metadata; the introduction is non-nullable, so every plan
 * carries exactly one.
 */
package com.peltara.dwell.data.databases.models.v3.devotion

import java.io.Serializable
import java.util.Date

class DevotionPlanEntity(
    val id: Long,
    val name: String,
    val description: String,
    val duration: Double,
    val availableForSamplePlanUsers: Boolean,
    val createdAt: Date?,
    val updatedAt: Date?,
    val introduction: DevotionIntroduction
) : Serializable
