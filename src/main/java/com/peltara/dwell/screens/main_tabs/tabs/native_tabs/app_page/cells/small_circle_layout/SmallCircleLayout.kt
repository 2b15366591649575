/*
 * Shows one app page section as a single horizontal row of small circles. configure builds the
 * circle adapter on first use and afterwards only swaps its items, then applies the light mode
 * background. Taps and long presses on a circle return through the PlainTableDelegate methods and
 * are passed on with the current section.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.small_circle_layout

import androidx.recyclerview.widget.LinearLayoutManager

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.ItemSmallCircleLayoutBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.AppPageSectionLayout
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import java.lang.ref.WeakReference

class SmallCircleLayout(
    binding: ItemSmallCircleLayoutBinding,
    val lightMode: Boolean = false
) : AppPageSectionLayout(binding.root),
    PlainTableDelegate<SmallCircleCell, AppPageSectionItemEntity> {

    init {
        list = binding.list
        // A plain horizontal row; unlike the card grid, no span count depends on the item count.
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun configure(section: AppPageSectionEntity) {
        super.configure(section)

        // The adapter is created once and then reused through updateList. It holds this layout
        // weakly, so the adapter never keeps the layout alive.
        if (adapter == null) {
            val newAdapter = SmallCircleAdapter(section.items())
            newAdapter.delegate = WeakReference(this)
            list.adapter = newAdapter
        } else {
            adapter?.updateList(section.items())
        }

        // Without light mode the background is left as it is, not reset.
        if (lightMode) {
            itemView.setBackgroundColor(DwellColor.secondaryBackground.value)
        }
    }

    override fun deleteItem(position: Int) = super.deleteItem(position)

    override fun moveItem(from: Int, to: Int) = super.moveItem(from, to)


    //         PlainTableDelegate
    override fun didSelect(cell: SmallCircleCell, item: AppPageSectionItemEntity, position: Int) {
        // Selections are dropped while section is null.
        section?.let {
            delegate?.didSelect(item, it)
        }
    }

    override fun longPressDidSelect(cell: SmallCircleCell, item: AppPageSectionItemEntity, position: Int) {
        section?.let {
            delegate?.longPressSelect(item, it)
        }
    }

    /**
     * Null until configure installs a SmallCircleAdapter, and null if the list holds an adapter of
     * another type.
     */
    internal val adapter: SmallCircleAdapter?
        get() = list.adapter as? SmallCircleAdapter
}
