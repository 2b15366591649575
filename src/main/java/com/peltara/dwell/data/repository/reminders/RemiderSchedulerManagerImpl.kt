/*
 * Schedules and cancels reminders while keeping the reminders DAO, DwellAlarmManager and an
 * in-memory cache of ids in step. The cache is built from dao.findAll on first use. Scheduling
 * inserts the reminder, records its id and sets the alarm; disabling deletes it, drops the id and
 * cancels the alarm.
 */
package com.peltara.dwell.data.repository.reminders

import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.daos.v4.DwellRemindersDao
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.repository.reminders.scheduler.DwellAlarmManager

class RemiderSchedulerManagerImpl(
    val dwellDataBase: DwellDataBase,
    val preferenceUtis: PreferenceUtils,
) : RemiderSchedulerManager {
    val dao: DwellRemindersDao = dwellDataBase.dwellRemindersDao()
    /**
     * Stays null until activeItems() first builds it.
     */
    var activeItems: MutableList<Long>? = null

    companion object {
        const val REMINDERS_IDS_KEY = "REMINDERS_IDS_KEY"
    }

    // Lazily caches the ids of the stored reminders
    suspend fun activeItems(): MutableList<Long> {
        if (activeItems == null) {
            activeItems = mutableListOf<Long>().apply {
                addAll(dao.findAll().map { it.id })
            }
        }
        return activeItems!!
    }

    override suspend fun disableAllReminders() {
        val reminders = dao.findAll()
        reminders.forEach { DwellAlarmManager.cancelReminder(it) }
        dao.delete(reminders)
        // If the cache was never built it stays null, so the next activeItems() call rebuilds it
        // from the now-empty table.
        activeItems?.clear()
    }

    override suspend fun disableReminder(reminder: Reminder) {
        dao.delete(reminder)
        activeItems().remove(reminder.id)
        DwellAlarmManager.cancelReminder(reminder)
    }

    override suspend fun isReminderActive(reminder: Reminder): Boolean {
        return activeItems().contains(reminder.id)
    }

    override suspend fun scheduleReminder(reminder: Reminder) {
        dao.insert(reminder)
        // This check keeps ids unique when the same reminder is scheduled again.
        if (activeItems().contains(reminder.id).not()) {
            activeItems().add(reminder.id)
        }
        DwellAlarmManager.setReminder(reminder)
    }
}
