/*
 * Models an announcement with its text, publish date, category, images and up to two optional
 * buttons; every field except id has a default.
 */
package com.peltara.dwell.models.v4.announcment

import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import java.util.Date

class Announcement(
        val id: Long,
        val title: String = "",
        val bodyText: String = "",
        val previewText: String = "",
        val publishAt: Date = Date(),
        val announcementCategoryTitle: String = "",
        val images: DwellImageSet = DwellImageSet(),
        val primaryButton: AnnouncmentBtnInfo? = null,
        val secondaryButton: AnnouncmentBtnInfo? = null
): java.io.Serializable {
    /**
     * Kept out of the constructor, so it is false on every new instance.
     */
    var isRead = false
}
