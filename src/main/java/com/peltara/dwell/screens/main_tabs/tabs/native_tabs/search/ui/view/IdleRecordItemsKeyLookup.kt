/*
 * Turns a per-record key function into an index lookup by passing items[index] to key. An
 * out-of-range index throws from the list read.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord

class IdleRecordItemsKeyLookup(
    private val key: (SearchSuggestionRecord) -> Any,
    private val items: List<SearchSuggestionRecord>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
