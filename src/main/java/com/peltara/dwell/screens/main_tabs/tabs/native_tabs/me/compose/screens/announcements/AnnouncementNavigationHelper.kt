/*
 * Process-wide holder through which the announcements screens share state. It keeps the active
 * controller and callback while the list is shown, plus one pending announcement handed from the
 * list to its details.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements

import androidx.navigation.NavController
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback

object AnnouncementNavigationHelper {
    private var activeNavController: NavController? = null
    var activeCallback: MeNavCallback? = null
        private set
    private var pendingAnnouncement: Announcement? = null

    fun setAnnouncement(announcement: Announcement?) {
        pendingAnnouncement = announcement
    }

    /**
     * Returns the pending announcement and clears it, so a second call gets null.
     */
    fun consumeAnnouncement(): Announcement? = pendingAnnouncement.also { pendingAnnouncement = null }

    fun setActiveNavController(navController: NavController, callback: MeNavCallback) {
        activeNavController = navController
        activeCallback = callback
    }

    fun clearActiveNavController() {
        activeNavController = null
        activeCallback = null
    }

    fun isActive(): Boolean = activeNavController != null
}
