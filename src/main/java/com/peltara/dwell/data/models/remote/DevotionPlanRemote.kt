/*
 * Describes one plan parsed by Gson from snake_case JSON keys; fields other than id are null when
 * their key is missing.
 */
package com.peltara.dwell.data.models.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class DevotionPlanRemote (
   val id: Long,
   val name: String?,
   val description: String?,
   val duration: Double?,
   @SerializedName("available_for_sample_plan_users")
   val availableForSamplePlanUsers: Boolean?,
   @SerializedName("created_at")
   val createdAt: Date?,
   @SerializedName("updated_at")
   val updatedAt: Date?,
   @SerializedName("devotional_introduction")
   val introduction: DevotionIntroductionRemote?
): Serializable
