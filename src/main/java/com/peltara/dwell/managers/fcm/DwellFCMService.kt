/*
 * Receives Firebase Cloud Messaging pushes and posts each one as a system notification that opens
 * SplashScreenActivity when tapped. onMessageReceived sends both notification and data messages to
 * showNotification. showNotification builds the tap intent from the message data, derives a
 * notification ID, creates the channel and posts the notification. The ID is also the
 * PendingIntent request code, so messages that share an ID replace each other's notification and
 * tap extras.
 */
package com.peltara.dwell.managers.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.peltara.dwell.R
import com.peltara.dwell.screens.splash.SplashScreenActivity
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.intent_helper.PendingIntentHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class DwellFCMService: FirebaseMessagingService() {

    companion object {
        private val TAG = "MyFirebaseMsgService"
    }

    override fun onNewToken(token: String) {
        // do nothing
    }

    /**
     * A message with a notification payload returns right after posting, so the data branch below
     * does not post it a second time.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            showNotification(remoteMessage)
            return
        }

        // Check if message contains a data payload.
        remoteMessage.data?.let {
            // A data-only message is posted as a notification that opens the app when tapped.
            showNotification(remoteMessage)
        }

    }

    /**
     * The title and text come only from the notification payload, so a data-only message is posted
     * with both null, while its data map still reaches the tap intent as extras.
     */
    private fun showNotification(message: RemoteMessage) {
        val intent = createActionIntent(message.data)
        val notificationId = getNotificationID(message.data)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so a reused ID carries the newest message's data.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            PendingIntentHelper.INSTANCE.defActivityOptions()
        )
        val channelId = NotificationUtils.REMOTE_NOTIFICATION_CHANNEL
        val channelName = ResourceUtils.string(R.string.default_notification_channel_name)

        val content = message.notification?.body
        val title   = message.notification?.title

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(R.drawable.pink_logo)
            .setColor(ResourceUtils.color(R.color.dwellPinkColor))
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle())
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        try {
            notificationManager.notify(notificationId, notificationBuilder.build())
        } catch (e: Exception) {
            // a notification that cannot be shown is dropped
        }
    }

    /**
     * Every data entry becomes a string extra on the splash intent. CLEAR_TOP closes activities
     * above an existing splash instance instead of stacking a new one.
     */
    private fun createActionIntent(data: Map<String, String>?): Intent {
        val actionIntent = Intent(this, SplashScreenActivity::class.java)
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addExtraToIntent(actionIntent, data)
        return actionIntent
    }

    private fun addExtraToIntent(intent: Intent, data: Map<String, String>?) {
        data?.keys?.forEach {
            intent.putExtra(it, data[it])
        }
    }

    /**
     * Data with notification_type uses the typed scheme; otherwise the older keys are checked in
     * order. Example: {listening_plan_id: "57"} returns NumberUtils.safeInt("57", 101), so each
     * plan can hold its own notification. {audio_track_id: "9"} returns 102, and an empty map
     * returns 103.
     */
    private fun getNotificationID(data: Map<String, String>): Int {
        val NID_LISTENING_PLAN_REMINDER = 101
        val NID_DAILY_LISTEN_REMINDER   = 102
        val NID_DWELL_CONTENT           = 103

        // First, try to get new formatted notification
        if (data.containsKey(NotificationUtils.NOTIFICATION_TYPE_KEY)) {
            return getNotificationIdFromNotificationType(data)
        }

        // if old format, try to find old parameters
        if (data.containsKey(NotificationUtils.LISTENING_PLAN_KEY)) {
            val id = data.get(NotificationUtils.LISTENING_PLAN_KEY)
            id?.let {
                val intId = NumberUtils.safeInt(id, NID_LISTENING_PLAN_REMINDER)
                return intId
            }
            return NID_LISTENING_PLAN_REMINDER
        }

        if (data.containsKey(NotificationUtils.DAILY_LISTEN_KEY))
            return NID_DAILY_LISTEN_REMINDER

        // if still no data available, return default
        return NID_DWELL_CONTENT
    }

    /**
     * Only three type values get their own ID. Any other value, such as "announcement" or
     * "dwell_content", falls through to 104, and so does a missing key.
     */
    private fun getNotificationIdFromNotificationType(data: Map<String, String>): Int {
        // Notification IDs
        val NID_LISTENING_PLAN_REMINDER = 101
        val NID_DAILY_LISTEN_REMINDER   = 102
        val NID_URL_NOTIFICATION        = 103
        val NID_DWELL_CONTENT           = 104

        if (data.containsKey(NotificationUtils.NOTIFICATION_TYPE_KEY)) {
            val type = data.get(NotificationUtils.NOTIFICATION_TYPE_KEY)
            if (type == NotificationUtils.NOTIFICATION_TYPE_LPR)
                return NID_LISTENING_PLAN_REMINDER
            if (type == NotificationUtils.NOTIFICATION_TYPE_DLR)
                return NID_DAILY_LISTEN_REMINDER
            if (type == NotificationUtils.NOTIFICATION_TYPE_URL)
                return NID_URL_NOTIFICATION
        }
        return NID_DWELL_CONTENT
    }
}
