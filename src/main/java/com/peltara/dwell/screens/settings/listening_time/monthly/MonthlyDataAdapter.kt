/*
 * Shows listening-time rows in a sticky-header RecyclerView adapter. Each row's flags pick one of
 * three view types, and the view type chooses both the layout to inflate and the cell class. Month
 * rows are bound as normal cells and also reported through isHeader. getHeaderLayout and
 * bindHeaderData fill the header view that the base class passes in.
 */
package com.peltara.dwell.screens.settings.listening_time.monthly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.peltara.dwell.R
import com.peltara.dwell.screens.settings.listening_time.monthly.cells.LTBaseCell
import com.peltara.dwell.screens.settings.listening_time.monthly.cells.LTDailyCell
import com.peltara.dwell.screens.settings.listening_time.monthly.cells.LTMonthlyHeaderCell
import com.peltara.dwell.screens.settings.listening_time.monthly.cells.stickyheader.StickHeaderRecyclerViewAdapter
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class MonthlyDataAdapter(val items: List<LTData>): StickHeaderRecyclerViewAdapter<LTData, LTBaseCell>() {

    enum class ViewType {
        HEADER, TODAY_CELL, CELL
    }

    /**
     * isMonthly is checked first, so a row that is both monthly and today still renders as a
     * header. The enum ordinal serves as the int view type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.isMonthly -> ViewType.HEADER
            item.isToday -> ViewType.TODAY_CELL
            else -> ViewType.CELL
        }.ordinal
    }

    fun resourceId(viewType: Int): Int {
        return if (viewType == ViewType.HEADER.ordinal) R.layout.item_lt_monthly_header_cell
        else if (viewType == ViewType.TODAY_CELL.ordinal) R.layout.item_lt_today_daily_cell
        else R.layout.item_lt_daily_cell
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LTBaseCell {
        val view = LayoutInflater.from(parent.context).inflate(resourceId(viewType), parent, false)
        // Today rows and ordinary rows both use LTDailyCell and differ only in the inflated
        // layout.
        return if (viewType == ViewType.HEADER.ordinal) LTMonthlyHeaderCell(view) else LTDailyCell(view)
    }

    override fun onBindViewHolder(holder: LTBaseCell, position: Int) {
        // getOrNull skips binding instead of throwing when the position is outside the list.
        items.getOrNull(position)?.let {
            holder.configure(it)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Positions outside the list count as non-headers.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return items.getOrNull(itemPosition)?.isMonthly ?: false
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_lt_monthly_header_cell
    }

    override fun bindHeaderData(header: View, headerPosition: Int) {
        val titleTextView = header.findViewById<View>(R.id.titleLabel) as? TextView
        val valueTextView = header.findViewById<View>(R.id.valueLabel) as? TextView

        items.getOrNull(headerPosition)?.let {
            titleTextView?.text = it.title
            valueTextView?.text = it.value

            // Colors are reapplied on every bind, so the header takes whatever DwellColor values
            // are current at that moment.
            header.setBackgroundColor(DwellColor.secondaryBackground.value)
            titleTextView?.setTextColor(DwellColor.secondaryLabel.value)
            valueTextView?.setTextColor(DwellColor.label.value)
        }
    }

    /**
     * Falls back to month index 0 for any position past the end, for example on an empty list.
     */
    fun monthIndexForPosition(position: Int): Int {
        return items.getOrNull(position)?.monthIndex ?: 0
    }
}
