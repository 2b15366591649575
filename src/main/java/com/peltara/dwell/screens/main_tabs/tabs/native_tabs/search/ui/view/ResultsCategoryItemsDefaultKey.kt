/*
 * Key function for category records that returns null for every category, whatever its fields.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord

object ResultsCategoryItemsDefaultKey : (SearchCategoryRecord) -> Any? {
    override fun invoke(item: SearchCategoryRecord): Any? = null
}
