/*
 * Renders small, pill-shaped rows that combine an icon and a label, laid out in a horizontally
 * scrolling strip. HorizontalMiniPills takes a list of section items and emits one
 * MiniPillWithIcon per item. It hands each pill the same callback, so a tap reports the tapped
 * entity back to the caller. MiniPillWithIcon takes its icon and text from the entity and its
 * colors from the DwellColor theme. PillWithIcon instead draws a PillItem with hard-coded colors
 * and takes no tap handler.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.mini_pill

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.ListAlt
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.utils.compose.IconMapper
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Fixed title and icon pairs in display order, in the shape that PillWithIcon consumes.
 */
val pillItems = listOf(
    PillItem("Calendar", Icons.Filled.CalendarToday),
    PillItem("Article", Icons.Filled.Article),
    PillItem("Location", Icons.Filled.LocationOn),
    PillItem("Navigation", Icons.Filled.Navigation),
    PillItem("Home", Icons.Filled.ListAlt)
)

@Composable
fun HorizontalMiniPills(
    items: List<AppPageSectionItemEntity>,
    callback: (AppPageSectionItemEntity) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 0.dp)
    ) {
        // Items are addressed by index with no key, so pills appear in list order and an empty
        // list renders an empty row.
        items(items.size) { index ->
            MiniPillWithIcon(items[index], callback)
        }
    }
}


@Composable
fun MiniPillWithIcon(item: AppPageSectionItemEntity, callback: (AppPageSectionItemEntity) -> Unit) {
    // Modifier order matters here: clickable comes first, so the tap area includes the outer 4/8
    // dp padding. That padding sits outside the background, leaving a transparent gap between
    // pills. The inner 12/8 dp padding spaces the content inside the rounded fill.
    Row(
        modifier = Modifier
            .clickable { callback(item) }
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .background(color = DwellColor.groupedCellBackground.toColor(), shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = IconMapper.INSTANCE.getFilledIconByName(item.symbols?.materialSymbolName),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = DwellColor.label.toColor()
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = item.title ?: "",
            color = DwellColor.label.toColor(),
            fontSize = 16.sp
        )
    }
}

@Composable
fun PillWithIcon(pillItem: PillItem) {
    // Same layering as MiniPillWithIcon but with no clickable, so this pill does not respond to
    // taps.
    Row(
        modifier = Modifier
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .background(color = Color(0xFF6200EE), shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = pillItem.icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Color.White
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = pillItem.title,
            color = Color.White,
            fontSize = 14.sp
        )
    }
}
