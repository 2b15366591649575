/*
 * Marks announcements read by a last-viewed cutoff date or by ids marked in memory, through one
 * lazily created shared instance. A newer cutoff is staged first, then applied by
 * resetLastViewedAt.
 */
package com.peltara.dwell.managers.announcements

import com.peltara.dwell.models.v4.announcment.Announcement
import java.util.Date

class AnnouncementManager {

    val readItemsIds = mutableListOf<Long>()
    var announcementsLastViewedAt: Date? = null
    var newLastViewedAt: Date? = null

    /**
     * Because && binds tighter than ||, an item is read if it was published strictly before the
     * cutoff or if its id was marked.
     */
    suspend fun checkIsRead(announcements: List<Announcement>) {
        announcements.forEach { announcement ->
            announcement.isRead = announcementsLastViewedAt != null
                    && announcementsLastViewedAt!!.time > announcement.publishAt.time
                    || readItemsIds.contains(announcement.id)
        }
    }

    fun markAsRead(announcement: Announcement) {
        readItemsIds.add(announcement.id)
    }

    /**
     * With no cutoff yet, the value applies at once; otherwise it waits in newLastViewedAt.
     */
    fun configureLastViewedAt(value: Date?) {
        if (announcementsLastViewedAt == null) {
            announcementsLastViewedAt = value
            newLastViewedAt = null
        } else {
            newLastViewedAt = value
        }
    }

    /**
     * Reset last viewed at to the latest viewed date
     */
    fun resetLastViewedAt() {
        announcementsLastViewedAt = newLastViewedAt
    }

    companion object {
        private val instance : AnnouncementManager by lazy {
            AnnouncementManager()
        }

        fun shared(): AnnouncementManager {
            return instance
        }
    }

}
