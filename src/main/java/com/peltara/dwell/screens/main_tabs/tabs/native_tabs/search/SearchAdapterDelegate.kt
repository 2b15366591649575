/*
 * Turns cell-level selections into entity selections: a plain selection plays the item, while a
 * long press or a button tap selects it without playing.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate

interface SearchAdapterDelegate: PlainTableDelegate<SearchCell, SearchItemDataModel> {
  /**
   * Implementers supply only this; the overrides below unwrap the model's entity.
   */
  fun didSelect(item: AppPageSectionItemEntity, play: Boolean)

  override fun didSelect(cell: SearchCell, item: SearchItemDataModel, position: Int) {
    didSelect(item.item, true)
  }

  override fun longPressDidSelect(cell: SearchCell, item: SearchItemDataModel, position: Int) {
    didSelect(item.item, false)
  }
}
