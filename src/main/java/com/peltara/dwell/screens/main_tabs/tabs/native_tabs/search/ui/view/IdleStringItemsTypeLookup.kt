/*
 * Maps a list index to a content type by applying contentType to items[index].
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

class IdleStringItemsTypeLookup(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
