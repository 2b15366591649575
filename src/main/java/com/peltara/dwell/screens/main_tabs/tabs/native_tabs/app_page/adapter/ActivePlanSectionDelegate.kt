/*
 * Extends AdditionalActionDelegate, so an implementer also handles section-header and cell action
 * taps alongside the plan card actions.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

/**
 * Actions of the active listening plan section's cards.
 */
interface ActivePlanSectionDelegate : AdditionalActionDelegate {
    fun showAdditionalOptions(model: UpNextDataModel)

    fun playListeningPlan(model: UpNextDataModel)

    fun showUnlockDialog()

    fun showListeningPlan(model: UpNextDataModel, play: Boolean)
}
