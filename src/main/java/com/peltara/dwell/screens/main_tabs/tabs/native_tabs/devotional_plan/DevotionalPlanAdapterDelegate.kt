/*
 * Callbacks the adapter fires on clicks: several play actions for tracks or the plan introduction,
 * plus toggles for archived rows and entry expansion.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan

import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanEntity

interface DevotionalPlanAdapterDelegate {
    fun play(track: DevotionEntryTrack)
    fun playCurrentEntry(track: DevotionEntryTrack)
    fun playCurrentEntryScripture(track: DevotionEntryTrack)
    fun playCurrentEntryDevotion(track: DevotionEntryTrack)
    fun playIntroduction(devotionPlan: DevotionPlanEntity)
    fun toggleShowHideArchived()
    fun toggleDevotionEntryTrack(track: DevotionEntryTrack)
}
