/*
 * Shows a section's items as cards in a two-column vertical grid. The first configure builds a
 * LargeCardAdapter, and later calls hand the new items to that adapter's updateList. The adapter
 * reports taps and long presses back through a WeakReference to this layout. The layout passes
 * them on, with the current section, to its own delegate.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.large_card_layout

import androidx.recyclerview.widget.GridLayoutManager

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.ItemLargeCardLayoutBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.AppPageSectionLayout
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import java.lang.ref.WeakReference

class LargeCardLayout(
    binding: ItemLargeCardLayoutBinding,
    val lightMode: Boolean = false
):
    AppPageSectionLayout(binding.root),
    PlainTableDelegate<LargeCardCell, AppPageSectionItemEntity> {

    /**
     * Read from the list on every access. It is null until the first configure sets an adapter, or
     * when the list holds an adapter of another type.
     */
    internal val adapter: LargeCardAdapter?
        get() = (list.adapter as? LargeCardAdapter)

    init {
        list = binding.list
        list.layoutManager = GridLayoutManager(list.context, 2, GridLayoutManager.VERTICAL, false)
    }

    override fun configure(entity: AppPageSectionEntity) {
        super.configure(entity)

        // A recycled holder keeps its adapter, so rebinding it swaps in the new items rather than
        // building another adapter.
        if (adapter == null) {
            val adapter = LargeCardAdapter(entity.items())
            adapter.delegate = WeakReference(this)

            list.adapter = adapter
        } else {
            adapter?.updateList(entity.items())
        }

        // The background is set only in lightMode; otherwise this method leaves it untouched.
        if (lightMode) {
            itemView.setBackgroundColor(DwellColor.secondaryBackground.value)
        }
    }

    override fun didSelect(
        cell: LargeCardCell,
        entity: AppPageSectionItemEntity,
        position: Int
    ) {
        // Nothing is forwarded while section is null.
        section?.let {
            delegate?.didSelect(entity, it)
        }
    }

    override fun longPressDidSelect(
        cell: LargeCardCell,
        entity: AppPageSectionItemEntity,
        position: Int
    ) {
        // Same as didSelect, but for a long press: it is dropped when section is null.
        section?.let {
            delegate?.longPressSelect(entity, it)
        }
    }

    override fun deleteItem(position: Int) {
        super.deleteItem(position)
    }

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        super.moveItem(fromPosition, toPosition)
    }
}
