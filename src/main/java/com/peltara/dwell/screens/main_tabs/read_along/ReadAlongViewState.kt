/*
 * These are the states the read-along view model posts: loading, no text available, or a verse
 * list.
 */
package com.peltara.dwell.screens.main_tabs.read_along

sealed class ReadAlongViewState {
    object Loading: ReadAlongViewState()
    object NotAvailable: ReadAlongViewState()

    class Success (
        val list: List<ReadAlongVerseData>
    ): ReadAlongViewState()
}
