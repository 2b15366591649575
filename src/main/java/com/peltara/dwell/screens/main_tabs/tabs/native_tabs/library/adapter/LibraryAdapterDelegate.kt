/*
 * Gathers the header-cell, page-section and plain-table callbacks into one listener type for the
 * library list, so a single implementer receives all of its cell and section events.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel

interface LibraryAdapterDelegate: BibleHeaderCellDelegate, PageSectionDelegate, PlainTableDelegate<ScriptureBookCell, ScriptureBookDataModel> {
    /**
     * Left empty by default, so implementers do not need to handle a section's additional action.
     */
    override fun sectionAdditionalActionTapped(section: AppPageSectionEntity) {

    }

    fun unlockAllContentAction(startWithMonthly: Boolean, productId: String?)

    /**
     * Opens the unlock flow with the monthly option off and no product id.
     */
    fun unlockAllContentAction() = unlockAllContentAction(false, null)

    fun didSelectLockIcon(cell: ScriptureBookCell, model: ScriptureBookDataModel, position: Int)
}
