/*
 * Content-type function for suggestion records that returns null for every record, so all rows
 * share one type.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord

object IdleRecordItemsDefaultType : (SearchSuggestionRecord) -> Any? {
    override fun invoke(item: SearchSuggestionRecord): Any? = null
}
