/*
 * Shows the audio queue as rows that can be dragged into a new order or swiped away. Each cell
 * made in holder reports drag starts to the adapter, which passes them on to its own
 * dragStartListener. Moves and removals update the rows, the items list and the delegate.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
import com.peltara.dwell.screens.main_tabs.audio_queue.cells.QueueListCell
import com.peltara.dwell.screens.main_tabs.audio_queue.data_models.QueueCellData
import com.peltara.dwell.utils.moveItem

import java.lang.ref.WeakReference

class QueueAdapter(items: ArrayList<QueueCellData>) : PlainTableAdapter<QueueListCell, QueueCellData>(items),
    ItemTouchHelperAdapter,
    OnStartDragListener {

    var dragStartListener: OnStartDragListener? = null

    override fun holder(view: View): QueueListCell {
        return QueueListCell(view).apply {
            // The cell keeps only a weak reference back to the adapter.
            dragStartListener = WeakReference(this@QueueAdapter)
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        dragStartListener?.onStartDrag(viewHolder)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The same from and to indices go to the rows, the backing list and the delegate, so all
        // three keep one order.
        notifyItemMoved(fromPosition, toPosition)
        items?.moveItem(fromPosition, toPosition)
        delegate?.get()?.moveItem(fromPosition, toPosition)
    }

    override fun onItemDismiss(position: Int) {
        notifyItemRemoved(position)
        // The item is looked up by position but removed by value. If there is no item there, the
        // list stays as it is, but the delegate is still told.
        getItem(position)?.let {
            items?.remove(it)
        }
        delegate?.get()?.deleteItem(position)
    }

    override fun canMove(viewHolder: RecyclerView.ViewHolder): Boolean {
        return if (viewHolder is QueueListCell) {
            // The current track's cell cannot be dragged, and neither can any other type of
            // holder.
            !viewHolder.isCurrent()
        } else false
    }

    override fun resourceId(viewType: Int): Int = R.layout.item_current_queue_track
}
