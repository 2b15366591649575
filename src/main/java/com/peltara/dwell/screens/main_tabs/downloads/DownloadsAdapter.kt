/*
 * Binds a list of DwellDownload items to DownloadCell rows that use the item_downloads_list
 * layout, and computes list changes with DwellDownloadDiff. A tap on a row's lock icon or action
 * button goes to the delegate's long-press handler.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter

class DownloadsAdapter(items: List<DwellDownload>) :
    PlainTableAdapter<DownloadCell, DwellDownload>(ArrayList(items)) {

    override fun holder(view: View) = DownloadCell(view)

    override fun resourceId(viewType: Int): Int {
        return R.layout.item_downloads_list
    }

    override fun diffCallback(oldList: List<DwellDownload>, newList: List<DwellDownload>): DiffUtil.Callback {
        return DwellDownloadDiff(oldList, newList)
    }

    override fun onCustomBindViewHolder(
        holder: DownloadCell,
        data: DwellDownload,
        position: Int
    ) {
        super.onCustomBindViewHolder(holder, data, position)
        // Click listeners are set again on every bind, so a recycled holder reports its current
        // data and position.
        holder.lockIcon.setOnClickListener { delegate?.get()?.longPressDidSelect(holder, data, position) }
        holder.actionBtn.setOnClickListener { delegate?.get()?.longPressDidSelect(holder, data, position) }
    }
}
