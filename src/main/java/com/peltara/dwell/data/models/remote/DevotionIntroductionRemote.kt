/*
 * Maps one devotional_introduction JSON object through Gson; devotionalPlanId points back to its
 * plan, and absent keys leave fields null.
 */
package com.peltara.dwell.data.models.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class DevotionIntroductionRemote (
   val id: Long,
   @SerializedName("devotional_plan_id")
   val devotionalPlanId: Long?,
   val duration: Double?,
   @SerializedName("created_at")
   val createdAt: Date?,
   @SerializedName("updated_at")
   val updatedAt: Date?
): Serializable
