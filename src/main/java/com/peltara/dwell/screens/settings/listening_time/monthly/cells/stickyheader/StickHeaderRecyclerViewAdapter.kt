/*
 * Base adapter that installs one StickHeaderItemDecoration when attached and lets subclasses say
 * which positions are headers and which layout each uses; the decoration asks it for an item's
 * header, which it finds by walking back.
 */
package com.peltara.dwell.screens.settings.listening_time.monthly.cells.stickyheader

import androidx.recyclerview.widget.RecyclerView

abstract class StickHeaderRecyclerViewAdapter<D, C : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<C>(), StickHeaderItemDecoration.StickyHeaderInterface {

    private var mData: List<D> = ArrayList()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Clearing first keeps repeated attaches from stacking several decorations that would each
        // draw a header.
        cleanOldDecorations(recyclerView)
        recyclerView.addItemDecoration(StickHeaderItemDecoration(this))
    }

    // Removes any sticky header decorations left from a previous attach
    private fun cleanOldDecorations(recyclerView: RecyclerView) {
        // Collected first, then removed, because removing inside the index loop would shift
        // itemDecorationCount and skip entries.
        val decorationsToRemove = ArrayList<StickHeaderItemDecoration>()
        for (i in 0 until recyclerView.itemDecorationCount) {
            (recyclerView.getItemDecorationAt(i) as? StickHeaderItemDecoration)?.let { decorationsToRemove.add(it) }
        }
        for (decoration in decorationsToRemove) {
            recyclerView.removeItemDecoration(decoration)
        }
    }

    override fun getItemCount(): Int = mData.size

    abstract override fun getItemViewType(position: Int): Int

    protected fun getViewType(pos: Int): Int = 0

    //region HEADER

    // Walks back to the nearest header, falling back to position 0
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // With headers at 0 and 5, item 7 checks 7, 6 and 5 and returns 5; if no header precedes
        // the item, pos drops below 0 and 0 is returned.
        var pos = itemPosition
        while (!isHeader(pos)) {
            if (--pos < 0) {
                pos = 0
                break
            }
        }
        return pos
    }

    abstract override fun getHeaderLayout(headerPosition: Int): Int

    abstract override fun isHeader(itemPosition: Int): Boolean

    //endregion
}
