/*
 * Adapts the generic table delegate to read-along verses: the default didSelect drops the cell and
 * position and forwards only the tapped verse to didSelectVerse.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate

interface ReadAlongVersesAdapterDelegate : PlainTableDelegate<ReadAlongVersesAdapter.ReadAlongVerseCell, ReadAlongVerseData> {

    override fun didSelect(cell: ReadAlongVersesAdapter.ReadAlongVerseCell, item: ReadAlongVerseData, position: Int) {
        didSelectVerse(item)
    }

    fun didSelectVerse(verse: ReadAlongVerseData)
}
