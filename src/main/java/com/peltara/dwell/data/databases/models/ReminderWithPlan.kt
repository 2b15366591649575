/*
 * Pairs a stored reminder with the listening plan it refers to, if one was found.
 */
package com.peltara.dwell.data.databases.models

import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity

data class ReminderWithPlan (val reminder: PeriodicReminder, var plan: ListeningPlanEntity?) {
    /**
     * Mutates and returns the same reminder object; a null plan sets an empty name.
     */
    fun asReminder() : PeriodicReminder {
        reminder.listeningPlanName = plan?.name ?: ""
        return reminder
    }
}
