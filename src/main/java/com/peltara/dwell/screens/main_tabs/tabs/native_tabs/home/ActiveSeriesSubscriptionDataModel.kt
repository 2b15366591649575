/*
 * Adapts a subscribed series, its next-up experience and audio container, and a progress
 * percentage into the up-next card interface. Display getters prefer the next-up experience or
 * container, then series data, then an empty string. completed() feeds showProgress, dayCompleted
 * and sortValue, and sortValue plus title decide what sortBefore returns.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.databases.models.v3.series.isToday
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.DateUtils
import com.peltara.dwell.utils.prettyDuration

import java.text.SimpleDateFormat

data class ActiveSeriesSubscriptionDataModel(
    val subscription: ContentSubscription,
    val series: Series,
    val nextUpExperience: Experience?,
    val nextUpContainer: AudioTracksContainer?,
    val progress: Int
) : UpNextDataModel {
    /**
     * Mutable and -1 until something assigns a position; index() only returns it.
     */
    var index: Int = -1

    override fun index(): Int = index
    override fun isAvailable(): Boolean = series.isAvailable
    override fun contentIdentifier(): ItemIdentifier = ItemIdentifier(series.id, SourceType.DwellSeries)
    override fun subscriptionCreatedAt(): Long = subscription.createdAt
    override fun nextUp(): AudioTracksContainer? = nextUpContainer

    /**
     * Experience artwork wins, so an experience without images falls through to the series image
     * of the same size.
     */
    override fun artworkUrl(size: ArtworkSize): String =
        nextUpExperience?.images?.imageUrl(size)
            ?: series.images.imageUrl(size)
            ?: ""

    override fun primaryColor(): String =
        nextUpContainer?.artworkPrimaryColor
            ?: series.images.artworkColor(ArtworkSize.TILE)
            ?: ""

    /**
     * Without a next-up experience the series title is used; otherwise the dated case, then a
     * sequential series (position 3 gives "Day 3"), then the experience's own title are checked in
     * that order.
     */
    override fun title(): String {
        val exp = nextUpExperience ?: return series.title

        return if (exp.listenOn.isNotEmpty()) {
            // Dated experiences show the series title today and their listen-on date otherwise
            if (exp.isToday()) series.title else exp.userFrienlylistenOn.orEmpty()
        } else if (series.isSequental()) {
            "Day ${exp.position}"
        } else {
            exp.title
        }
    }

    /**
     * An unavailable series shows "Begins" with the month abbreviation and day of availableOn, or
     * empty when that date is null; an available series with no next-up experience reads
     * "Completed".
     */
    override fun subTitle(): String =
        if (!series.isAvailable) series.availableOn
            ?.let { SimpleDateFormat("MMM d").format(it) }
            ?.let { "Begins $it" } ?: ""
        else nextUpExperience?.title ?: "Completed"

    override fun availableForSamplePlanUsers(): Boolean =
        nextUpExperience?.isAvailableForSamplePlanUsers
            ?: series.availableForSamplePlanUsers

    override fun duration(): String = nextUpContainer?.duration()?.prettyDuration() ?: ""

    override fun cardDateLabel(): String = DateUtils.prettyListenOn(nextUpExperience?.listenOn ?: "")
    override fun shortListenOn(): String = DateUtils.shortListenOn(nextUpExperience?.listenOn)

    override fun progress(): Int = progress
    override fun showProgress(): Boolean = !series.isDaily() && !completed()
    /**
     * An unavailable series is never completed; an available one is once progress reaches 100 or
     * no next-up container remains, so progress 40 with a null container still counts.
     */
    override fun completed(): Boolean =
        series.isAvailable && (progress >= 100 || nextUp() == null)
    override fun dayCompleted(): Boolean =
        !completed() && nextUpExperience?.completed == true

    override fun planTitle(): String = series.title
    override fun planArtworkUrl(size: ArtworkSize): String = series.images.imageUrl(size) ?: ""

    // Sort rank used when ordering up-next cards
    override fun sortValue(): Int =
        when {
            // Lower ranks sort first: completed cards go last, two specific series ids come ahead
            // of the rest, and dated experiences precede undated ones.
            completed() || nextUpExperience?.completed == true -> 6  // Completed
            series.id == 1L -> 1
            series.id == 78L -> 3
            !nextUpExperience?.listenOn.isNullOrEmpty() -> 4  // Dated experience
            else -> 5
        }

    /**
     * Returns -1 or 1 from the rank comparison alone; only equal ranks fall back to a
     * lexicographic title comparison.
     */
    override fun sortBefore(model: UpNextDataModel): Int {
        val sortValue = sortValue()
        val otherSortValue = model.sortValue()
        if (sortValue() != model.sortValue()) {
            return if (sortValue < otherSortValue) -1 else 1
        }
        return title().compareTo(model.title())
    }
}
