/*
 * Binds a list of section items to horizontal tile cells, with one constructor flag choosing
 * between the playable and the plain layout and holder. The base adapter binds each item. This
 * class adds a lock icon tap, which it reports to the delegate as a long press, and it supplies
 * the item diff used for list updates.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter

class HorizontalSquareTilesAdapter
(
    list : List<AppPageSectionItemEntity>,
    val playableItems : Boolean = false
)
    : PlainTableAdapter<HorizontalSquareTileCell, AppPageSectionItemEntity>(ArrayList(list)) {

    // Both this method and holder read the same flag, so the inflated layout always matches the
    // holder class.
    override fun resourceId(viewType: Int): Int = if (playableItems) R.layout.item_horizontal_square_tile_playable_cell else R.layout.item_horizontal_square_tile_cell

    override fun holder(resourceId: View): HorizontalSquareTileCell = if (playableItems) HorizontalSquareTilePlayableCell(resourceId) else HorizontalSquareTileCell(resourceId)

    override fun onCustomBindViewHolder(
        viewHolder: HorizontalSquareTileCell,
        item: AppPageSectionItemEntity,
        position: Int
    ) {
        super.onCustomBindViewHolder(viewHolder, item, position)
        // The lock icon is optional. Its tap goes to longPressDidSelect, not to didSelect.
        viewHolder.lockIcon?.setOnClickListener {
            // The delegate is held weakly, so a tap does nothing once it has been released.
            delegate?.get()?.longPressDidSelect(viewHolder, item, position)
        }
    }

    override fun diffCallback(
        from: List<AppPageSectionItemEntity>,
        to: List<AppPageSectionItemEntity>
    ): DiffUtil.Callback {
        return AppPageSectionItemDiff(from, to)
    }
}
