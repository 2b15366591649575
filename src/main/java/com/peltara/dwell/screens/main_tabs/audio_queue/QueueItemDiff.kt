/*
 * Tells DiffUtil how an old and a new queue differ, matching entries by their item's identifier.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue

import androidx.recyclerview.widget.DiffUtil

import com.peltara.dwell.screens.main_tabs.audio_queue.data_models.QueueCellData

class QueueItemDiff(private val oldList: List<QueueCellData>, private val newList: List<QueueCellData>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * A position outside either list gives false rather than throwing.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.getOrNull(oldItemPosition)?.run {
            newList.getOrNull(newItemPosition)?.let {
                item.identifier() == it.item.identifier()
            }
        } == true
    }

    /**
     * Matched entries always count as unchanged, so the diff reports only inserts, removals and
     * moves.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return true
    }
}
