/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

internal object SuggestionsDefaultContentType : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
