/*
 * Serializable container model holding ordered tracks and start, end and optional resume
 * positions; its end-of-content position is derived from the tracks list.
 */
package com.peltara.dwell.models.domain

import com.peltara.dwell.data.databases.models.ContainerPosition
import java.io.Serializable

data class DomainContainer(
    val itemId: Int,
    var title: String = "",
    var subTitle: String = "",
    var containerType: String = "",
    var desc: String = "",
    var primaryColor: String = "#888888",
    var startAt: ContainerPosition = ContainerPosition.firtsPosition(),
    var endAt: ContainerPosition,
    var resumeAt: ContainerPosition?,
    var duration: Double,
    val availableForSamplePlanUsers: Boolean,
    var tracks: List<DomainTrack> = listOf()
) : Serializable {

    /**
     * True when startAt or endAt differs from the full span, firtsPosition through lastPosition.
     */
    fun isTruncated(): Boolean {
        return startAt != ContainerPosition.firtsPosition() || endAt != lastPosition()
    }

    /**
     * Built from the last track's index and its verseCount minus one; empty tracks give
     * firtsPosition.
     */
    fun lastPosition(): ContainerPosition {
        val lastTrack = tracks.lastOrNull()
        return if (lastTrack != null) {
            ContainerPosition(
                tracks.lastIndex,
                lastTrack.verseCount - 1
            )
        } else ContainerPosition.firtsPosition()
    }

}
