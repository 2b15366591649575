/*
 * Maps a list index to a key by applying key to items[index].
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

class IdleStringItemsKeyLookup(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
