/*
 * Shows an app-page section as a horizontal row of featured tiles and relays taps on them. The
 * horizontal layout manager is set once in init. configure then either creates a
 * HorizontalFeaturedTileAdapter with this layout as its weakly held delegate, or passes new items
 * to the adapter already attached, and applies the light-mode background. The didSelect and
 * longPressDidSelect callbacks forward the item and the section held by the base class to the
 * section delegate.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.featured_tiles

import androidx.recyclerview.widget.LinearLayoutManager
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.ItemHorizontalTilesLayoutBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.AppPageSectionLayout
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import java.lang.ref.WeakReference

class HorizontalFeaturedTilesLayout(
    binding: ItemHorizontalTilesLayoutBinding,
    val lightMode: Boolean = false
): AppPageSectionLayout(binding.root), PlainTableDelegate<HorizontalFeaturedTileCell, AppPageSectionItemEntity> {

    init {
        list = binding.list
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun configure(entity: AppPageSectionEntity) {
        super.configure(entity)

        // Update data if list is already configured
        if (adapter == null) {
            val adapter = HorizontalFeaturedTileAdapter(
                entity.items()
            )
            // Held through a WeakReference, so the adapter does not by itself keep this layout
            // alive.
            adapter.delegate = WeakReference(this)
            list.adapter = adapter
        } else {
            adapter?.updateList(entity.items())
        }

        if (lightMode) {
            itemView.setBackgroundColor(DwellColor.secondaryBackground.value)
        }
    }

    override fun didSelect(
        cell: HorizontalFeaturedTileCell,
        entity: AppPageSectionItemEntity,
        position: Int
    ) {
        // If no section is held, the tap is ignored instead of being reported.
        val currentSection = section ?: return
        delegate?.didSelect(entity, currentSection)
    }

    internal val adapter: HorizontalFeaturedTileAdapter?
        get() = list.adapter as? HorizontalFeaturedTileAdapter

    override fun longPressDidSelect(
        cell: HorizontalFeaturedTileCell,
        entity: AppPageSectionItemEntity,
        position: Int
    ) {
        val currentSection = section ?: return
        delegate?.longPressSelect(entity, currentSection)
    }
}
