/*
 * Base type for chooser list entries, giving the key comparison the adapter's diff callback uses.
 */
package com.peltara.dwell.screens.main_tabs.choose_chapter

sealed class ChooseChapterData {
    /**
     * Headers match by book uid. Rows match by book uid and the first chapter's containerId, and
     * first() throws on an empty chapter list. Any two separators match.
     */
    fun areItemsTheSame(data: ChooseChapterData): Boolean {
        return when (data) {
            is BookHeader -> {
                this is BookHeader && data.book.uid == book.uid
            }

            is ChaptersRow ->
                this is ChaptersRow &&
                        data.book.uid == book.uid &&
                        data.chapters.first().containerId == chapters.first().containerId

            is Separator -> {
                this is Separator
            }
        }
    }
}
