/*
 * Shows an app-page section as a horizontal hero carousel that settles on one tile per fling. init
 * binds the list and its horizontal layout manager. configure creates a HeroTilesAdapter with this
 * layout as its weak delegate on first use, or else refreshes the existing adapter, then applies
 * the light-mode background. Taps and long presses from the adapter go to the section delegate
 * along with the held section, and are ignored while no section is held.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.hero_layout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.ItemHeroLayoutBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.AppPageSectionLayout
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import java.lang.ref.WeakReference

class HeroTilesLayout(
    val binding: ItemHeroLayoutBinding,
    val lightMode: Boolean = false
): AppPageSectionLayout(binding.root), PlainTableDelegate<HeroTileCell, AppPageSectionItemEntity> {

    override fun configure(entity: AppPageSectionEntity) {
        super.configure(entity)

        // Update data if list is already configured
        if (adapter == null) {
            val adapter = HeroTilesAdapter(
                entity.items()
            )
            adapter.delegate = WeakReference(this)
            list.adapter = adapter
            // Attached only when the adapter is created. SnapHelper.attachToRecyclerView throws
            // IllegalStateException if the list already has a different OnFlingListener.
            PagerSnapHelper().attachToRecyclerView(list)
        } else {
            adapter?.updateList(entity.items())
        }
        if (lightMode) {
            itemView.setBackgroundColor(DwellColor.secondaryBackground.value)
        }
    }

    override fun didSelect(
        cell: HeroTileCell,
        entity: AppPageSectionItemEntity,
        position: Int
    ) {
        val currentSection = section ?: return
        delegate?.didSelect(entity, currentSection)
    }

    internal val adapter: HeroTilesAdapter?
        get() = list.adapter as? HeroTilesAdapter

    override fun longPressDidSelect(
        cell: HeroTileCell,
        entity: AppPageSectionItemEntity,
        position: Int
    ) {
        val currentSection = section ?: return
        delegate?.longPressSelect(entity, currentSection)
    }

    /**
     * The declaration sits at the end, but this block still runs during construction, so list and
     * its layout manager are set before configure can use them.
     */
    init {
        list = binding.list
        list.layoutManager =
            LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
    }
}
