/*
 * Shows the daily-listening notification from a WorkManager periodic job.
 * schedulePeriodicNotifications enqueues the job under one unique name every 18 minutes. It uses
 * REPLACE, so calling it again cancels the existing job and starts a new one rather than adding a
 * second. Each run checks the notification permission before showing anything.
 */
package com.peltara.dwell.data.repository.reminders.scheduler

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.managers.fcm.NotificationSpawner
import java.util.concurrent.TimeUnit

class OneTimeScheduleWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        private const val WORK_TAG = "WORK_TAG"
        private const val WORK_NAME = "WORK_NAME"
        /**
         * WorkManager requires periodic intervals of at least 15 minutes, so 18 is accepted as
         * given.
         */
        private const val INTERVAL_MINS = 18L

        fun schedulePeriodicNotifications() {
            val notificationWork =
                PeriodicWorkRequest.Builder(
                    OneTimeScheduleWorker::class.java,
                    INTERVAL_MINS,
                    TimeUnit.MINUTES
                ).addTag(WORK_TAG).build()
            WorkManager.getInstance(DwellApplication.peltaRaContext)
                .enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    notificationWork
                )
        }
    }

    override fun doWork(): Result {
        val notificationManager: NotificationManagerCompat =
            NotificationManagerCompat.from(context);

        // without the notification permission there is nothing to show
        if (ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Unlike retry, failure does not ask WorkManager to rerun this attempt, so this
            // period's notification is simply skipped.
            return Result.failure();
        }

        NotificationSpawner().showDailyListening()
        return Result.success()
    }

}
