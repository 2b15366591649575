/*
 * Spacer row between app page sections; configure paints it with the secondary background colour
 * only when built in light mode, otherwise the row keeps its layout's own background.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.section_spacer

import com.peltara.dwell.databinding.ItemSectionSpacerLayoutBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class SectionSpacerLayout(
    val binding: ItemSectionSpacerLayoutBinding,
    val lightMode: Boolean = false
) : AppPageSectionCell(binding.root) {

    fun configure() {
        if (lightMode) {
            itemView.setBackgroundColor(DwellColor.secondaryBackground.value)
        }
    }

}
