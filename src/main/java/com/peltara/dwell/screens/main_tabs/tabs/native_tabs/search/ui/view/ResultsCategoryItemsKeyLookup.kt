/*
 * Turns a per-category key function into an index lookup by passing items[index] to key. An
 * out-of-range index throws.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord

class ResultsCategoryItemsKeyLookup(
    private val key: (SearchCategoryRecord) -> Any,
    private val items: List<SearchCategoryRecord>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
