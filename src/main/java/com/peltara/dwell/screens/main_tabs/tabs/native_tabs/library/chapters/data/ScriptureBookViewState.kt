/*
 * Holds the states of the chapters screen: Loading, then a Success with the book, its chapter rows
 * and background, or an Error with a message.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.data

import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ChapterDataModel

sealed class ScriptureBookViewState{

    class Success(val book: ScriptureBookDataModel, val chaptes:List<ChapterDataModel>, val background: ShowCaseBackground):ScriptureBookViewState()

    class Error(val message:String):ScriptureBookViewState()

    object Loading:ScriptureBookViewState()

}
