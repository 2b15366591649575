/*
 * Header entry for one scripture book in the chapter chooser list, carrying whether it is the
 * first header and whether its chapters are expanded.
 */
package com.peltara.dwell.screens.main_tabs.choose_chapter

import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.ArtworkUriProvider
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel

data class BookHeader(
    val book: ScriptureBookDataModel,
    val isFirst: Boolean = false,
    val expanded: Boolean = false
) : ChooseChapterData() {
    /**
     * Built once per instance from the book uid at tile size; being declared in the body, it is
     * left out of the data class's equals and hashCode.
     */
    val artworkUri = ArtworkUriProvider.getUrl(SourceType.ScriptureBook.value, book.uid.toLong(), ArtworkSize.TILE)
}
