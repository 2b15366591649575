/*
 * Room entity and Gson model of a user playlist. Its columns hold the id, title and timestamps,
 * while the ignored fields carry playback data that is set after loading. Duration, subtitle and
 * both availability checks read only playableItems.
 */
package com.peltara.dwell.data.databases.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.utils.prettyDuration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

@Entity(tableName = "user_playlists")
data class UserPlayList(
    @PrimaryKey @SerializedName("id") val playListId: String,
    @SerializedName("title") var title: String,
    @SerializedName("updated_at") override var updatedAt: Date? = null,
    @SerializedName("created_at") var createdAt: Date? = null,
    @SerializedName("deleted_at") override var deletedAt: Date? = null,
    @ColumnInfo(name = "synced_at") override var syncedAt: Date? = null
) : Serializable, UserData {

    @Expose(deserialize = false, serialize = false) @Ignore var resumeAt: ContainerPosition? = null

    @Expose(deserialize = false, serialize = false)
    @Ignore var userPlaylistItems: List<UserPlaylistItem>? = null

    @Expose(deserialize = false, serialize = false)
    @Ignore var playableItems: List<PlayableItemInfoEntity> = emptyList()

    /**
     * True only if every playable item allows sample-plan users; an empty list gives true.
     */
    val isAvailableToFreeUsers: Boolean
        get() {
            for (item in playableItems) {
                if (!item.availableForSamplePlanUsers) {
                    return false
                }
            }

            return true
        }

    /**
     * The text depends on the count: one item gives "1 Track • …" and three give "3 Tracks • …".
     */
    fun subTitle(): String {
        return (if (playableItems.size == 1) {
            "${playableItems.size} Track \u2022 ${duration().prettyDuration()}"
        } else {
            "${playableItems.size} Tracks \u2022 ${duration().prettyDuration()}"
        })
    }

    /**
     * Adds the durations as doubles and then narrows the total to a float; for example, items of
     * 90.5 and 30 give 120.5.
     */
    fun duration(): Float = this.playableItems.sumByDouble { it.duration.toDouble() }.toFloat()

    fun availableToSimplePlanUsers(): Boolean {
        this.playableItems.forEach {
            if (!it.availableForSamplePlanUsers) {
                return false
            }
        }
        return true
    }
}
