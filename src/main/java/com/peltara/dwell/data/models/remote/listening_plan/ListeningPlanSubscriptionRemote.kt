/*
 * Holds one listening plan subscription as read from JSON and converts it into the
 * ListeningPlanSubscription domain model. A missing day count becomes 0 and a missing complete
 * flag becomes false, while the up-next day id stays null.
 */
package com.peltara.dwell.data.models.remote.listening_plan

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.models.remote.parseCreatedAtToEpochMs
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListeningPlanSubscriptionRemote(
    @SerializedName("listening_plan_id") var planId: Long,
    @SerializedName("completed_listening_plan_days_count") var completedDaysCount: Int? = null,
    @SerializedName("complete") var complete: Boolean? = null,
    @SerializedName("up_next_listening_plan_day_id") var upNextLpDayId: Long? = null,
    @SerializedName("created_at") var createdAt: String? = null,
) : Serializable {
    /**
     * The created_at text, which may be null, is passed unchanged to parseCreatedAtToEpochMs to
     * get epoch milliseconds.
     */
    fun asDomain(): ListeningPlanSubscription {
        return ListeningPlanSubscription(
            planId = planId,
            completedDaysCount = completedDaysCount ?: 0,
            complete = complete ?: false,
            upNextLpDayId = upNextLpDayId,
            createdAt = parseCreatedAtToEpochMs(createdAt),
        )
    }
}
