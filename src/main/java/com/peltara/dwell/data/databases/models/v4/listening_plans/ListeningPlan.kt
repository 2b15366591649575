/*
 * Describes a listening plan whose cached metadata can be modified. It exposes a parsed mode,
 * checks for availability and cache staleness, and a conversion into an AudioTracksContainer for
 * the media player. The mode is parsed again from the raw string on every read.
 */
package com.peltara.dwell.data.databases.models.v4.listening_plans

import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

import java.io.Serializable
import java.util.Date

data class ListeningPlan(
    var id: Long,
    var name: String,
    var groupId: Int?,
    var listeningModeRaw: String,
    var listeningPlanDaysCount: Int,
    var images: DwellImageSet,
    var duration: Double,
    var availableForSamplePlanUsers: Boolean,
    var description: String,
    var availableOn: Date? = null,
    var cacheDate: Date? = null,
) : Serializable {
    val listeningMode: ListeningMode
        get() {
            return ListeningMode.from(this.listeningModeRaw)
        }

    fun isAvailable(): Boolean {
        // A plan with no availability date is always available. Otherwise it becomes available
        // once the date is now or earlier.
        val availableOn = this.availableOn ?: return true

        val now = Date()

        return !availableOn.after(now)
    }

    val isExpired: Boolean
        get() {
            // A plan with no cache date counts as expired. Otherwise it expires after more than
            // 300,000 ms, so a plan cached 301 seconds ago is expired.
            val cacheDate = this.cacheDate ?: return true

            val time = cacheDate.time
            val now = System.currentTimeMillis()

            return ((now - time) > 5 * 60 * 1000)
        }

    fun asAudioTracksContainer(): AudioTracksContainer {
        // The container starts with no tracks. A plan with 7 days gets the subtitle "7 Days", and
        // a missing square image gives an empty color.
        val container = AudioTracksContainer(
            id = this.id,
            itemType = SourceType.ListeningPlan.value,
            audioTracks = listOf(),
            isAvailableForSamplePlanUsers = availableForSamplePlanUsers,
            artworkPrimaryColor = this.images.square?.primaryColor ?: "",
            title = this.name,
            subTitle = "${this.listeningPlanDaysCount} Days",
            subSubTitle = "Listening Plan",
            friendlyType = "Listening Plan")

        container.isFromContainer = true

        return container
    }
}
