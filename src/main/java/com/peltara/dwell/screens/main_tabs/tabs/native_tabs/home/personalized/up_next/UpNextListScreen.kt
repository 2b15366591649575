/*
 * Shows the list in a lazy column on the theme background, drawing each model with UpNextListRow
 * and handing every row the same callbacks object.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.up_next

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The "Up Next" see-all list: one [UpNextListRow] per active plan or series, in the order given.
 */
@Composable
fun UpNextListScreen(
    list: List<UpNextDataModel>,
    callback: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier.background(DwellColor.background.toColor())) {
        // Rows are keyed by the identifier's string form, so a row keeps its state when the list
        // reorders. Two models with equal identifier strings would break the column, as keys must
        // be unique.
        items(list, key = { it.contentIdentifier().toString() }) { model ->
            UpNextListRow(model = model, callbacks = callback)
        }
    }
}
