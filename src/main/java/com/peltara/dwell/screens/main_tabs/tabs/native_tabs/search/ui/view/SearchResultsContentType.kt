/*
 * Maps a list index to the item's content type through contentType(items[index]), and an
 * out-of-range index throws.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

internal class SearchResultsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
