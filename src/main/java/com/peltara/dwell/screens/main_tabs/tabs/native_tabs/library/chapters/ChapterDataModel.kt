/*
 * Holds one chapter's display name, position, verse count and book identifiers.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters

data class ChapterDataModel(
    val chapterName: String,
    val containerId: Int,
    val index: Int,
    val verseCount: Int,
    val bookName: String
)
