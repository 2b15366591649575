package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements;

import androidx.navigation.NavController;

import com.peltara.dwell.models.v4.announcment.Announcement;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback;

/**
 * Process-wide static state handing an announcement and the current NavController between screens;
 * all fields outlive any single composition.
 */
public final class AnnouncementNavigationHelper {
    public static final int $stable = 8;
    private static NavController activeNavController;
    private static MeNavCallback activeCallback = null;
    public static final AnnouncementNavigationHelper INSTANCE = new AnnouncementNavigationHelper();
    private static Announcement pendingAnnouncement = null;

    private AnnouncementNavigationHelper() {
    }

    /**
     * Only one announcement is pending at a time; a second set before consumption replaces the
     * first.
     */
    public final void setAnnouncement(Announcement announcement) {
        pendingAnnouncement = announcement;
    }

    // Returns the pending announcement and clears it.
    public final Announcement consumeAnnouncement() {
        Announcement announcement = pendingAnnouncement;
        pendingAnnouncement = null;
        return announcement;
    }

    /**
     * The controller and callback are stored and cleared together, so isActive also tells whether
     * the callback is set.
     */
    public final void setActiveNavController(NavController navController, MeNavCallback callback) {
        activeNavController = navController;
        activeCallback = callback;
    }

    /**
     * Callers should invoke this when the screen leaves, so that the static fields stop pointing
     * at a NavController that is no longer shown.
     */
    public final void clearActiveNavController() {
        activeNavController = null;
        activeCallback = null;
    }

    public final boolean isActive() {
        return activeNavController != null;
    }

    public final MeNavCallback getActiveCallback() {
        return activeCallback;
    }
}
