/*
 * Records a user's progress in one plan: completed day count, completion flag and next day id.
 */
package com.peltara.dwell.data.databases.models.v4.listening_plans

import java.io.Serializable

data class ListeningPlanSubscription(
    var planId: Long,
    var completedDaysCount: Int,
    var complete: Boolean,
    var upNextLpDayId: Long? = null,
    var createdAt: Long = 0L

) : Serializable {
}
