/*
 * A paging list adapter whose rows inflate from a layout chosen per view type and bind through
 * their PlainTableCell. Taps and long presses are reported to a weakly held PlainTableDelegate.
 * Diffing between pages is left to the items themselves through Equitable.
 */
package com.peltara.dwell.screens.base.common.plain_pagelist_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import java.lang.ref.WeakReference

/**
 * The paged counterpart of PlainTableAdapter: rows come from PagingData and are diffed through
 * their Equitable answers.
 */
abstract class PlainPageListAdapter<D : Equitable<D>, T : PlainTableCell<D>> :
    PagingDataAdapter<D, T>(EquitableDiff<D>()) {

    /**
     * Held weakly so the adapter does not keep its delegate alive; once the delegate is gone or
     * unset, taps are ignored.
     */
    var delegate: WeakReference<PlainTableDelegate<T, D>>? = null

    /**
     * Returns the layout resource to inflate for a view type; the result is handed to holder().
     */
    abstract fun resourceId(viewType: Int): Int

    abstract fun holder(view: View): T

    /**
     * The view is inflated with attachToRoot false, as RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T =
        holder(LayoutInflater.from(parent.context).inflate(resourceId(viewType), parent, false))

    override fun onBindViewHolder(holder: T, position: Int) {
        // A placeholder (not yet loaded) row binds nothing.
        val item = getItem(position) ?: return
        onCustomBindViewHolder(holder, item, position)
    }

    /**
     * Override to bind differently; calling super keeps configure and the tap handling.
     */
    open fun onCustomBindViewHolder(holder: T, item: D, position: Int) {
        holder.configure(item)
        holder.itemView.setOnClickListener {
            // The item is the one captured at bind time, but the position is read when the tap
            // happens, so it matches the row's current place even after earlier rows were inserted
            // or removed.
            delegate?.get()?.didSelect(holder, item, holder.bindingAdapterPosition)
        }
        holder.itemView.setOnLongClickListener {
            delegate?.get()?.longPressDidSelect(holder, item, holder.bindingAdapterPosition)
            // Returning true consumes the long press, so a normal click does not follow it.
            true
        }
    }

    /**
     * Always asks the old item about the new one, so Equitable implementations should give the
     * same answer in both directions.
     */
    private class EquitableDiff<D : Equitable<D>> : DiffUtil.ItemCallback<D>() {
        override fun areItemsTheSame(oldItem: D, newItem: D): Boolean = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(oldItem: D, newItem: D): Boolean = oldItem.areContentsTheSame(newItem)
    }
}
