/*
 * Runs reminders as the system would. Rows inserted with the DAO are scheduled as alarms when the
 * boot broadcast arrives. Firing an alarm's PendingIntent posts a notification only if today is
 * one of its weekdays, then schedules a fresh alarm. The shadow AlarmManager and
 * NotificationManager expose what was scheduled and posted. waitFor runs the main looper while
 * polling and fails at once if any thread threw. Room calls go through runBlocking on the IO
 * dispatcher, and Koin is stopped after each test.
 */
package com.peltara.dwell.data.repository.reminders.scheduler

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.repository.reminders.RemiderSchedulerManager
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.screens.main_tabs.main_activity.DwellNotification
import com.peltara.dwell.screens.main_tabs.main_activity.RemoteNotificationHelper
import com.peltara.dwell.screens.splash.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/** Reminders as the system runs them: rescheduled at boot, and each alarm posts on its weekdays and sets the next one. */
@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {
    companion object {
        /** What a thread threw (the app's handler would end the JVM when none was installed before it). */
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

        /**
         * Every uncaught exception is kept in the list, so waitFor can fail at once instead of
         * running out its timeout.
         */
        @BeforeClass @JvmStatic
        fun catchThreads() = Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in " + t.name); e.printStackTrace(); uncaught += e }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Checks for a thrown exception before the timeout, so a crash on another thread is reported
     * as that and not as a timeout. Each pass idles the main looper to run posted broadcasts and
     * callbacks, then sleeps 20 ms for background work. A timeout fails the test directly.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("a thread threw: " + uncaught.firstOrNull(), uncaught.isEmpty())
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
    }

    @Test
    fun bootReschedulesRemindersAndEachAlarmPostsOnlyOnItsWeekdays() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val reminders = DependencyProvider.dwellDataBase().dwellRemindersDao()
        runBlocking(Dispatchers.IO) {   // Room refuses the main thread, as in the app
            // The second argument, 3, is the content id the posted notification leads to below.
            reminders.insert(Reminder(7, 3, Reminder.DailyListenType, "Psalms", ReminderOptions(8, 15, listOf(today)), enabled = true))
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and today % 7 + 1 is the next day,
            // so this reminder never falls on today. For example, Saturday gives 7 % 7 + 1 = 1,
            // Sunday.
            reminders.insert(Reminder(8, 4, Reminder.ListeningPlanType, "Gospels", ReminderOptions(9, 0, listOf(today % 7 + 1)), enabled = true))
        }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Limited to the app's own package, so the broadcast reaches the app's receiver.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        waitFor("both alarms") { alarms.scheduledAlarms.size == 2 }
        // Keys each scheduled alarm by the reminderId extra of the intent saved in its
        // PendingIntent. The extra is a String, so the keys are "7" and "8".
        val byReminder = alarms.scheduledAlarms.associateBy { shadowOf(it.operation!!).savedIntent.getStringExtra("reminderId") }
        assertEquals(setOf("7", "8"), byReminder.keys)

        byReminder["8"]!!.operation!!.send()   // not its weekday: nothing posted, the next alarm set
        byReminder["7"]!!.operation!!.send()
        waitFor("today's reminder posted") { notifications.allNotifications.size == 1 }
        // each receiver sets its next alarm after it has posted or not: both set again, reminder 8's has had its say
        waitFor("both alarms set again") { alarms.scheduledAlarms.size == 2 && alarms.scheduledAlarms.none { it in byReminder.values } }
        assertEquals(1, notifications.allNotifications.size)
        val posted = notifications.allNotifications.single()
        // The shadow gives back the intent the notification opens when tapped.
        val opened = shadowOf(posted.contentIntent).savedIntent   // opens the splash screen, routed to the reminder's content
        assertEquals(SplashScreenActivity::class.java.name, opened.component?.className)
        // The cast fails unless the intent is read as content. Its sourcreObjectId is the 3 that
        // reminder 7 was built with.
        assertEquals(3L, (RemoteNotificationHelper(opened).getNotificationData() as DwellNotification.DwellContent).item.sourcreObjectId)
        // Every new alarm lies in the future, so none of them would fire straight away.
        assertTrue(alarms.scheduledAlarms.all { it.triggerAtTime > System.currentTimeMillis() })
    }

    @Test
    fun anAlarmsBroadcastEndsOnlyOnceItHasPostedAndSetTheNextAlarm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val reminder = Reminder(7, 3, Reminder.DailyListenType, "Psalms", ReminderOptions(8, 15, listOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))), enabled = true)
        // Inserts the row and sets its one alarm, which single() takes below.
        runBlocking(Dispatchers.IO) { DependencyProvider.dwellDataBase().dwellRemindersDao().insert(reminder); DwellAlarmManager.setReminder(reminder) }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val fired = alarms.scheduledAlarms.single()
        // the system keeps the process for a broadcast only until its receivers are done: then the next in order runs
        var atTheEnd: List<Any>? = null
        // An ordered broadcast's final receiver runs only after every other receiver has finished.
        // This one records how many notifications exist at that moment and whether the fired alarm
        // is gone.
        app.sendOrderedBroadcast(shadowOf(fired.operation!!).savedIntent, null, object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { atTheEnd = listOf(notifications.allNotifications.size, alarms.scheduledAlarms.none { it === fired }) }
        }, null, 0, null, null)
        waitFor("the broadcast's end") { atTheEnd != null }
        // One notification posted, and the fired alarm replaced before the broadcast ended.
        assertEquals(listOf(1, true), atTheEnd)   // posted and the next alarm set
    }

    @Test
    fun turningOneReminderOffLeavesTheOthersFiring() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val scheduler = GlobalContext.get().get<RemiderSchedulerManager>()
        val turnedOff = Reminder(8, 4, Reminder.ListeningPlanType, "Gospels", ReminderOptions(9, 0, listOf(today)), enabled = true)
        runBlocking(Dispatchers.IO) {
            scheduler.scheduleReminder(Reminder(7, 3, Reminder.DailyListenType, "Psalms", ReminderOptions(8, 15, listOf(today)), enabled = true))
            scheduler.scheduleReminder(turnedOff)
            scheduler.disableReminder(turnedOff)
        }
        // single() fails if the turned-off reminder's alarm was left or reminder 7's was cancelled
        // with it.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals("7", shadowOf(alarm.operation!!).savedIntent.getStringExtra("reminderId"))
        // the system hands the alarm (and the boot broadcast) only to an enabled receiver
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, AlarmReceiver::class.java)))
    }
}
