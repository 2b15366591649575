/*
 * A left-swipe callback that slides a row's content view over its action buttons instead of
 * swiping the row away. onChildDraw moves only the content while the finger is down and remembers
 * the offset in lastOffset. clearView then either opens the row to the full actions width or
 * closes it. openHolder records the one open row, so starting a swipe on another row closes it
 * first.
 */
package com.peltara.dwell.screens.base.common.swipeble_recycler_view.swipe_to_reveal

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R

/**
 * Swipe left to reveal a row's actions: the row's content (R.id.clContent) slides over its action
 * buttons (R.id.llRevealActions) and stays open when let go past half their width; rows without
 * both views don't swipe. One row is open at a time; rows are never swiped away.
 */
class SwipeActionsCallback(context: Context, private val adapter: RecyclerView.Adapter<*>) :
    ItemTouchHelper.Callback() {

    /**
     * Fallback reveal width of 120dp in pixels, used when the actions view has no measured width
     * yet.
     */
    private val minRevealWidth = context.resources.displayMetrics.density * 120
    private var openHolder: RecyclerView.ViewHolder? = null
    /**
     * Shared by all rows; it holds the offset of whichever row was dragged last, which clearView
     * reads.
     */
    private var lastOffset = 0f

    private fun content(holder: RecyclerView.ViewHolder): View? = holder.itemView.findViewById(R.id.clContent)

    /**
     * Example: actions 300px wide give 300; actions not yet laid out (width 0) give the 120dp
     * fallback.
     */
    private fun revealWidth(holder: RecyclerView.ViewHolder): Float =
        holder.itemView.findViewById<View>(R.id.llRevealActions)?.width?.toFloat()?.takeIf { it > 0 } ?: minRevealWidth

    private fun canReveal(holder: RecyclerView.ViewHolder) =
        content(holder) != null && holder.itemView.findViewById<View>(R.id.llRevealActions) != null

    /**
     * Only the content view is animated back to 0.
     */
    private fun close(holder: RecyclerView.ViewHolder) {
        content(holder)?.animate()?.translationX(0f)?.start()
        // openHolder is cleared only when it is this row, so closing some other row leaves the
        // record of the open row intact.
        if (openHolder === holder) openHolder = null
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (canReveal(viewHolder)) makeMovementFlags(0, ItemTouchHelper.LEFT) else 0

    /**
     * Returning false never reorders rows; no drag direction is allowed anyway.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    // Never reached: a row can't be swiped past its actions.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    /**
     * A threshold that can never be reached keeps ItemTouchHelper from counting a slow swipe as
     * done.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = Float.MAX_VALUE

    /**
     * An unreachable fling speed keeps a fast flick from swiping the row away.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float) = Float.MAX_VALUE

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // Drawing happens only while the finger is down; the parent is never called, so the row
        // itself never moves and the offset stays as last set until clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || !isCurrentlyActive) return
        // A swipe on a different row closes the one already open.
        openHolder?.takeIf { it !== viewHolder }?.let { close(it) }
        val width = revealWidth(viewHolder)
        // An open row starts from -width, so dragging right from it closes it.
        val start = if (openHolder === viewHolder) -width else 0f
        // Example with 300px actions: an open row dragged right by 100 gives -300 + 100 = -200,
        // and an offset past either end is clamped to -300 or 0.
        lastOffset = (start + dX).coerceIn(-width, 0f)
        content(viewHolder)?.translationX = lastOffset
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val width = revealWidth(viewHolder)
        // Half the width decides: with 300px actions, -200 is past -150 and snaps open to -300,
        // while -100 closes.
        if (lastOffset <= -width / 2) {
            content(viewHolder)?.animate()?.translationX(-width)?.start()
            openHolder = viewHolder
        } else {
            close(viewHolder)
        }
    }
}
