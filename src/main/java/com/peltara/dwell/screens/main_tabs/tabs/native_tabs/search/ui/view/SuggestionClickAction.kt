/*
 * Binds one suggestion to a click callback as a no-argument function, and invoking it passes the
 * suggestion's name, not the record itself.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord

internal class SuggestionClickAction(
        private val onSuggestionClick: (String) -> Unit,
        private val suggestion: SearchSuggestionRecord
) : Function0<Unit> {
    override fun invoke() {
        onSuggestionClick(suggestion.name)
    }
}
