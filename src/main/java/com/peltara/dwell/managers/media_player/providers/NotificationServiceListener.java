/*
 * Callbacks that push track metadata or a status string to a notification, or clear its metadata.
 */
package com.peltara.dwell.managers.media_player.providers;

public interface NotificationServiceListener {

    void updateNotificationMetaData(DwellTrackMetaData dwellTrackMetaData);
    void updateState(String status);
    void clearMetadata();
}
