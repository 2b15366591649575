package com.peltara.dwell.screens.base.common.plain_table_adapter

/**
 * Callbacks of a PlainTableAdapter's rows. Every callback does nothing unless overridden.
 */
interface PlainTableDelegate<T, D> {
    /**
     * position is the holder's position at tap time, not at bind time.
     */
    fun didSelect(viewHolder: T, item: D, position: Int) {}

    fun longPressDidSelect(viewHolder: T, item: D, position: Int) {}

    fun moveItem(from: Int, to: Int) {}

    fun deleteItem(position: Int) {}
}
