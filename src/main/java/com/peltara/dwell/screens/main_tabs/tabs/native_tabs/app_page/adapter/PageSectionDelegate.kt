package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity

/**
 * Taps and long presses on the items of an app page section.
 */
interface PageSectionDelegate : AdditionalActionDelegate {
    fun didSelect(itemEntity: AppPageSectionItemEntity, sectionEntity: AppPageSectionEntity)

    /**
     * Both calls pass the owning section along with the item, so a handler knows which section was
     * touched.
     */
    fun longPressSelect(itemEntity: AppPageSectionItemEntity, sectionEntity: AppPageSectionEntity)
}
