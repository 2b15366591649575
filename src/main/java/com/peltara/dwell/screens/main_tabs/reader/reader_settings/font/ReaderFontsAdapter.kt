package com.peltara.dwell.screens.main_tabs.reader.reader_settings.font

import android.view.View
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter

/** Rows of the font picker; taps go to the delegate (ReaderFontsAdapterDelegate). */
class ReaderFontsAdapter(items: ArrayList<FontItemData>) : PlainTableAdapter<ReaderFontCell, FontItemData>(items) {
    /**
     * Every view type uses the same cell layout.
     */
    override fun resourceId(viewType: Int): Int = R.layout.layout_font_item_cell

    override fun holder(view: View): ReaderFontCell = ReaderFontCell(view)
}
