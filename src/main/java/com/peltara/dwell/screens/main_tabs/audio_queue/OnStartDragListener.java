/*
 * Callback through which a row asks its owner to begin dragging that row's view holder.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
