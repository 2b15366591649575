/*
 * Collects the callbacks that an app-page section adapter raises toward its host, on top of the
 * page-section and active-plan delegates it extends. These cover navigation actions, special-offer
 * and unlock taps, and playback, detail or reminder requests for daily items.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter

import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel

interface AppPageSectionAdapterDelegate :
    PageSectionDelegate,
    ActivePlanSectionDelegate {

    fun didSelectNavigationActions(action: NavigationActon)

    fun continueToSpecialOfferTapped()

    fun unlockAllContentAction(startWithMonthly: Boolean, productId: String?)

    /**
     * Default unlock path: monthly is not preselected and no product id is passed.
     */
    fun unlockAllContentAction() = unlockAllContentAction(false, null)

    fun playDailyItem(data: DailyDataModel, playimediatly: Boolean)

    //DAILY LISTEN
    fun playDailyDevotion(data: DailyListenDataModel, playimediatly: Boolean)

    fun playDailyListen(data: DailyListenDataModel, playimediatly: Boolean)

    fun showDailyDevotionalDetails(data: DailyListenDataModel)

    fun showDailyReminderSettings(data: DailyListenDataModel)

}
