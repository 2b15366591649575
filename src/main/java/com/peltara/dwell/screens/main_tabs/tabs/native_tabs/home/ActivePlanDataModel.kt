/*
 * Adapts a listening plan and its optional next-up track into an UpNextDataModel card for the home
 * tab. Constructor values are returned as they are, and artwork comes from ArtworkUriProvider
 * keyed by plan id. The date label, duration and next-up container are derived from the optional
 * track and its plan-track record. A plan counts as completed when no next-up track is left, and
 * sortValue buckets drive sortBefore.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.ArtworkUriProvider
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.DateUtils
import com.peltara.dwell.utils.prettyDuration

data class ActivePlanDataModel(
    val planId: Long,
    val primaryColor: String,
    val availableForSamplePlanUsers: Boolean,
    val title: String,
    val subTitle: String,
    val nextUpTrack: AudioTrackEntity?,
    val nextUpTrackLpTrack: ListeningPlanTrackEntity?,
    val progress: Int,
) : UpNextDataModel {
    /**
     * Starts at -1 and is handed back by index(). It is declared in the class body, not the
     * constructor, so equals, hashCode and copy ignore it.
     */
    var index: Int = -1
    /**
     * Every instance of this model reports itself available, unlike the V4 model, which asks its
     * plan.
     */
    override fun isAvailable() = true

    override fun artworkUrl(size: ArtworkSize): String {
        return ArtworkUriProvider.getUrl(SourceType.ListeningPlan.value, planId, size)
    }

    override fun cardDateLabel(): String {
        // With no plan-track record, an empty string is passed to prettyListenOn.
        return DateUtils.prettyListenOn(nextUpTrackLpTrack?.listenOnString ?: "")
    }

    override fun completed(): Boolean {
        return nextUp() == null
    }

    /**
     * Buckets are today 1, undated 2, and completed or dated another day 4. For example, a
     * completed plan and one dated tomorrow both get 4, so sortBefore falls back to title order.
     */
    override fun sortValue(): Int {
        return when {
            completed() -> 4
            nextUpTrackLpTrack?.listenOn == null -> 2
            nextUpTrackLpTrack?.isToday == true -> 1
            else -> 4
        }
    }

    // Lower sort values come first; ties are ordered by title.
    override fun sortBefore(model: UpNextDataModel): Int {
        val sortValue = sortValue()
        val otherSortValue = model.sortValue()
        if (sortValue() != model.sortValue()) {
            // Example: a today card (1) against an undated card (2) returns -1, so the today card
            // goes first.
            return if (sortValue < otherSortValue) -1 else 1
        }
        return title().compareTo(model.title())
    }

    override fun contentIdentifier() =
        ItemIdentifier(planId, SourceType.ListeningPlan)

    override fun index() = index

    override fun duration(): String {
        // Empty when there is no next-up track or it has no duration.
        return nextUpTrack?.duration?.prettyDuration() ?: ""
    }

    override fun title(): String {
        return title
    }

    override fun subTitle(): String {
        return subTitle
    }

    override fun nextUp(): AudioTracksContainer?{
        // A null result here is what makes completed() true.
        return nextUpTrack?.asAudioTracksContainer()
    }

    override fun planArtworkUrl(size: ArtworkSize): String {
        return ArtworkUriProvider.getUrl(SourceType.ListeningPlan.value, planId, size)
    }

    override fun planTitle(): String {
        return title
    }

    override fun primaryColor(): String {
        return primaryColor
    }

    override fun availableForSamplePlanUsers(): Boolean {
        return availableForSamplePlanUsers
    }

    override fun progress(): Int {
        return progress
    }

    override fun shortListenOn(): String {
        return DateUtils.shortListenOn(nextUpTrackLpTrack?.listenOn)
    }
}
