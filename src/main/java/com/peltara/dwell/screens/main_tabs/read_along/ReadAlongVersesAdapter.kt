/*
 * Shows read-along verses in a RecyclerView and diffs list updates by verse label and by full
 * equality. Each bound cell styles itself from ReadAlongState: the current verse is selected and
 * fully opaque, and other verses are dimmed. Taps go to the optional delegate.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class ReadAlongVersesAdapter : ListAdapter<ReadAlongVerseData, ReadAlongVersesAdapter.ReadAlongVerseCell>(
    DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ReadAlongVerseData> =
            object : DiffUtil.ItemCallback<ReadAlongVerseData>() {
                override fun areItemsTheSame(oldItem: ReadAlongVerseData, newItem: ReadAlongVerseData): Boolean =
                    oldItem.verse == newItem.verse

                override fun areContentsTheSame(oldItem: ReadAlongVerseData, newItem: ReadAlongVerseData): Boolean =
                    oldItem == newItem
            }
    }

    var delegate: ReadAlongVersesAdapterDelegate? = null

    /**
     * Returns null instead of throwing when the position is outside the current list, after
     * printing the stack trace. onBindViewHolder then leaves the holder unchanged.
     */
    private fun getItemOrNull(index: Int) = try {
        getItem(index)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    override fun onBindViewHolder(holder: ReadAlongVerseCell, position: Int) {
        getItemOrNull(position)?.also {
            holder.configure(it)
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReadAlongVerseCell(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_read_along_cell, parent, false)
        )

    inner class ReadAlongVerseCell(cell: View) :
        PlainTableCell<ReadAlongVerseData>(cell) {

        private val scriptureText: TextView = cell.findViewById(R.id.scriptureText)
        private val scriptureVerse: TextView = cell.findViewById(R.id.scriptureVerse)

        var item: ReadAlongVerseData? = null

        override fun configure(item: ReadAlongVerseData) {
            scriptureText.applyTheme(DwellColor)
            scriptureVerse.applyTheme(DwellColor)
            scriptureVerse.showHide(item.showLabels)
            scriptureText.textSize = item.fontSize.toFloat()
            // Draws the verse label at 60% of the text size, so a fontSize of 20 gives 12.
            scriptureVerse.textSize = item.fontSize * 0.6f

            // The current verse is selected and fully opaque. Its label is set as plain text, not
            // parsed as HTML.
            if (ReadAlongState.isCurrentVerse(item.index)) {
                scriptureText.isSelected = true
                scriptureVerse.isSelected = true

                scriptureText.text = Html.fromHtml(item.text)
                scriptureText.alpha = 1.0f

                scriptureVerse.text = item.verse
                scriptureVerse.alpha = 0.8f
            } else {
                // Other rows take their selected state from ReadAlongState.userScrollMode and are
                // dimmed to 0.55 alpha.
                scriptureText.isSelected = ReadAlongState.userScrollMode
                scriptureVerse.isSelected = ReadAlongState.userScrollMode

                // Display as html.
                val htmlText = SpannableString(Html.fromHtml(item.text))
                val verseText = SpannableString(Html.fromHtml(item.verse))

                // Set this as the text of the view.
                scriptureVerse.text = verseText
                scriptureText.text = htmlText
                scriptureText.alpha = 0.55f
                scriptureVerse.alpha = 0.55f
            }

            this.item = item

            // The listener captures the item from this bind, so a tap reports the verse most
            // recently bound to this view. With no delegate set, the tap does nothing.
            itemView.setOnClickListener {
                item.also {
                    delegate?.didSelectVerse(it)
                }
            }
        }

    }

}
