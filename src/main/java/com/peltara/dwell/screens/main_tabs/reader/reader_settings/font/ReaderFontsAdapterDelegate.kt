/*
 * Routes the generic table selection callback to didSelectFont, passing only the tapped
 * FontItemData and discarding the cell and position.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings.font

import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate

interface ReaderFontsAdapterDelegate :
    PlainTableDelegate<ReaderFontCell, FontItemData> {

    override fun didSelect(cell: ReaderFontCell, item: FontItemData, position: Int) = didSelectFont(item)

    fun didSelectFont(item: FontItemData)

}
