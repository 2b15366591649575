/*
 * Maps a list index to the item's list key through key(items[index]), and an out-of-range index
 * throws.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

internal class SearchResultsItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
