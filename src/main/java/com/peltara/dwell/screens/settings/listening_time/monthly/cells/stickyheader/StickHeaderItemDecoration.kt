package com.peltara.dwell.screens.settings.listening_time.monthly.cells.stickyheader

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list drawn over the first rows; when the next
 * section's header reaches it, that header pushes it up and out.
 */
class StickHeaderItemDecoration(private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    /** The header view last inflated, reused while the layout stays the same. */
    private var header: View? = null
    /**
     * The layout id of header; while header is null no layout has been inflated.
     */
    private var headerLayout = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // An empty list draws no header.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // NO_POSITION appears while the top child is being removed or the adapter is changing; no
        // header is drawn that frame.
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topChildPosition)
        // The header is never attached to the list, so it has to be measured and laid out by hand
        // before drawing.
        val currentHeader = headerView(headerPosition, parent)
        fixLayoutSize(parent, currentHeader)

        // The next header that touches the bottom edge of the sticky one pushes it up.
        val childInContact = childInContact(parent, currentHeader.bottom)
        if (childInContact != null && listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            // The offset turns negative as the next header rises into the sticky one. For example,
            // height 48 and next top 30 draw it at -18.
            drawHeader(canvas, currentHeader, (childInContact.top - currentHeader.height).toFloat())
        } else {
            drawHeader(canvas, currentHeader, 0f)
        }
    }

    private fun headerView(headerPosition: Int, parent: RecyclerView): View {
        val layout = listener.getHeaderLayout(headerPosition)
        // A different layout replaces the cached view; the same layout reuses it and is only
        // rebound.
        val view = header?.takeIf { headerLayout == layout }
            ?: LayoutInflater.from(parent.context).inflate(layout, parent, false).also {
                header = it
                headerLayout = layout
            }
        // Rebinding on every frame keeps the view showing the current section after reuse.
        listener.bindHeaderData(view, headerPosition)
        return view
    }

    private fun drawHeader(canvas: Canvas, header: View, top: Float) {
        canvas.save()
        canvas.translate(0f, top)
        header.draw(canvas)
        canvas.restore()
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A child whose bottom equals the contact point is still above it and does not count.
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    /** Measures and lays out the header as wide as the list, as tall as it wants to be. */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // With UNSPECIFIED, parent.height is ignored and the header takes its own height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // Side padding is subtracted, so a MATCH_PARENT header spans the list minus its padding.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        // Laid out at 0,0; drawHeader moves it by translating the canvas instead.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface StickyHeaderInterface {
        /** The position of the header of the section that itemPosition is in. */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        /** The layout the header at headerPosition is inflated from. */
        fun getHeaderLayout(headerPosition: Int): Int

        /** Fills the header view with the data at headerPosition. */
        fun bindHeaderData(header: View, headerPosition: Int)

        /**
         * True when the item is a header, which makes it push the sticky one. May be called with
         * RecyclerView.NO_POSITION for a child being removed.
         */
        fun isHeader(itemPosition: Int): Boolean
    }
}
