/*
 * Click action that passes its stored openable item, unchanged, to onItemClick each time it is
 * invoked.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem

internal class ResultsItemClick(
    private val onItemClick: (SearchOpenableItem) -> Unit,
    private val item: SearchOpenableItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
