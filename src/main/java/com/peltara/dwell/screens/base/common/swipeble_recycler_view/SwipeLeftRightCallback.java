/*
 * An ItemTouchHelper callback that lets the Listener's chosen rows be swiped left or right and,
 * when allowed, dragged up and down. Swipes and moves are passed to the listener as adapter
 * positions. While a swipe is in progress, onChildDraw paints the uncovered side's background and
 * then its image or text. A single Paint holds the text colour and size and is borrowed briefly
 * for the background colour.
 */
package com.peltara.dwell.screens.base.common.swipeble_recycler_view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe left or right and drag to reorder for a SwipeableRecyclerView. The listener decides which
 * rows move and whether drags are allowed; while a row is swiped, the side's colour, image and
 * text are drawn behind it.
 */
public class SwipeLeftRightCallback extends ItemTouchHelper.Callback {

    /**
     * Called on the main thread by ItemTouchHelper; positions are adapter positions at the time of
     * the gesture.
     */
    public interface Listener {
        void onSwipedLeft(int position);

        void onSwipedRight(int position);

        void onItemMove(int fromPosition, int toPosition);

        /**
         * Returning false stops every gesture on that row, dragging included.
         */
        boolean canMove(RecyclerView.ViewHolder viewHolder);

        boolean canChangePositions();
    }

    /** Colour, image and text drawn behind a row swiped to one side. */
    public static class Side {
        /**
         * These fields are read on every draw, so changing them while a listener is set changes
         * the drawing at once.
         */
        public int bgColor;
        public Drawable image;
        public String text;
    }

    private final Listener listener;
    private final Side left;
    private final Side right;
    /**
     * Anti-aliasing smooths the drawn text.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeLeftRightCallback(Listener listener, Side left, Side right, int textColor, float textSize) {
        this.listener = listener;
        this.left = left;
        this.right = right;
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No flags at all means ItemTouchHelper ignores this row for both swipe and drag.
        if (!listener.canMove(viewHolder)) {
            return 0;
        }
        // Drag is vertical only and is offered just when the listener allows reordering; swiping
        // is always offered for movable rows.
        int drag = listener.canChangePositions() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        return makeMovementFlags(drag, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start a drag; callers begin one through ItemTouchHelper.startDrag,
        // for example from a drag handle.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the row is now at the target position, so the
        // listener has to move the item and notify its adapter.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // START is treated as left as well; any other direction counts as right.
        if (direction == ItemTouchHelper.LEFT || direction == ItemTouchHelper.START) {
            listener.onSwipedLeft(position);
        } else {
            listener.onSwipedRight(position);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only swipes are painted, and only when the row is off centre.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0) {
            View item = viewHolder.itemView;
            // A row moving left uncovers the right side, and the other way round.
            Side side = dX < 0 ? right : left;
            // Example: a row spanning 0 to 1080 swiped to dX = -300 gets a background from 780 to
            // 1080 in the right side's colour.
            int l = dX < 0 ? item.getRight() + (int) dX : item.getLeft();
            int r = dX < 0 ? item.getRight() : item.getLeft() + (int) dX;
            // The text colour is saved and restored so the same Paint can fill the background and
            // still draw text in textColor.
            int color = paint.getColor();
            paint.setColor(side.bgColor);
            c.drawRect(l, item.getTop(), r, item.getBottom(), paint);
            paint.setColor(color);
            // Example with a 160px row: pad is 40, the image is 80 square from top+40 to top+120,
            // which centres it vertically; on the right side x is 1040 and the image starts at
            // 960.
            int pad = item.getHeight() / 4;
            int x = dX < 0 ? item.getRight() - pad : item.getLeft() + pad;
            if (side.image != null) {
                int size = item.getHeight() / 2;
                int il = dX < 0 ? x - size : x;
                side.image.setBounds(il, item.getTop() + pad, il + size, item.getTop() + pad + size);
                side.image.draw(c);
            } else if (side.text != null) {
                float tw = paint.measureText(side.text);
                // The baseline sits half the text size below the row's middle, which roughly
                // centres capital letters vertically.
                c.drawText(side.text, dX < 0 ? x - tw : x, item.getTop() + (item.getHeight() + paint.getTextSize()) / 2f, paint);
            }
        }
        // The parent call then moves the row itself by dX over the painted background.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
