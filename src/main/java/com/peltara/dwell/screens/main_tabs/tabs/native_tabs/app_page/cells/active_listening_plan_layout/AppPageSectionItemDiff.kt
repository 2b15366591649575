/*
 * Lets DiffUtil compare an old and a new up-next list by index, handing the identity and content
 * checks to the models themselves.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.active_listening_plan_layout

import androidx.recyclerview.widget.DiffUtil
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

/**
 * DiffUtil callback over two up-next lists, using the models' own item and content equality.
 */
class AppPageSectionItemDiff(
    private val oldList: List<UpNextDataModel>,
    private val newList: List<UpNextDataModel>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItem: Int, newItem: Int) =
        oldList[oldItem].areItemsTheSame(newList[newItem])

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame already matched; false gives a change
     * update for that position rather than a move or insert.
     */
    override fun areContentsTheSame(oldItem: Int, newItem: Int) =
        oldList[oldItem].areContentsTheSame(newList[newItem])
}
