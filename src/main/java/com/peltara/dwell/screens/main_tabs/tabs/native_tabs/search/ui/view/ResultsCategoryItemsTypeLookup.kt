/*
 * Turns a per-category content-type function into an index lookup by passing items[index] to
 * contentType. Null results are returned as they are.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord

class ResultsCategoryItemsTypeLookup(
    private val contentType: (SearchCategoryRecord) -> Any?,
    private val items: List<SearchCategoryRecord>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
