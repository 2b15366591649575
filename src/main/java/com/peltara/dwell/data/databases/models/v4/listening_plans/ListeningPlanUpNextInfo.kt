/*
 * Combines a plan, the user's subscription to it and an optional next day into an entry for the
 * up-next list. Completion and percentage progress come from comparing the plan's day count with
 * the subscription's completed count. sortValue ranks an entry by subscription completion,
 * listening mode and whether the next day falls today. sortBefore compares that rank with another
 * UpNextDataModel and breaks ties by plan name.
 */
package com.peltara.dwell.data.databases.models.v4.listening_plans

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.utils.DateUtils

import java.io.Serializable

data class ListeningPlanUpNextInfo(
    val listeningPlan: ListeningPlan,
    val subscription: ListeningPlanSubscription,
    val nextUp: ListeningPlanDay? = null
): Serializable {

    /**
     * True only on an exact match, so a completed count above the total does not count as
     * complete.
     */
    val completed: Boolean
        get() = listeningPlan.listeningPlanDaysCount == subscription.completedDaysCount

    val nextUpInfo: ListeningPlanDayInfo?
        get() {
            return if (nextUp == null) null else ListeningPlanDayInfo(listeningPlan, nextUp)
        }

    val progress: Int
        get() {
            val totalDays = listeningPlan.listeningPlanDaysCount
            val completedDays = (subscription?.completedDaysCount ?: 0)
            // Gives a truncated integer percentage: 2 of 3 days gives 66. A plan with zero days
            // gives 0 instead of dividing by zero.
            return if (totalDays > 0) {
                (completedDays.toFloat() * 100f / totalDays.toFloat()).toInt()
            } else {
                0
            }
        }

    // Lower values sort earlier in the up-next list
    val sortValue: Int
        get() {
            when {
                // Complete subscriptions sort last.
                subscription.complete -> return Int.MAX_VALUE
                // The Unknown and Sequential modes rank the same way: 2 while the next day is
                // absent or unfinished, and 4 once it is done.
                listeningPlan.listeningMode == ListeningMode.Unknown -> {
                    if (nextUp != null && nextUp.completed) {
                        return 4
                    } else {
                        return 2
                    }
                }

                listeningPlan.listeningMode == ListeningMode.Sequential -> {
                    if (nextUp != null && nextUp.completed) {
                        return 4
                    } else {
                        return 2
                    }
                }

                else -> {
                    // For date-based plans, an unfinished day dated today ranks 1 and a finished
                    // one ranks 4. A missing next day, or a date other than today, ranks 3.
                    val listenOn = nextUp?.listenOn
                    val isCompleted = nextUp?.completed ?: false
                    val isDateToday = listenOn?.let { DateUtils.isListenOnIsToday(it) } ?: false
                    when {
                        isDateToday && !isCompleted -> return 1
                        isDateToday -> return 4
                        else -> return 3
                    }
                }
            }
        }

    val isToday: Boolean
        get() {
            val listenOn = nextUp?.listenOn
            // Only date-scheduled plans can be today, so a missing date or the Unknown or
            // Sequential mode all give false.
            if (listenOn == null) return false
            if (listeningPlan.listeningMode == ListeningMode.Unknown) return false
            if (listeningPlan.listeningMode == ListeningMode.Sequential) return false
            return DateUtils.isListenOnIsToday(listenOn)
        }

    fun sortBefore(otherListeningPlanId: UpNextDataModel): Int {
        val sortVal = sortValue
        // Sorts ascending by rank, so a smaller sortValue comes first. Equal ranks fall back to a
        // case-sensitive String.compareTo of the two plan titles.
        return if (sortVal != otherListeningPlanId.sortValue()) {
            if (sortVal < otherListeningPlanId.sortValue()) -1 else 1
        } else {
            return this.listeningPlan.name.compareTo(otherListeningPlanId.planTitle())
        }
    }

}
