/*
 * Base RecyclerView adapter over a nullable ArrayList. Subclasses map a view type to a layout id
 * and wrap the inflated view in a cell, and binding hands each item to the cell's configure. Taps
 * and long presses go to a weakly held delegate unless hasCustomDelegate returns true. updateList
 * stores a copy of the new list, then either dispatches a subclass-supplied diff or refreshes
 * everything.
 */
package com.peltara.dwell.screens.base.common.plain_table_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

abstract class PlainTableAdapter<T : PlainTableCell<D>, D>(
    var items: ArrayList<D>? = null
) : RecyclerView.Adapter<T>() {

    /**
     * Weakly held, so once the delegate is collected, clicks do nothing.
     */
    var delegate: WeakReference<PlainTableDelegate<T, D>>? = null

    abstract fun resourceId(viewType: Int): Int

    abstract fun holder(view: View): T

    override fun onBindViewHolder(holder: T, position: Int) {
        val item = getItem(position) ?: return
        onCustomBindViewHolder(holder, item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, resource: Int): T {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(resourceId(resource), parent, false)
        return holder(view)
    }

    override fun getItemCount(): Int {
        return this.items?.size ?: 0
    }

    open fun getItem(position: Int): D? {
        return this.items?.getOrNull(position)
    }

    open fun diffCallback(oldList: List<D>, newList: List<D>): DiffUtil.Callback? {
        return null
    }

    open fun onCustomBindViewHolder(holder: T, item: D, position: Int) {
        holder.configure(item)

        if (this.hasCustomDelegate()) {
            return
        }

        holder.itemView.setOnClickListener {
            // The position is read at click time; NO_POSITION (-1) makes getItem return null, so
            // the click is ignored, though the bound item is still what gets passed.
            val index = holder.adapterPosition
            getItem(index) ?: return@setOnClickListener
            delegate?.get()?.didSelect(holder, item, index)
        }
        holder.itemView.setOnLongClickListener {
            // Unlike a tap, a long press has no position check and is always consumed.
            val index = holder.adapterPosition
            delegate?.get()?.longPressDidSelect(holder, item, index)
            true
        }
    }

    fun updateList(newList: List<D>) {
        val diff: DiffUtil.Callback? = diffCallback(this.items ?: arrayListOf(), newList)

        if (diff != null) {
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diff)
            // The old list is cleared only after the diff is calculated. The clear is skipped when
            // the caller passed the same instance, since that would empty the new list before it
            // is copied.
            if (this.items !== newList) this.items?.clear()
            this.items = ArrayList(newList)
            diffResult.dispatchUpdatesTo(this)
            return
        }

        if (this.items !== newList) this.items?.clear()
        this.items = ArrayList(newList)
        this.notifyDataSetChanged()
    }

    open fun hasCustomDelegate(): Boolean = false
}
