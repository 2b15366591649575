/*
 * Holds a legacy user playlist parsed from JSON, plus in-memory item lists, and derives its total
 * duration, free-plan availability and a display subtitle only from playableItems.
 */
package com.peltara.dwell.data.databases.models

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.utils.prettyDuration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class UserPlayListLegacy(
    @field:SerializedName("id") val playListId: String,
    @field:SerializedName("title") var title: String,
    @field:SerializedName("updated_at") override var updatedAt: Date? = null,
    @field:SerializedName("created_at") var createdAt: Date? = null,
    @field:SerializedName("deleted_at") override var deletedAt: Date? = null,
    override var syncedAt: Date? = null,
) : Serializable, UserData {

    @field:Expose(deserialize = false, serialize = false) var resumeAt: ContainerPosition? = null

    @field:Expose(deserialize = false, serialize = false) var userPlaylistItems: List<UserPlaylistItemLegacy>? = null

    /**
     * Defaults to empty, so before it is filled, duration is 0, both availability checks return
     * true, and the subtitle counts 0 Tracks.
     */
    @Expose(deserialize = false, serialize = false) var playableItems: List<PlayableItemInfoEntity> = emptyList()

    val isAvailableToFreeUsers: Boolean get() = playableItems.all { it.availableForSamplePlanUsers }

    /**
     * Sums each duration as a Double and narrows once to Float, so 1.5 + 2.25 gives 3.75.
     */
    fun duration(): Float = playableItems.sumByDouble { it.duration.toDouble() }.toFloat()

    fun availableToSimplePlanUsers(): Boolean = playableItems.all { it.availableForSamplePlanUsers }

    fun subTitle(): String {
        val tracks = playableItems.size
        val duration = prettyDuration(duration())

        // Exactly one item gives "1 Track • ..."; zero or several items use "Tracks".
        return if (tracks == 1) "$tracks Track • $duration"
        else "$tracks Tracks • $duration"

    }

}
