/*
 * Renders the active plan section in Compose: a bold title from the data model, then a
 * horizontally scrolling row in which each up-next item becomes a fixed-width card that receives
 * the shared callbacks.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanSectionDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.UpNextHomeCard
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/** The user's active plans and series as a row of up-next cards under the section title. */
@Composable
fun ActiveListeningPlanSection(
    plan: ActivePlanSectionDataModel,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    // Vertical 8 dp padding surrounds the whole section, title and row together.
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            plan.title, color = DwellColor.label.toColor(), fontSize = 20.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
        // The row starts and ends 16 dp from the edge, matching the title's horizontal padding,
        // and keeps 12 dp between cards.
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Items are given without a key, so each card's state follows its position in the list
            // rather than the item.
            items(plan.upNextItems) { item ->
                UpNextHomeCard(item = item, callbacks = callbacks, modifier = Modifier.width(232.dp))
            }
        }
    }
}
