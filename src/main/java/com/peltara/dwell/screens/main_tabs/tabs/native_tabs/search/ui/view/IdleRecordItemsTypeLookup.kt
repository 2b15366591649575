/*
 * Turns a per-record content-type function into an index lookup by passing the record at
 * items[index] to contentType. Its result may be null.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord

class IdleRecordItemsTypeLookup(
    private val contentType: (SearchSuggestionRecord) -> Any?,
    private val items: List<SearchSuggestionRecord>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
