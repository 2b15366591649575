package com.peltara.dwell.screens.main_tabs.reader

/**
 * Positions are plain indexes, and the verse list may be empty.
 */
data class RestorePosition(
    val trackIndex: Int,
    val referenceIndex: Int,
    val verseToScroll: Int,
    val verseIndexes: List<Int>
)
