/*
 * Schedules each reminder as one wake-up alarm at its hour and minute, which broadcasts to
 * AlarmReceiver with the reminder's data as extras. The PendingIntent is keyed by the reminder id
 * used as the request code. setReminder therefore first cancels any earlier alarm for that id
 * through cancelReminder, which rebuilds an equal intent. AlarmReceiver calls setReminder again
 * after each firing, which keeps one alarm pending per reminder.
 */
package com.peltara.dwell.data.repository.reminders.scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.repository.reminders.ReminderMessage
import com.peltara.dwell.data.repository.reminders.RemindersMsgsProvider
import com.peltara.dwell.managers.fcm.NotificationUtils
import java.util.Calendar

class DwellAlarmManager {
    companion object {
        fun getContext(): Context {
            return DwellApplication.peltaRaContext
        }

        /**
         * The notification text is computed here at scheduling time, so a firing shows the text
         * RemindersMsgsProvider returned when the alarm was set.
         */
        private fun setExtras(reminder: Reminder, intent: Intent) {
            val messagePair: ReminderMessage = RemindersMsgsProvider.getReminderMessage(reminder)
            intent.putExtra("reminderId", reminder.id.toString())
            intent.putExtra("contentId", reminder.contentId.toString())
            intent.putExtra("contentType", reminder.contentType)
            intent.putExtra("contentTitle", reminder.contentTitle)
            intent.putExtra(
                NotificationUtils.NOTIFICATION_TYPE_KEY, NotificationUtils.NOTIFICATION_TYPE_DCR
            )
            intent.putExtra("notificationTitle", messagePair.title)
            intent.putExtra("notificationMessage", messagePair.message)
        }

        fun setReminder(reminder: Reminder) {

            val now = Calendar.getInstance()

            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = reminder.options.hour
            calendar[Calendar.MINUTE] = reminder.options.minute
            calendar[Calendar.SECOND] = 0
            //cancel old alarm if exists
            cancelReminder(reminder)
            //if time has passed set it to the next day.
            if (calendar.before(now)) {
                // For a reminder at 08:30, running at 09:00 gives today 08:30:00, which is before
                // now, so the alarm moves to tomorrow at 08:30. Running at 08:00 keeps it today.
                calendar.add(Calendar.DATE, 1)
            }

            val receiver = ComponentName(getContext(), AlarmReceiver::class.java)
            // Makes sure the receiver component is enabled before an alarm targets it.
            // DONT_KILL_APP keeps the running app alive through the change.
            getContext().packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )

            // toInt keeps the low 32 bits of the id, so the request code equals the id only for
            // ids inside the Int range.
            val identifier = reminder.id.toInt()
            val intent = Intent(getContext(), AlarmReceiver::class.java)
            setExtras(reminder, intent)
            // Matching ignores extras, so the component and request code alone identify the
            // PendingIntent. FLAG_UPDATE_CURRENT then refreshes the extras of an existing match.
            val pendingIntent = PendingIntent.getBroadcast(
                getContext(), identifier, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmManager = getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // This indexing form calls AlarmManager.set, which the system may deliver later than
            // the requested time.
            alarmManager[AlarmManager.RTC_WAKEUP, calendar.timeInMillis] = pendingIntent
        }

        /**
         * Builds a PendingIntent that matches the scheduled one (same component and request code)
         * so that it can be cancelled. The shared receiver stays enabled, since other scheduled
         * reminders still rely on it.
         */
        fun cancelReminder(reminder: Reminder) {
            val receiver = ComponentName(getContext(), AlarmReceiver::class.java)
            getContext().packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )

            val identifier = reminder.id.toInt()
            val intent = Intent(getContext(), AlarmReceiver::class.java)
            setExtras(reminder, intent)

            val pendingIntent = PendingIntent.getBroadcast(
                getContext(), identifier, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmManager = getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
            pendingIntent.cancel()
        }
    }
}
