/*
 * Binds one item to a menu callback as a no-argument function, and invoking it passes that stored
 * item to onMenuClick.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem

internal class OpenableItemMenuAction(
        private val onMenuClick: (SearchOpenableItem) -> Unit,
        private val book: SearchOpenableItem
) : Function0<Unit> {
    override fun invoke() {
        onMenuClick(book)
    }
}
