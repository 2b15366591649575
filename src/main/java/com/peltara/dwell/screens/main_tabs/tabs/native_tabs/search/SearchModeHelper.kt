/*
 * Holds the current search mode and carries it across Bundle save and restore as its enum ordinal
 * under a single key.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import android.os.Bundle

class SearchModeHelper(var mode: SearchMode = SearchMode.REGULAR) {
    companion object {
        const val CONTEXT_KEY = "CONTEXT_KEY"
    }

    fun onSaveInstanceState(bundle: Bundle) {
        bundle.putInt(CONTEXT_KEY, mode.ordinal)
    }

    fun restoreContext(bundle: Bundle?) {
        bundle?.let {
            val ordinal = it.getInt(CONTEXT_KEY, -1)
            // A null bundle leaves mode unchanged. A missing key reads as -1, and any ordinal
            // other than ADD_TRACK's restores REGULAR.
            mode = if (ordinal == SearchMode.ADD_TRACK.ordinal)
                SearchMode.ADD_TRACK else SearchMode.REGULAR
        }
    }
}
