/*
 * A vertical list whose swipe backgrounds (colour, image and text for each side), text colour and
 * text size come from its XML attributes. setListener builds a SwipeLeftRightCallback from these
 * values and attaches it through a new ItemTouchHelper. No swiping or dragging happens until
 * setListener is called.
 */
package com.peltara.dwell.screens.base.common.swipeble_recycler_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.R;

/**
 * RecyclerView whose rows can be swiped left or right and dragged, through a
 * SwipeLeftRightCallback set up by setListener. The swipe backgrounds come from the
 * SwipeableRecyclerView attributes.
 */
public class SwipeableRecyclerView extends RecyclerView {
    /**
     * The Side objects are passed to the callback itself, not copied, so later changes to them
     * show in the swipe drawing.
     */
    private final SwipeLeftRightCallback.Side left = new SwipeLeftRightCallback.Side();
    private final SwipeLeftRightCallback.Side right = new SwipeLeftRightCallback.Side();
    private int textColor = Color.WHITE;
    /**
     * Default of 16sp in pixels; for example, a scaled density of 2 gives 32px.
     */
    private float textSize;
    private ItemTouchHelper touchHelper;

    public SwipeableRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets a vertical LinearLayoutManager; a layout manager set later replaces it.
        setLayoutManager(new LinearLayoutManager(context));
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        // A null attrs from the one-argument constructor yields no attribute values, so every
        // default below is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeableRecyclerView);
        try {
            // Both sides default to a red background, and image and text stay null when not given.
            left.bgColor = a.getColor(R.styleable.SwipeableRecyclerView_leftBgColor, Color.RED);
            left.image = a.getDrawable(R.styleable.SwipeableRecyclerView_leftImage);
            left.text = a.getString(R.styleable.SwipeableRecyclerView_leftText);
            right.bgColor = a.getColor(R.styleable.SwipeableRecyclerView_rightBgColor, Color.RED);
            right.image = a.getDrawable(R.styleable.SwipeableRecyclerView_rightImage);
            right.text = a.getString(R.styleable.SwipeableRecyclerView_rightText);
            textColor = a.getColor(R.styleable.SwipeableRecyclerView_textColor, textColor);
            textSize = a.getDimension(R.styleable.SwipeableRecyclerView_textSize, textSize);
        } finally {
            // Recycled in finally so the TypedArray goes back to the pool even if reading an
            // attribute throws.
            a.recycle();
        }
    }

    /** Replaces any earlier listener; swipes and drags go to the new one. */
    public void setListener(SwipeLeftRightCallback.Listener listener) {
        // The old helper is detached first so it stops handling touches and two callbacks never
        // act on the same gesture.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        // Text colour and size are copied as values here, so they are fixed for this listener.
        touchHelper = new ItemTouchHelper(new SwipeLeftRightCallback(listener, left, right, textColor, textSize));
        touchHelper.attachToRecyclerView(this);
    }

    /** Null until setListener is called. */
    public ItemTouchHelper getTouchHelper() {
        // Use this to call startDrag, since long-press dragging is off in the callback.
        return touchHelper;
    }
}
