/*
 * Renders one voice settings row. On each bind it applies theme colors, fills in the title, info
 * and language text, and shows the check mark for active items. It then shows a flag drawable, the
 * flag as text, or the icon image without a new resource, depending on what the item and
 * FlagIconHelper provide.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.utils.FlagIconHelper
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class VoiceSettingsCell(view: View) : PlainTableCell<VoiceSettingsItem>(view) {

    private val flagLabel: TextView = view.findViewById(R.id.flagLabel)
    private val iconImage: ImageView = view.findViewById(R.id.iconImage)
    private val titleLabel: TextView = view.findViewById(R.id.title_label)
    private val infoLabel: TextView = view.findViewById(R.id.info_label)
    private val languageLabel: TextView = view.findViewById(R.id.languageLabel)
    private val checkMark: ImageView = view.findViewById(R.id.checkmark_icon)
    private val topSeparator: View = view.findViewById(R.id.topSeparator)
    private val rootView: RelativeLayout = view.findViewById(R.id.root)

    override fun configure(item: VoiceSettingsItem) {
        // Theme colors are read from DwellColor on every bind, not once when the cell is created.
        with(titleLabel) {
            setTextColor(DwellColor.label.value)
        }
        with(infoLabel) {
            setTextColor(DwellColor.secondaryLabel.value)
        }
        with(languageLabel) {
            setTextColor(DwellColor.secondaryLabel.value)
        }
        with(topSeparator) {
            setBackgroundColor(DwellColor.tableViewSeparator.value)
        }
        with(rootView) {
            setBackgroundColor(DwellColor.sheetBackground.value)
        }

        titleLabel.text = item.title
        infoLabel.text = item.info
        languageLabel.text = item.languageToDisplay()
        // The check mark follows active only; the item's selected flag has no effect on this cell.
        setChecked(item.active)
        // An empty flag symbol shows the icon image without setting a resource, so it keeps
        // whatever image it already holds.
        if (item.coutryFlag.isEmpty()) {
            flagLabel.hide()
            iconImage.show()
        } else {
            // A drawable for the country code takes precedence; the flag symbol is shown as text
            // only when FlagIconHelper returns null.
            FlagIconHelper.flagImageResource(item.coutryCode)?.also {
                flagLabel.hide()
                iconImage.setImageResource(it)
                iconImage.show()
            } ?: run {
                flagLabel.text = item.coutryFlag
                flagLabel.show()
            }
        }
    }

    fun showSeparator(show: Boolean) {
        // The adapter passes false for the first row only.
        topSeparator.showHide(show)
    }

    fun setChecked(checked: Boolean) {
        // GONE rather than INVISIBLE, so the check mark takes no space when the row is unchecked.
        checkMark.visibility = if (checked) View.VISIBLE else View.GONE
    }
}
