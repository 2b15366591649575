/*
 * Shows an app-page section as a horizontally scrolling row of tiles. configure paints the
 * light-mode background, then on the first pass builds a SquareDoubleSlideTilesLayoutAdapter,
 * routes its taps and long presses to the section delegate with the section attached, and installs
 * a horizontal LinearLayoutManager; later passes give the items to the adapter already attached.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.double_sliding_tiles

import androidx.recyclerview.widget.LinearLayoutManager
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.ItemHorizontalTilesLayoutBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.AppPageSectionLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.HorizontalSquareTilesAdapter
import com.peltara.dwell.utils.slice
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class SquareDoubleSlideTilesLayout(
    binding: ItemHorizontalTilesLayoutBinding,
    val lightMode: Boolean = false
): AppPageSectionLayout(binding.root) {

    init {
        // configure reads list, so it is bound here before any configure call.
        list = binding.list
    }

    override fun configure(section: AppPageSectionEntity) {
        super.configure(section)
        if (lightMode) {
            itemView.setBackgroundColor(DwellColor.secondaryBackground.value)
        }

        val items = section.items().slice()
        // Update data if list is already configured
        if (adapter == null) {
            val adapter = SquareDoubleSlideTilesLayoutAdapter(items)
            list.adapter = adapter

            // The anonymous delegate captures this call's section, so later selections report the
            // section passed on the first configure.
            adapter.setItemDelegate(object: SectionItemDelegate {
                override fun didSelect(entity: AppPageSectionItemEntity) {
                    delegate?.didSelect(entity, section)
                }

                override fun longPressSelect(entity: AppPageSectionItemEntity) {
                    delegate?.longPressSelect(entity, section)
                }
            })
            list.layoutManager =
                LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
            // Returning skips the update branch, because the new adapter was built with the items
            // already.
            return
        }
        adapter?.updateList(section.items())
    }

    /**
     * Safe cast of the list's current adapter, so this is null when no adapter is set or the one
     * set is not a HorizontalSquareTilesAdapter.
     */
    internal val adapter: HorizontalSquareTilesAdapter?
        get() = list.adapter as? HorizontalSquareTilesAdapter
}
