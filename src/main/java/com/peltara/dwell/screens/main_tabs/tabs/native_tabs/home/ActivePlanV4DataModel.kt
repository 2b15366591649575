/*
 * Builds a home-tab up-next card from a ListeningPlanUpNextInfo, unpacking its plan, subscription
 * and next-up day through constructor defaults and reading display values from them. The plan's
 * listening mode decides how title and subtitle are drawn from the day info. Artwork prefers the
 * plan's tile image over ArtworkUriProvider. Completion combines the next-up day with the info's
 * completed flag. Ordering is delegated to nextUpInfo, while sortValue supplies separate numeric
 * buckets.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningMode
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDayInfo
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanUpNextInfo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.ArtworkUriProvider
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.DateUtils
import com.peltara.dwell.utils.prettyDuration

/**
 * Every parameter after nextUpInfo defaults to a part of it. Passing other values lets plan,
 * subscription or day disagree with nextUpInfo, which isAvailable, artworkUrl, completed and
 * sortBefore still read directly.
 */
data class ActivePlanV4DataModel(
    val nextUpInfo: ListeningPlanUpNextInfo,
    val plan: ListeningPlan = nextUpInfo.listeningPlan,
    val subscription: ListeningPlanSubscription = nextUpInfo.subscription,
    val nextUpDayInfo: ListeningPlanDayInfo? = nextUpInfo.nextUpInfo,
    val nextUpDay: ListeningPlanDay? = nextUpInfo.nextUpInfo?.day
) : UpNextDataModel {
    /**
     * Starts at -1 and is handed back by index(). As a body property it is left out of equals,
     * hashCode and copy.
     */
    var index: Int = -1
    override fun isAvailable(): Boolean {
        return nextUpInfo.listeningPlan.isAvailable()
    }

    /**
     * These four values are fixed once at construction from plan and nextUpInfo. primaryColor
     * falls back to an empty string when the plan has no square image.
     */
    val planId = plan.id
    val primaryColor: String = plan.images.square?.primaryColor ?: ""
    val availableForSamplePlanUsers = plan.availableForSamplePlanUsers
    val progress = nextUpInfo.progress

    /**
     * Daily plans show the day's scripture references, or a blank when there is no day. Other
     * modes show the day subtitle, or "Completed" when no next-up day info remains.
     */
    val subTitle: String
        get() = if (plan.listeningMode == ListeningMode.Daily)
            nextUpDayInfo?.day?.scriptureReferences ?: ""
        else
            nextUpDayInfo?.daySubTitle ?: "Completed"

    /**
     * Only non-daily plans use the day title. Daily plans, and plans with no next-up day info,
     * show the plan name.
     */
    val title: String
        get() = if (plan.listeningMode != ListeningMode.Daily)
            nextUpDayInfo?.dayTitle ?: plan.name
        else
            plan.name

    override fun artworkUrl(size: ArtworkSize): String {
        // The TILE image is looked up whatever size is requested; size only reaches the
        // ArtworkUriProvider fallback.
        val artworkUrl = nextUpInfo.listeningPlan.images.imageUrl(ArtworkSize.TILE)
        return artworkUrl ?: ArtworkUriProvider.getUrl(
            SourceType.ListeningPlan.value, planId, size
        )
    }

    override fun cardDateLabel(): String {
        return DateUtils.prettyListenOn(nextUpDay?.listenOn ?: "")
    }

    override fun completed(): Boolean {
        return nextUp() == null || nextUpInfo.completed
    }

    override fun dayCompleted(): Boolean {
        // Returns false once the whole plan is completed, so only a finished day within an
        // unfinished plan reports true.
        return if (completed()) false else nextUpDay?.completed ?: false
    }

    override fun showProgress(): Boolean {
        return plan.listeningMode != ListeningMode.Daily && !completed()
    }

    /**
     * Buckets are a finished subscription or day 6, an undated day 5 and any other dated day 4.
     * For example, a plan whose next day is done gets 6 even though it has a date.
     */
    override fun sortValue(): Int {
        return when {
            subscription.complete || (nextUpDay?.completed ?: false) -> 6
            // This plan gets its own position ahead of other open plans.
            planId == 1801L -> 2
            nextUpDay?.listenOn == null -> 5
            else -> 4
        }
    }

    override fun sortBefore(model: UpNextDataModel): Int {
        // The order comes from nextUpInfo, not from sortValue above.
        return nextUpInfo.sortBefore(model)
    }

    override fun contentIdentifier() =
        ItemIdentifier(planId, SourceType.ListeningPlan)

    override fun index() = index
    override fun subscriptionCreatedAt() = subscription.createdAt

    override fun duration(): String {
        // Empty when there is no next-up day or it lacks a total duration.
        return nextUpDay?.totalDuration?.prettyDuration() ?: ""
    }

    override fun title(): String {
        return title
    }

    override fun subTitle(): String {
        return subTitle
    }

    override fun nextUp(): AudioTracksContainer? {
        return nextUpDay?.asAudioTrackContainer()
    }

    override fun planArtworkUrl(size: ArtworkSize): String {
        val tile = nextUpInfo.listeningPlan.images.imageUrl(ArtworkSize.TILE)
        return tile ?: ArtworkUriProvider.getUrl(
            SourceType.ListeningPlan.value, planId, size
        )
    }

    override fun planTitle(): String {
        return plan.name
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
        return DateUtils.shortListenOn(nextUpDay?.listenOn)
    }
}
