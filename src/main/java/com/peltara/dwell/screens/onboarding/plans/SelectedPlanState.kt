package com.peltara.dwell.screens.onboarding.plans

import com.peltara.dwell.models.v4.ListeningPlanInfo

sealed class SelectedPlanState {
    object None : SelectedPlanState()
    class SelectedPlan(val item: ListeningPlanInfo, val reminder: QuickReminder? = null) : SelectedPlanState()

    /**
     * None never matches any id, so no plan shows as selected until one is picked.
     */
    fun isSelected(itemId: Long): Boolean {
        return this is SelectedPlan && itemId == this.item.id
    }

    /** The reminder set for the selected plan, when planId is that plan. */
    fun reminder(planId: Long): QuickReminder? {
        // Gives null for None and for any other plan id, so one plan's reminder never shows on
        // another plan.
        return if (this is SelectedPlan && planId == item.id) reminder else null
    }
}
