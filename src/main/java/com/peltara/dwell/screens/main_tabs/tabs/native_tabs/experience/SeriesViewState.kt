/*
 * Models the series details screen as loading, loaded or failed, with a mutable background shared
 * by all three states. The loaded state keeps the full experience list beside the displayed one,
 * and derives completion and the next-up experience from the subscription.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience

import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.screens.audiobook.ShowCaseBackground

sealed class SeriesViewState(var background: ShowCaseBackground = ShowCaseBackground.RegularBG) {

    object Loading : SeriesViewState()

    class Success(
        val series: Series,
        val allExperiences: List<Experience>,
        val experiences: List<Experience>,
        val showLoadMore: Boolean,
        var playCompanionVerses: Boolean,
        subscription: ContentSubscription?,
    ) : SeriesViewState() {

        /**
         * This is computed once at construction, so later writes to subscription do not change it.
         */
        val subscribed = subscription != null && subscription.isActive()
        var nextUp: Experience? = null
        var subscription: ContentSubscription? = subscription

        fun isCompleted(): Boolean {
            // A daily series is never reported as completed, whatever the subscription says.
            return if (series.isDaily()) {
                false
            } else {
                subscription?.isCompleted() == true
            }
        }

        fun recheckNextUp() {
            // With no subscription or no upNextContentId, nextUp is cleared.
            val nextUpId = subscription?.upNextContentId ?: run {
                nextUp = null
                return
            }
            // The search runs over allExperiences rather than the displayed list, so next-up
            // resolves even when that item is not shown. If no id matches, the result is null.
            nextUp = allExperiences.firstOrNull {
                it.id == nextUpId.toLong()
            }
        }

    }

    class Error(val message: String) : SeriesViewState()
}
