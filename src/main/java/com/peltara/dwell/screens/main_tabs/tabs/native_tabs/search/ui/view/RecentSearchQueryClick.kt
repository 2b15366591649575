/*
 * Click action that hands its stored query string to onRecentSearchClick each time it runs.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

internal class RecentSearchQueryClick(
    private val onRecentSearchClick: (String) -> Unit,
    private val query: String,
) : () -> Unit {
    override fun invoke() {
        onRecentSearchClick(query)
    }
}
