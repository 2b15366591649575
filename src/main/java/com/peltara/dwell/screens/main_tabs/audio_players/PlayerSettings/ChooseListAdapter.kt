/*
 * Turns a list of SettingsItem values into rows with a themed, checkable label. Rows are reused
 * when the list view offers one, then passed to configure, which subclasses can override.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.RelativeLayout

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.SettingsItem
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

open class ChooseListAdapter<T: SettingsItem>(context: Context, private var layoutResourceId: Int, items: List<T>) :
    ArrayAdapter<T>(context, layoutResourceId, items) {

    /**
     * getCount and getView read this list, not the one handed to ArrayAdapter, so assigning a new
     * list changes what the adapter reports.
     */
    var items: List<T> = items

    override fun getCount(): Int = items.size

    override fun getView(position: Int, oldView: View?, parent: ViewGroup): View {
        val rowView: View =
            oldView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                layoutResourceId, parent, false
            )
        val item: T = items[position]
        // Each row's tag is set to its item, so code holding only the row view can read the item
        // back.
        rowView.tag = item
        configure(rowView, item)
        return rowView
    }

    open fun configure(root: View, item: SettingsItem) {
        val text = root.findViewById<CheckedTextView>(R.id.checkbox)
        val mainView = root.findViewById<RelativeLayout>(R.id.rlRoot)
        val separator = root.findViewById<View>(R.id.separator)

        mainView.setBackgroundColor(DwellColor.groupedCellBackground.value)
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        text.setTextColor(DwellColor.label.value)

        text.text = item.title
        // The item's active flag decides whether the row shows as checked.
        text.isChecked = item.active

    }

}
