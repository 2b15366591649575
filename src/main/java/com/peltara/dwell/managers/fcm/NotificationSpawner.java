/*
 * Builds and shows local notifications whose tap opens SplashScreenActivity with every entry of
 * the data map copied in as a string extra. showNotification derives one id from the
 * listening-plan or daily-listen value in the data and uses it as both the PendingIntent request
 * code and the notification id. It then makes sure the remote channel exists on Android 8.0 and
 * later and posts. The private helpers wrap a single plan or daily-listen id in a map, and the two
 * public shortcuts fire them with fixed ids. No state is kept; each call reads the application
 * context again.
 */
package com.peltara.dwell.managers.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.peltara.dwell.DwellApplication;
import com.peltara.dwell.R;
import com.peltara.dwell.screens.splash.SplashScreenActivity;
import com.peltara.dwell.utils.NumberUtils;
import com.peltara.dwell.utils.ResourceUtils;
import com.peltara.dwell.utils.intent_helper.PendingIntentHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class NotificationSpawner {

    private final Context context() {
        return DwellApplication.Companion.getAppContext();
    }

    /**
     * A null map leaves the intent without extras; otherwise each key becomes an extra holding its
     * value.
     */
    private final void addExtraToIntent(Intent intent, Map<String, String> data) {
        if (data != null) {
            Iterator<String> iterator = data.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                intent.putExtra(key, data.get(key));
            }
        }

    }

    private final Intent createActionIntent(Map<String, String> data) {
        Intent intent = new Intent(context(), SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        addExtraToIntent(intent, data);
        return intent;
    }

    /**
     * The listening-plan key is checked first, so a map holding both keys gets a plan title; for
     * example {plan: "49"} gives "Plan 49", and a map with neither key gives "Unknown".
     */
    private final String title(Map<String, String> data) {
        NotificationUtils utils = NotificationUtils.INSTANCE;
        if (data.containsKey(utils.getLISTENING_PLAN_KEY())) {
            Object title = data.get(utils.getLISTENING_PLAN_KEY());
            return "Plan " + title;
        }

        if (data.containsKey(utils.getDAILY_LISTEN_KEY())) {
            Object title2 = data.get(utils.getDAILY_LISTEN_KEY());
            return "Daily listen " + title2;
        }

        return "Unknown";
    }

    /**
     * Picks the same key as title does, plan first. A value such as "59" gives id 59; with no
     * matching key, or if safeInt falls back, the id is 101. Notifications that share an id
     * replace each other.
     */
    private final int getNotificationID(Map<String, String> data) {
        int ID_DEFAULT = 101;
        NotificationUtils utils = NotificationUtils.INSTANCE;
        String id = data.containsKey(utils.getLISTENING_PLAN_KEY()) ? (String)data.get(utils.getLISTENING_PLAN_KEY()) : (data.containsKey(utils.getDAILY_LISTEN_KEY()) ? (String)data.get(utils.getDAILY_LISTEN_KEY()) : null);
        int idInt = id != null ? NumberUtils.INSTANCE.safeInt(id, ID_DEFAULT) : ID_DEFAULT;

        return idInt;
    }

    /**
     * data must be non-null, because getNotificationID calls containsKey on it before
     * addExtraToIntent reaches its null check.
     */
    public final void showNotification(String title, String content, HashMap<String, String> data) {
        int notificationId = this.getNotificationID(data);
        Intent notificationIntent = this.createActionIntent(data);
        // Because the notification id is reused as the request code, notifications with different
        // ids keep separate pending intents and extras, while FLAG_UPDATE_CURRENT overwrites the
        // extras when an id repeats.
        PendingIntent pIntent = PendingIntent.getActivity(this.context(), notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, PendingIntentHelper.INSTANCE.defActivityOptions());
        NotificationUtils utils = NotificationUtils.INSTANCE;
        String channelId = utils.getREMOTE_NOTIFICATION_CHANNEL();
        String channelName = ResourceUtils.INSTANCE.string(R.string.default_notification_channel_name);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Context localContext = this.context();
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(localContext, channelId)).setSmallIcon(R.drawable.pink_logo).setColor(ResourceUtils.INSTANCE.color(R.color.dwellPinkColor)).setContentTitle(title).setContentText(content).setStyle(new NotificationCompat.BigTextStyle()).setAutoCancel(true).setSound(soundUri).setContentIntent(pIntent);
        NotificationManager mNotifyMgr = (NotificationManager) this.context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Setting the sound on the builder only has an effect below Android 8.0, because from
            // then on the channel decides it.
            NotificationChannel ch = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mNotifyMgr.createNotificationChannel(ch);
        }

        // The builder is built here, inside the try, so an exception from build or from notify is
        // caught together with it.
        try {
            Notification notification = builder.build();
            mNotifyMgr.notify(notificationId, notification);
        } catch (Exception e) {
            String msg = e.getMessage();
        }

    }

    /**
     * Fixed title "Info "; the body text comes from title(data), for example "Daily listen 9433".
     */
    private final void showNotification(HashMap<String, String> data) {
        String title = "Info ";
        showNotification(title, title(data), data);
    }

    private final void showListeningPlan(String id) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(NotificationUtils.INSTANCE.getLISTENING_PLAN_KEY(), id);
        showNotification(data);
    }

    private final void showDailyListening(String id) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(NotificationUtils.INSTANCE.getDAILY_LISTEN_KEY(), id);
        showNotification(data);
    }
    /**
     * Fixed daily-listen id "9433", which becomes notification id 9433.
     */
    public final void showDailyListening() {
        showDailyListening("9433");
    }

    /**
     * Ids 49 and 59 differ, so the second notification appears beside the first instead of
     * replacing it.
     */
    public final void showTwoNotification() {
        showListeningPlan("49");
        showListeningPlan("59");
    }
}
