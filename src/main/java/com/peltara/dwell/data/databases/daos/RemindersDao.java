/*
 * Room DAO for periodic reminders of two kinds, told apart by reminder_type: daily_listen
 * reminders, listed in creation order, and listening_plan reminders tied to a plan by
 * listening_plan_id. Single lookups go by reminder_unique_id or plan id. Lists come either as
 * plain results or as LiveData, which Room re-emits when the table changes. The @Transaction reads
 * run their query in one transaction.
 */
package com.peltara.dwell.data.databases.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.peltara.dwell.data.databases.models.PeriodicReminder;
import com.peltara.dwell.data.databases.models.ReminderWithPlan;

import java.util.List;

@Dao
public interface RemindersDao extends BaseDao<PeriodicReminder> {

    @Query("SELECT * FROM periodic_reminders WHERE reminder_unique_id = :reminderUUID")
    PeriodicReminder findWhere(final String reminderUUID);

    /**
     * updated_at must be strictly greater than since, so passing the last sync time skips rows
     * stamped exactly then; results come oldest created first.
     */
    @Query("SELECT * FROM periodic_reminders WHERE reminder_type = 'daily_listen' AND updated_at > :since ORDER BY time_created ASC")
    List<PeriodicReminder> since(final long since);

    @Query("SELECT * FROM periodic_reminders WHERE reminder_type = 'daily_listen' ORDER BY time_created ASC")
    List<PeriodicReminder> dailyListenReminders();

    @Query("SELECT * FROM periodic_reminders WHERE reminder_type = 'daily_listen' ORDER BY time_created ASC")
    LiveData<List<PeriodicReminder>> dailyListenRemindersLiveData();

    /**
     * LIMIT 1 with no ordering means that a plan with several listening_plan reminders yields just
     * one of them, with nothing fixing which one.
     */
    @Query("SELECT * FROM periodic_reminders WHERE reminder_type = 'listening_plan' AND listening_plan_id = :listeningPlanId LIMIT 1")
    PeriodicReminder findByPlanId(final long listeningPlanId);

    @Query("SELECT * FROM periodic_reminders WHERE listening_plan_id = :listeningPlanId AND reminder_type = 'listening_plan' LIMIT 1")
    LiveData<PeriodicReminder> listeningPlanReminderLiveData(final long listeningPlanId);

    @Transaction
    @Query("SELECT * FROM periodic_reminders WHERE listening_plan_id = :listeningPlanId AND reminder_type = 'listening_plan' LIMIT 1")
    ReminderWithPlan findByPlanIdWithPlan(final long listeningPlanId);

    @Transaction
    @Query("SELECT * FROM periodic_reminders WHERE reminder_type = 'listening_plan' ORDER BY repeat_days_time_mapping")
    LiveData<List<ReminderWithPlan>> listeningPlanRemindersLiveData();

    @Transaction
    @Query("SELECT * FROM periodic_reminders WHERE reminder_type = 'listening_plan' ORDER BY repeat_days_time_mapping")
    List<PeriodicReminder> listeningPlanListenReminders();

    @Query("DELETE FROM periodic_reminders")
    void deleteAll();

    /**
     * Matches an item to its stored row through getUuid, which the query compares with
     * reminder_unique_id.
     */
    default PeriodicReminder findWith(PeriodicReminder item) {
        return findWhere(item.getUuid());
    }
}
