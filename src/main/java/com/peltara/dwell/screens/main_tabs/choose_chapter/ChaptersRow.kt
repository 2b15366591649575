/*
 * One row of the chapter chooser, holding a book and the slice of its chapters that the adapter
 * shows as up to five buttons.
 */
package com.peltara.dwell.screens.main_tabs.choose_chapter

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ChapterDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel

data class ChaptersRow(
    val book: ScriptureBookDataModel,
    val chapters: List<ChapterDataModel>
) : ChooseChapterData()
