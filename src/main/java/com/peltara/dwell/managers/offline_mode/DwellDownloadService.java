/*
 * Runs Media3 downloads as a foreground service, taking its DownloadManager from the shared
 * OfflineManager and building the ongoing notification from the current download list. No
 * Scheduler is supplied, so downloads waiting on unmet requirements are not restarted by a system
 * scheduler after the service has gone. When the platform times out the foreground service,
 * downloads are paused before the service stops itself.
 */
package com.peltara.dwell.managers.offline_mode;

import android.app.Notification;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import com.peltara.dwell.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class DwellDownloadService extends DownloadService {
    public static final int $stable = 8;

    @Override
    public Scheduler getScheduler() {
        return null;
    }

    @Override
    public DownloadManager getDownloadManager() {
        DownloadManager downloadManager = OfflineManager.Companion.shared().getDownloadManager();
        return downloadManager;
    }

    public DwellDownloadService() {
        // Notification id 255 with a 1000 ms update interval; the channel id must match the one
        // given to the builder in getForegroundNotification, and the same string resource serves
        // as both channel name and channel description.
        super(255, 1000L, "NOTIFICATION_CHANEL_ID_255", R.string.dwell_downloads, R.string.dwell_downloads);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a non-null intent is handed to the superclass, and the superclass's own return
        // value is discarded in both cases.
        if (intent != null) {
            super.onStartCommand(intent, flags, startId);
        }
        // START_NOT_STICKY
        return 2;
    }

    @Override
    public void onTimeout(int startId, int foregroundServiceType) {
        try {
            // Any failure while pausing is swallowed so that stopSelf still runs.
            OfflineManager.Companion.shared().getDownloadManager().pauseDownloads();
        } catch (Throwable th) {
            th.getMessage();
        }
        stopSelf();
    }

    @Override
    public Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        // Counts downloads in the removing state; every other download in the list is counted as
        // in progress.
        ArrayList runningDownloads = new ArrayList();
        for (Download download : downloads) {
            if (download.state == Download.STATE_REMOVING) {
                runningDownloads.add(download);
            }
        }
        int rescheduling = runningDownloads.size();
        int inProgress = downloads.size() - rescheduling;
        String notificationText = "Tracks: ";
        // Example: 5 downloads with 2 removing gives "Tracks: Downloading - 3; Removing 2; ", and
        // an empty list leaves just "Tracks: ".
        if (inProgress > 0) {
            notificationText = "Tracks: Downloading - " + inProgress + "; ";
        }
        if (rescheduling > 0) {
            notificationText = new StringBuilder(notificationText).append("Removing ").append(rescheduling).append("; ").toString();
        }
        NotificationCompat.Builder smallIcon = new NotificationCompat.Builder(this, "NOTIFICATION_CHANEL_ID_255").setSmallIcon(R.drawable.ic_offline);
        return smallIcon.setContentTitle("Dwell Offline").setContentText(notificationText).setPriority(NotificationCompat.PRIORITY_LOW).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
