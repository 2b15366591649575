/*
 * Callbacks that a list adapter implements so that drag-and-swipe handling can ask whether a row
 * may move and can report moves and dismissals by position.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {
    boolean canMove(RecyclerView.ViewHolder viewHolder);

    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);
}
