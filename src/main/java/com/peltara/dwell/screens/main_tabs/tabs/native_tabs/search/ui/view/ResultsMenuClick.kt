/*
 * Click action that passes its stored openable item to onMenuClick. It differs from
 * ResultsItemClick only in which callback it calls.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem

internal class ResultsMenuClick(
    private val onMenuClick: (SearchOpenableItem) -> Unit,
    private val item: SearchOpenableItem,
) : () -> Unit {
    override fun invoke() {
        onMenuClick(item)
    }
}
