/*
 * Room entity and Gson model for one day of a listening plan: an audio track id, a plan id, a
 * position and an optional listen date. The date can arrive as a Date or as the raw listen_on
 * string, and listenOn decides which one wins. Every flag and label below reads listenOn, so
 * changing that rule changes them all.
 */
package com.peltara.dwell.data.databases.models.v3.listening_plan

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltara.dwell.utils.ext.isDatePassed
import com.peltara.dwell.utils.ext.isToday
import com.peltara.dwell.utils.ext.isTommorrow
import com.peltara.dwell.utils.ext.toListenDate
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

@Entity(tableName = "v3_listening_plan_tracks")
class ListeningPlanTrackEntity (
    @PrimaryKey
    @SerializedName("id")
    var id: Long,
    @SerializedName("audio_track_id")
    var audioTrackId: Long,
    @SerializedName("listening_plan_id")
    var listeningPlanId: Long,
    @SerializedName("position")
    var position: Int,
    @SerializedName("deleted_at")
    var deletedAt: Date?,
    @SerializedName("listen_on_date")
    var listenOnDate: Date?,
    @SerializedName("listen_on")
    var listenOnValue: String? = null
): Serializable {

    // The parsed listen_on value wins; listenOnDate is the fallback.
    val listenOn: Date? get() {

        // A listen_on string that toListenDate cannot turn into a date falls through to
        // listenOnDate instead of returning null.
        listenOnValue?.let {
            val listenOnDate = it.toListenDate()
            listenOnDate?.let {
                return it
            }
        }
        return listenOnDate
    }

    val continueListenTitle: String get() = "Today"
    /**
     * With no listen date, both flags are false.
     */
    val isArchived: Boolean get() { return listenOn?.isDatePassed() ?: false }
    val isToday: Boolean get() { return listenOn?.isToday() ?: false }

    val listenOnString: String? get() {
        val listenOnDate = listenOn ?: return null
        // Today is checked before tomorrow; any other date gives the weekday, the short month with
        // a period and the unpadded day.
        if (listenOnDate.isToday()) {
            return "Today"
        } else if (listenOnDate.isTommorrow()) {
            return "Tomorrow"
        } else {
            val format = SimpleDateFormat("EEEE, MMM. d")
            return format.format(listenOnDate)
        }
    }

    val myPlansTrackTitle: String? get() {
        val listenOnDate = listenOn ?: return null
        val format = SimpleDateFormat("MMM. d")
        return format.format(listenOnDate)
    }

    val trackTitle: String? get() {
        val listenOnDate = listenOn ?: return null
        val format = SimpleDateFormat("EEEE (MMM. d)")
        return format.format(listenOnDate)
    }
}
