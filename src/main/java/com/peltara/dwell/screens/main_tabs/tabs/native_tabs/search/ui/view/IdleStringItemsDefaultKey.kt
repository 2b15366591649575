/*
 * Key function for query strings that returns null for every string.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

object IdleStringItemsDefaultKey : (String) -> Any? {
    override fun invoke(item: String): Any? = null
}
