/*
 * DiffUtil callback over two snapshots of downloads. Items are paired by isEqual, and a paired
 * item counts as unchanged only while its status is equal, so changes in any other field are not
 * reported as content changes.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import androidx.recyclerview.widget.DiffUtil

class DwellDownloadDiff(private var oldList: List<DwellDownload>,
                        private var newList: List<DwellDownload>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A position outside either list returns false instead of throwing, which treats the
            // pair as different items.
            val oldOne = oldList.getOrNull(oldItemPosition) ?: return false
            val newOne = newList.getOrNull(newItemPosition) ?: return false
            return oldOne.isEqual(newOne)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldOne = oldList.getOrNull(oldItemPosition) ?: return false
            val newOne = newList.getOrNull(newItemPosition) ?: return false
            return oldOne.status == newOne.status
        }
}
