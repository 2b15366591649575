/*
 * Same index-to-content-type mapping as SuggestionsContentType, returning
 * contentType(items[index]) for the item at the index.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

internal class SuggestionsSecondContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
