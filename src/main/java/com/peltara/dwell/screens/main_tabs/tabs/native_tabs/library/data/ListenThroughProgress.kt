/*
 * Pairs a data index with a progress value, and BibleProgress is its only subtype.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data

sealed class ListenThroughProgress(val dataIndex:Int, val progress:Int) {
    class BibleProgress(dataIndex: Int, progress: Int): ListenThroughProgress(dataIndex, progress)
}
