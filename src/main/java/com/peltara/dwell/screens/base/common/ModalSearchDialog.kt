/*
 * Modal container rooted at a SearchFragment in ADD_TRACK mode, shown fully expanded under the tag
 * "modal_search_dialog".
 */
package com.peltara.dwell.screens.base.common

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode

/**
 * modal container for add track search fragment
 */
class ModalSearchDialog : ModalDialogContainer() {

    override fun rootFragment(): ObservableFragment {
        val f = SearchFragment()
        // A new fragment is built on each call, and its mode is set before the container receives
        // it.
        f.searchMode = SearchMode.ADD_TRACK
        return f
    }

    override fun rootFragmentTag(): String {
        return SearchFragment::class.java.name + "1"
    }

    override fun navigationTag(): String {
        return "modal_search_dialog"
    }

    override fun skipCollapsed(): Boolean = true
}
