package com.peltara.dwell.screens.base.common.plain_table_adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a PlainTableAdapter: binds one item of type D to its view.
 */
abstract class PlainTableCell<D>(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called on every bind, including for recycled holders, so it must set every view state each
     * time.
     */
    abstract fun configure(item: D)
}
