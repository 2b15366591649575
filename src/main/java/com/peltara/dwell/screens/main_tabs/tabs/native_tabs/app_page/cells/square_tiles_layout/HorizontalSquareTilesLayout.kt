/*
 * Shows an app page section as a row of square tiles that scrolls sideways. It passes tile taps
 * and long presses, together with the current section, up to the page's section delegate. The
 * first configure builds the adapter and makes this layout its delegate through a weak reference.
 * Later configure and reloadData calls only push the new items into that adapter, so the playable
 * flag stays as it was first set. In light mode the row background is also painted.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.ItemHorizontalTilesLayoutBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.AppPageSectionLayout
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import java.lang.ref.WeakReference

open class HorizontalSquareTilesLayout
(
    binding : ItemHorizontalTilesLayoutBinding,
    val lightMode: Boolean = false
)
    : AppPageSectionLayout(binding.root), PlainTableDelegate<HorizontalSquareTileCell, AppPageSectionItemEntity> {
    // The adapter is looked up again from the list on each access. It is null until the first
    // configure.
    internal val adapter: HorizontalSquareTilesAdapter? get() = list.adapter as? HorizontalSquareTilesAdapter
    init {
        list = binding.list
        // The list is set to scroll horizontally at construction, before any adapter is attached.
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
    }
    override fun configure(item: AppPageSectionEntity) {
        super.configure(item)
        // A recycled layout already has an adapter, so it gets a diffed update here instead of a
        // new adapter.
        if (adapter == null) {
            list.adapter = HorizontalSquareTilesAdapter(item.items(), item.isPLayableItems)
            adapter?.delegate = WeakReference(this)
        } else {
            adapter?.updateList(item.items())
        }

        // The background is set only in light mode. Otherwise the colour from the layout stays as
        // it is.
        if (lightMode){
            this.itemView.setBackgroundColor(DwellColor.secondaryBackground.value)
        }
    }
    /**
     Call this method when a cell at the specified position is moved.
     */

    override fun moveItem(from: Int, to: Int) {
        // Forwards to the PlainTableDelegate default implementation by naming it explicitly.
        super<PlainTableDelegate>.moveItem(from, to)
    }

    /**
    Call this method when a cell at the specified position is deleted.
     */

    override fun deleteItem(position: Int) {
        super<PlainTableDelegate>.deleteItem(position)
    }

    /**
    Tells the delegate that the item at the specified index path was selected.
     */
    override fun didSelect(
        viewHolder: HorizontalSquareTileCell,
        item: AppPageSectionItemEntity,
        position: Int
    ) {
        // When no section has been configured yet, the tap is dropped.
        section?.let {
            delegate?.didSelect(item, it)
        }
    }

    /**
    Tells the delegate that the item at the specified index path was long-pressed.
     */
    override fun longPressDidSelect(
        viewHolder: HorizontalSquareTileCell,
        item: AppPageSectionItemEntity,
        position: Int
    ) {
        // Lock icon taps also reach this method through the adapter.
        section?.let {
            delegate?.longPressSelect(item, it)
        }
    }

    override fun reloadData(newSection: AppPageSectionEntity) {
        super.reloadData(newSection)
        // The update is posted to the view's message queue, so it runs after the current pass
        // rather than during it.
        this.itemView.post {
            adapter?.updateList(newSection.items())
        }
    }
}
