/*
 * Binds one FontItemData to a font list row. The row shows the font's name in that font's own
 * typeface, and a check mark and highlight card that follow the selected flag. Colors are read
 * from DwellColor on every bind, so a rebind picks up the current theme. For accessibility, the
 * inner views are hidden and the row reads as one item.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings.font

import android.view.View
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class ReaderFontCell(view: View): PlainTableCell<FontItemData>(view) {

    val tvFontTitle: TextView = view.findViewById(R.id.tvFontTitle)
    val mbCheckMark: MaterialButton = view.findViewById(R.id.mbCheckMark)
    val selectedStateCard: MaterialCardView = view.findViewById(R.id.selectedStateCard)

    override fun configure(data: FontItemData) {
        // Both views are shown or hidden on every bind because recycled cells may still show the
        // previous row's state.
        mbCheckMark.showHide(data.selected)
        selectedStateCard.showHide(data.selected)
        tvFontTitle.text = data.font.getFriendlyName()
        tvFontTitle.setTextColor(DwellColor.label.value)
        selectedStateCard.setCardBackgroundColor(DwellColor.tertiaryBackground.value)
        // Loads the typeface with the title view's context on every bind.
        tvFontTitle.typeface = data.font.loadTypeFace(context = tvFontTitle.context)

        // We manually announce the font and selection state on itemView, so hide internal views
        mbCheckMark.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        tvFontTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        selectedStateCard.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // A selected row reads as the accessibility_font_selected string filled with the font
        // name. An unselected row reads as the plain name only.
        itemView.contentDescription = if (data.selected)
            itemView.context.getString(R.string.accessibility_font_selected, data.font.getFriendlyName())
        else
            data.font.getFriendlyName()
    }
}
