/*
 * Posts one local notification that mimics a remote announcement push without going through FCM.
 * post builds an intent to SplashScreenActivity with the announcement type and a fixed
 * announcement id as extras. It wraps that intent in an immutable PendingIntent, makes sure the
 * remote notification channel exists on Android 8.0 and later, and then notifies. The shared
 * INSTANCE holds no state, so post can be called repeatedly with any Context.
 */
package com.peltara.dwell.managers.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.splash.SplashScreenActivity;

/**
 * Debug-only helper that posts a fake announcement notification directly via the
 * NotificationManager, bypassing FCM.
 */
public final class DebugAnnouncementPushTester {

    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    public static final DebugAnnouncementPushTester INSTANCE = new DebugAnnouncementPushTester();

    private DebugAnnouncementPushTester() {
    }

    private static final String TEST_ANNOUNCEMENT_ID =
        "eyJfcmFpbHMiOnsiZGF0YSI6NTksInB1ciI6ImFubm91bmNlbWVudCJ9fQ--83f4854ca1744b249d1a000a4f93523827e06708ac43a070a64ecd6f664e9864";

    /**
     * Used as both the PendingIntent request code and the notification id, so each post replaces
     * the previous test notification and its pending intent instead of adding another one.
     */
    private static final int TEST_NOTIFICATION_ID = 9999;

    public final void post(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(NotificationUtils.INSTANCE.getNOTIFICATION_TYPE_KEY(), NotificationUtils.INSTANCE.getNOTIFICATION_TYPE_ANNOUNCEMENT());
        intent.putExtra(NotificationUtils.INSTANCE.getANNOUNCEMENT_ID_KEY(), TEST_ANNOUNCEMENT_ID);

        // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing pending intent, and
        // FLAG_IMMUTABLE stops whoever fires it from altering the wrapped intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
            context,
            TEST_NOTIFICATION_ID,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = NotificationUtils.INSTANCE.getREMOTE_NOTIFICATION_CHANNEL();
        NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8.0; creating a channel with an id that is
        // already registered does not make a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                channelId,
                context.getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.pink_logo)
            .setColor(context.getColor(R.color.dwellPinkColor))
            .setContentTitle("TEST announcement")
            .setContentText("Tap to open announcement " + TEST_ANNOUNCEMENT_ID)
            .setStyle(new NotificationCompat.BigTextStyle())
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build();

        try {
            manager.notify(TEST_NOTIFICATION_ID, notification);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }
}
