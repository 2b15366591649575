/*
 * Handles two kinds of broadcast. After boot, it reloads every stored reminder and schedules each
 * one again. For a reminder alarm, it rebuilds the notification from the intent extras, shows it
 * when today is one of the reminder's days, and schedules the next firing. The extras are the ones
 * DwellAlarmManager.setExtras writes, so both sides must keep the same keys. Both paths call
 * goAsync and finish the pending result when their coroutine completes, so the database work runs
 * off the main thread while the broadcast stays open.
 */
package com.peltara.dwell.data.repository.reminders.scheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.peltara.dwell.data.repository.reminders.ReminderMessage
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.fcm.NotificationSpawner
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.utils.NumberUtils
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlarmReceiver : BroadcastReceiver() {

    var TAG = AlarmReceiver::class.java.simpleName

    /**
     * Copies the four id and content extras only when they are present, and always adds the
     * notification type. The title falls back from notificationTitle to contentTitle to
     * "Untitled", and the message falls back to an empty one. For example, an intent carrying only
     * contentTitle "Walk" yields the title "Walk" with an empty message.
     */
    private fun getExtras(intent: Intent): Pair<ReminderMessage, HashMap<String, String>> {
        val extras = HashMap<String, String>()
        val reminderId = intent.getStringExtra("reminderId")
        if (reminderId != null) {
            extras["reminderId"] = reminderId
        }
        val contentId = intent.getStringExtra("contentId")
        if (contentId != null) {
            extras["contentId"] = contentId
        }
        val contentType = intent.getStringExtra("contentType")
        if (contentType != null) {
            extras["contentType"] = contentType
        }
        val contentTitle = intent.getStringExtra("contentTitle")
        if (contentTitle != null) {
            extras["contentTitle"] = contentTitle
        }
        extras[NotificationUtils.NOTIFICATION_TYPE_KEY] =
            NotificationUtils.NOTIFICATION_TYPE_DCR
        val title =
            intent.getStringExtra("notificationTitle") ?: intent.getStringExtra("contentTitle")
            ?: "Untitled"
        val message = intent.getStringExtra("notificationMessage") ?: ""
        val reminderMessage = ReminderMessage(title, message)
        return Pair(reminderMessage, extras)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        var actionVal = intent.action
        var dataStr = intent.data?.toString()
        var extraStr = intent.extras?.toString()
        var reminderIdval = intent.getStringExtra("reminderId")

        // Alarm intents built by DwellAlarmManager name only the component and carry no action, so
        // they skip this branch and fall through to the reminder path.
        if (intent.action != null) {
            if (context != null) {
                if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                    // re schedule all the alarms; the broadcast is finished only once they are set,
                    // so the process is kept until then
                    val pendingResult = goAsync()
                    GlobalScope.launch {

                        val allReminders =
                            DependencyProvider.dwellDataBase().dwellRemindersDao().findAll()

                        for (reminder in allReminders) {
                            DwellAlarmManager.setReminder(reminder)
                        }
                    }.invokeOnCompletion { pendingResult.finish() }

                    return
                }
            }
        }
        extraStr = intent.extras?.toString()

        var messageData = getExtras(intent)
        // When parseLong yields null, the receiver returns before calling goAsync, so nothing is
        // shown and no new alarm is set.
        val id = NumberUtils.parseLong(messageData.second["reminderId"])
        if (id == null) {
            return
        }

        // The broadcast is finished only once the notification is shown and the next alarm set,
        // so the process is kept until then.
        val pendingResult = goAsync()
        GlobalScope.launch {

            val reminder =
                DependencyProvider.dwellDataBase().dwellRemindersDao().findByIdentifier(id)
            // If the reminder has been deleted since the alarm was set, the lookup is null,
            // nothing is shown and the chain of alarms for it ends.
            reminder?.let {

                var hour =
                    reminder.options.hour
                var minute =
                    reminder.options.minute

                //check for the reminder days
                if (reminder.isActiveDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))) {
                    //show the notification
                    NotificationSpawner().showNotification(
                        messageData.first.title,
                        messageData.first.message,
                        messageData.second
                    )
                }

                //set alarm for next day
                DwellAlarmManager.setReminder(reminder)
            }

        }.invokeOnCompletion { pendingResult.finish() }

    }
}
