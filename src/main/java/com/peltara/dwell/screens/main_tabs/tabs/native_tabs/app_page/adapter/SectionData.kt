package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout.UnlockBannerData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanSectionDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.ListeningTimeDataModel

/**
 * One row of an app page: data is the section, banner or navigation action the row shows.
 * identifier names the row so it can be found and replaced; layoutOverwrite records the layout a
 * row was built for when its data is not the section itself.
 */
class SectionData(
    var data: Any?,
    var lastItemInChain: Boolean = false,
    val identifier: String = "",
    val isLastInTable: Boolean = false,
    val layoutOverwrite: String? = null,
)

/**
 * Each accessor is a safe cast. Data of another type, or null data, gives null rather than
 * throwing, so callers can return early.
 */
fun SectionData.asAppPageSection(): AppPageSectionEntity? = data as? AppPageSectionEntity

fun SectionData.asNavigationActon(): NavigationActon? = data as? NavigationActon

fun SectionData.asDailyListenDataModel(): DailyListenDataModel? = data as? DailyListenDataModel

fun SectionData.asDailyDataModel(): DailyDataModel? = data as? DailyDataModel

fun SectionData.asListeningTimeDataModel(): ListeningTimeDataModel? = data as? ListeningTimeDataModel

fun SectionData.asUnlockBannerData(): UnlockBannerData? = data as? UnlockBannerData

/**
 * data is a var, so an accessor sees whatever was last assigned to it, not what the row was built
 * with.
 */
fun SectionData.asActivePlanSectionDataModel(): ActivePlanSectionDataModel? = data as? ActivePlanSectionDataModel
