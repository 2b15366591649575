/*
 * Shows one app page section as a horizontally scrolling grid of small cards. configure picks the
 * grid's row count, creates the card adapter on first use and then only refreshes its list, and
 * applies the light mode background. Card taps and long presses come back through the
 * PlainTableDelegate methods and are forwarded with the current section to the section delegate.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.small_card_layout

import androidx.recyclerview.widget.GridLayoutManager

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.ItemSmallCardLayoutBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.AppPageSectionLayout
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import java.lang.ref.WeakReference

class SmallCardLayout(
    binding: ItemSmallCardLayoutBinding,
    val lightMode: Boolean = false
) : AppPageSectionLayout(binding.root),
    PlainTableDelegate<SmallCardCell, AppPageSectionItemEntity> {

    init {
        list = binding.list
        // Starts with one span; configure resets the span count on every call.
        list.layoutManager = GridLayoutManager(list.context, 1, GridLayoutManager.HORIZONTAL, false)
    }

    override fun configure(section: AppPageSectionEntity) {
        // In a horizontal grid each span is a row, so the span count set next puts 4 items in one
        // row and 5 or more in two rows.
        super.configure(section)

        (list.layoutManager as? GridLayoutManager?)?.spanCount =
            if (section.items().size < 5) 1 else 2

        // One adapter is kept per layout, and later calls only replace its items. The adapter
        // holds this layout through a WeakReference, so it never keeps the layout alive.
        if (adapter == null) {
            val newAdapter = SmallCardAdapter(section.items())
            newAdapter.delegate = WeakReference(this)
            list.adapter = newAdapter
        } else {
            adapter?.updateList(section.items())
        }

        if (lightMode) {
            itemView.setBackgroundColor(DwellColor.secondaryBackground.value)
        }

        // This layout hides the header's extra action button on every configure.
        sectionHeader?.additionalActionButton?.hide()
    }

    override fun deleteItem(position: Int) = super.deleteItem(position)

    override fun moveItem(from: Int, to: Int) = super.moveItem(from, to)


    //         PlainTableDelegate
    override fun didSelect(cell: SmallCardCell, item: AppPageSectionItemEntity, position: Int) {
        // Nothing is forwarded while section is null.
        section?.let {
            delegate?.didSelect(item, it)
        }
    }

    /**
     * Long presses follow the same rule as taps: dropped while section is null, otherwise sent
     * with the section.
     */
    override fun longPressDidSelect(cell: SmallCardCell, item: AppPageSectionItemEntity, position: Int) {
        section?.let {
            delegate?.longPressSelect(item, it)
        }
    }

    //         GETTERS

    internal val adapter: SmallCardAdapter?
        get() = list.adapter as? SmallCardAdapter
}
