/*
 * Models one day's entry in a devotional plan and derives display strings from its listen date.
 * Every date-based getter reads listenOn, which prefers the parsed listenOnValue text over
 * listenOnDate, so setting listenOnValue changes all of them. When there is no date, each getter
 * returns null, false or a plain "Today".
 */
package com.peltara.dwell.data.databases.models.v3.devotion

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.utils.ext.isDatePassed
import com.peltara.dwell.utils.ext.isToday
import com.peltara.dwell.utils.ext.isTommorrow
import com.peltara.dwell.utils.ext.toListenDate
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class DevotionEntryEntity(
    val id: Long,
    val devotionalPlanId: Long,
    val name: String,
    val position: Int,
    val duration: Double,
    val availableForSamplePlanUsers: Boolean,
    val listenOnDate: Date?,
    var listenOnValue: String? = null,
    val createdAt: Date?,
    val updatedAt: Date?,
    val audioTrack: AudioTrackEntity?
) : Serializable {
    // Prefers the parsed listenOnValue, falling back to listenOnDate
    val listenOn: Date?
        get() {
            val lst = this.listenOnValue
            if (lst != null) {
                // If toListenDate cannot parse the text, the getter falls back to listenOnDate
                // instead of returning null.
                val date = lst.toListenDate()
                if (date != null) {
                    return date
                }
            }
            return this.listenOnDate
        }

    fun listenOnString(): String? {
        val lst = this.listenOn ?: return null
        return if (lst.isToday()) {
            "Today"
        } else if (lst.isTommorrow()) {
            "Tomorrow"
        } else {
            // Dates after tomorrow use the default locale and time zone, because no Locale is
            // passed.
            SimpleDateFormat("EEEE, MMM. d").format(lst)
        }
    }

    val isToday: Boolean
        get() {
            val lst = this.listenOn ?: return false
            return lst.isToday()
        }

    val continueListenTitle: String
        get() {
            // Without a date the title is just "Today"; with one, the full weekday and month name
            // follow it.
            val lst = this.listenOn ?: return "Today"
            return "Today, ${SimpleDateFormat("EEEE, MMMM. d").format(lst)}"
        }


    val trackTitle: String?
        get() {
            val lst = this.listenOn ?: return null
            return SimpleDateFormat("EEEE (MMM. d)").format(lst)
        }

    val myPlansTrackTitle: String?
        get() {
            val lst = this.listenOn ?: return null
            return SimpleDateFormat("MMM. d").format(lst)
        }


    val isArchived: Boolean
        get() {
            val lst = this.listenOn ?: return false
            // An entry with no date is never archived; otherwise it is archived once isDatePassed
            // reports its date as past.
            return lst.isDatePassed()
        }
}
