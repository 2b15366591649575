package com.peltara.dwell.screens.main_tabs.choose_chapter

/**
 * Line closing a group of books (old testament, new testament, apocrypha); index is the position
 * of the group's last row before it.
 */
data class Separator(val index: Int) : ChooseChapterData()
