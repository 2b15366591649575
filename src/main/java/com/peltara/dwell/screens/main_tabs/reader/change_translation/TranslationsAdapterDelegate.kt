/*
 * Narrows the generic table selection callback to translation picks: didSelect discards the cell
 * and position and forwards only the TranslationInfo. A separate hook handles the customize row.
 */
package com.peltara.dwell.screens.main_tabs.reader.change_translation

import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate

interface TranslationsAdapterDelegate :
    PlainTableDelegate<TranslationCell, TranslationInfo> {

    override fun didSelect(cell: TranslationCell, item: TranslationInfo, position: Int) = didSelectTranslation(item)

    fun didSelectTranslation(item: TranslationInfo)

    /** Tap on the advanced-settings row below the translations. */
    fun onCustomizeClick()

}
