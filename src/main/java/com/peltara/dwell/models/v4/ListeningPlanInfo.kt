/*
 * Describes a listening plan entry parsed by Gson and Serializable so it can be passed whole; its
 * itemType string picks which of three kinds it is, read through the flags below.
 */
package com.peltara.dwell.models.v4

import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListeningPlanInfo(
    val id: Long,
    val name: String,
    val description: String,
    val position: Int,
    @SerializedName("available_for_sample_plan_users")
    val availableForSamplePlanUsers: Boolean,
    @SerializedName("item_type")
    val itemType: String?,
    @SerializedName("item_id")
    val itemId: Long?,
    val images: DwellImageSet,
    @SerializedName("plan_type")
    val planType: String? = null
) : Serializable {
    /**
     * Expected itemType values that the flags compare against.
     */
    companion object {
        const val ITEM_TYPE_LISTENING_PLAN = "ListeningPlan"
        const val ITEM_TYPE_DAILY_LISTEN = "DailyListen"
        const val ITEM_TYPE_SERIES = "Series"
    }

    /**
     * Each flag is an exact string comparison, so a null or unknown itemType makes all three flags
     * false.
     */
    val isDailyListen: Boolean
        get() = itemType == ITEM_TYPE_DAILY_LISTEN

    val isListeningPlan: Boolean
        get() = itemType == ITEM_TYPE_LISTENING_PLAN

    val isSeries: Boolean
        get() = itemType == ITEM_TYPE_SERIES
}
