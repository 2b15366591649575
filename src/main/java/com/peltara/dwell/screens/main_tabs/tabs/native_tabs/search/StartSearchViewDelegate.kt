/*
 * Receives the start search screen's taps: clear, explore, unlock, a recent query or a pill.
 * Unlock does nothing by default.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity

interface StartSearchViewDelegate {
    fun clearRecent()
    fun exploreMore()
    fun unlockAllAction() {

    }

    fun didSelectQuery(query: String)
    fun didSelectPill(item: AppPageSectionItemEntity)
}
