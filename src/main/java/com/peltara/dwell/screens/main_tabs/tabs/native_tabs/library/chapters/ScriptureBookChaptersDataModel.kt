/*
 * Pairs a book name with the models of its chapters.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters

data class ScriptureBookChaptersDataModel (
    val bookName: String, val chapters: List<ChapterDataModel>
)
