/*
 * Declares the actions an app page's Compose UI hands back to its host: playing or opening daily
 * devotions, listens and items, showing or playing listening plans, reminder settings, the unlock
 * dialog, navigation and bulk downloads. Four methods have default bodies that are empty or return
 * false, so an implementer overrides them only when it needs them. All the others must be
 * implemented.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

interface AppPageComposeCallbacks {

    fun playDailyDevotion(model: DailyListenDataModel, autoPlay: Boolean)
    fun showDailyDevotionalDetails(model: DailyListenDataModel)

    fun playDailyListen(model: DailyListenDataModel, autoPlay: Boolean)
    fun playDailyItem(model: DailyDataModel, autoPlay: Boolean)

    fun showListeningPlan(model: UpNextDataModel, animated: Boolean)
    fun playListeningPlan(model: UpNextDataModel)

    fun showDailyReminderSettings(model: DailyListenDataModel)

    fun showUnlockDialog()

    /**
     * Receives both the tapped item and its owning section, so the handler can tell the same item
     * apart across sections.
     */
    fun didSelect(item: AppPageSectionItemEntity, section: AppPageSectionEntity)

    /**
     * The empty default lets implementers ignore this tap without overriding it.
     */
    fun additionalActionTapped(title: String) {

    }

    fun sectionAdditionalActionTapped(section: AppPageSectionEntity) {

    }

    fun didSelectNavigationActions(action: NavigationActon)

    fun downloadAllUpNext(items: List<UpNextDataModel>)

    /**
     * Returns false unless an implementer overrides it with its own decision for the given model.
     */
    fun maybeShowContentTip(model: UpNextDataModel): Boolean {
        return false
    }

    /**
     * No default body, so every implementer must handle this.
     */
    fun showAdditionalOptions(item:UpNextDataModel)


    // handle long press
    fun longPressSelect(item: AppPageSectionItemEntity, section: AppPageSectionEntity) {

    }


    /***
     * When user tapped on unlock all content button.
     * */
    fun unlockAllContentAction(isDisplayed:Boolean = false,from:String? = null)


}
