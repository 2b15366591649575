/*
 * Contract for a holder of active and completed Up Next entries that can mark an experience's
 * completion and take subscription updates in a suspending call.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription

interface SeriesPlansUpNextProvider {
    val activePlans: List<UpNextDataModel>

    val completedPlans: List<UpNextDataModel>

    fun markExperienceCompleted(experienceId: Long, isCompleted: Boolean)

    suspend fun subscriptionsWasUpdated(list: List<ContentSubscription>)
}
