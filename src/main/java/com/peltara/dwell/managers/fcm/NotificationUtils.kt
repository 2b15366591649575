/*
 * Holds the push-notification helpers and the payload key constants that DwellFCMService reads.
 * updateFCMToken chains fetchToken and sendFCMTokenToServerIfNeed on a background task to register
 * the current Firebase token with the Dwell API. isNotificationsEnabled checks whether pushes can
 * reach the user. openRemoteNotificationSettings falls back from the channel page to the app's
 * notification page and then to its details page. The context always comes from
 * DwellApplication.appContext.
 */
package com.peltara.dwell.managers.fcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.api.utils.RequestBodyHelper
import com.peltara.dwell.utils.AppExecutors
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object NotificationUtils {

    /**
     * runBlocking holds the AppExecutors.async task until fetchToken resumes. A null token skips
     * the upload.
     */
    fun updateFCMToken() {
        AppExecutors.async {
            runBlocking {
                val token = fetchToken()
                token?.let {
                    sendFCMTokenToServerIfNeed(token)
                }
            }
        }
    }

    /**
     * A failed task resumes with null, so callers get no token instead of an exception; so does
     * a build without google-services values, where no FirebaseApp is set up and getInstance() throws.
     */
    suspend fun fetchToken(): String? = if (FirebaseApp.getApps(context()).isEmpty()) null else suspendCancellableCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                cont.resume(null)
                // Returning here keeps the failed task's result from being read and the
                // continuation from being resumed a second time, which would throw.
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result
            cont.resume(token)
        })
    }

    /**
     * The token is stored in DwellApplication.apnsToken before the request, so it is kept even if
     * the upload fails. Each call sends the token; no comparison with an earlier token happens
     * here.
     */
    internal fun sendFCMTokenToServerIfNeed(fcmToken: String) {
        DwellApplication.apnsToken = fcmToken
        val reqBody = RequestBodyHelper.paramsBody("token=${fcmToken}")
        DwellApiClient.dwellAPI().updateFCMToken(reqBody).enqueueCall { _ ->
            // the server response is not handled
        }
    }

    /**
     * Notifications reach the user only when the app may post them and the remote channel is not
     * blocked.
     */
    fun isNotificationsEnabled(): Boolean =
        allNotificationsEnabled() && !isChannelBlocked(REMOTE_NOTIFICATION_CHANNEL)

    fun openRemoteNotificationSettings(): Boolean = openNotificationSettings(context())

    private fun allNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context()).areNotificationsEnabled()


    /**
     * Before Android O there are no channels, so this returns false. On O and later, a channel
     * that has not been created yet, as before the first push, also counts as not blocked.
     */
    private fun isChannelBlocked(channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = context().getSystemService(NotificationManager::class.java)
        val channel = manager?.getNotificationChannel(channelId);

        return channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun openChannelSettings(channelId: String): Boolean {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context().packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)

        return openIntent(intent, context())
    }

    /**
     * NEW_TASK is needed because every caller passes the application context, not an activity. The
     * resolveActivity check returns false when no matching screen exists, instead of throwing
     * ActivityNotFoundException.
     */
    private fun openIntent(intent: Intent?, context: Context): Boolean {
        // Intent.FLAG_ACTIVITY_NO_ANIMATION
        val FLAG_ACTIVITY_NO_ANIMATION = 0x00800000
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent?.addFlags(FLAG_ACTIVITY_NO_ANIMATION)
        if (intent?.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            return true
        }
        return false
    }

    /**
     * Returns false only when every screen it tries fails to resolve.
     */
    private fun openNotificationSettings(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && NotificationUtils.isChannelBlocked(NotificationUtils.REMOTE_NOTIFICATION_CHANNEL)
            && NotificationUtils.openChannelSettings(NotificationUtils.REMOTE_NOTIFICATION_CHANNEL)) {
            return true;
        }

        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

        //Need package name as an attribute (this has been changed in API 26: Android 8)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName);
        } else {
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }

        if (openIntent(intent, context)) {
            return true
        }

        //if openIntent failed try to open the app details settings
        val detailsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        detailsIntent.addCategory(Intent.CATEGORY_DEFAULT)
        detailsIntent.data = Uri.parse("package:" + context.packageName)
        return openIntent(detailsIntent, context)
    }

    private fun context(): Context {
        return DwellApplication.appContext
    }

    /**
     * DwellFCMService creates its channel under this ID, and isChannelBlocked and
     * openChannelSettings look it up here.
     */
    var REMOTE_NOTIFICATION_CHANNEL = "remote_notification_channel_id"

    // Header keys
    var NOTIFICATION_TYPE_KEY      = "notification_type" // Notification types
    /**
     * In DwellFCMService these type values get IDs 101, 102 and 103; announcement, dwell_content
     * and any unknown type get 104.
     */
    var NOTIFICATION_TYPE_LPR      = "listening_plan_reminder"
    var NOTIFICATION_TYPE_ANNOUNCEMENT = "announcement"
    var ANNOUNCEMENT_ID_KEY = "announcement_id"
    var NOTIFICATION_TYPE_DLR      = "daily_listen_reminder"
    var NOTIFICATION_TYPE_DCR      = "dwell_content"
    var NOTIFICATION_TYPE_URL      = "url"
    var LISTENING_PLAN_KEY         = "listening_plan_id"
    var CONTENT_ID_KEY             = "contentId"
    var CONTENT_TYPE_KEY           = "contentType"
    var CONTAINER_ID_KEY = "container_id"
    var URL_KEY                    = "url"
    /**
     * In a payload without notification_type, the presence of this key alone selects ID 102.
     */
    var DAILY_LISTEN_KEY           = "audio_track_id"
}
