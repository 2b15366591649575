/*
 * Renders an app-page section as a vertical list of tappable rows inside SectionContainer, which
 * supplies the section title, subtitle and optional secondary action. The header action reports
 * the whole section through callbacks.sectionAdditionalActionTapped. Each row reports its item
 * together with the owning section through callbacks.didSelect. Row and chevron share one handler,
 * so tapping either gives the same result. Thin separators go only between neighbouring rows, and
 * a preview builds a sample section with three rows.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.SectionContainer
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/** Vertical list of tappable rows: title + optional subtitle + trailing icon button. */
@Composable
fun LinkListSection(
    entity: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    // The list is read once, so the divider check and the loop both use the same snapshot of
    // items.
    val items = entity.items()
    SectionContainer(
        modifier = modifier,
        title = entity.title,
        subtitle = entity.subTitle,
        secondaryActionTitle = entity.secondaryActionTitle,
        onSecondaryActionClick = { callbacks.sectionAdditionalActionTapped(entity) },
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // An empty list draws no rows and no dividers, leaving only the container header.
            items.forEachIndexed { index, item ->
                LinkListItem(item = item, onClick = { callbacks.didSelect(item, entity) })
                // Dividers go only between rows: with 3 items, indices 0 and 1 get one and index 2
                // does not, so two lines appear. A single item gets none.
                if (index < items.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = DwellColor.tableViewSeparator.toColor(),
                    )
                }
            }
        }
    }
}

/**
 * Draws one row: a title and optional subtitle on the left and a chevron button on the right, both
 * calling onClick.
 */
@Composable
private fun LinkListItem(
    item: AppPageSectionItemEntity,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable sits before the horizontal padding, so the full row width is the tap target. The
    // 80dp minimum keeps rows without a subtitle as tall as rows with one.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 80.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text whatever width the 48dp button leaves. Long titles wrap within
        // that space instead of pushing the chevron off the row.
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 8.dp)) {
            // A null title becomes empty text, so the row is still drawn and can still be tapped.
            Text(
                text = item.title.orEmpty(),
                color = DwellColor.label.toColor(),
                fontSize = 17.sp,
                fontFamily = heeboFamily(),
                maxLines = 2,
            )
            // Null or empty subtitles are skipped entirely, which also drops the 6dp top gap.
            item.subTitle?.takeIf { it.isNotEmpty() }?.let { sub ->
                Text(
                    text = sub,
                    color = WarmPink,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    modifier = Modifier.padding(top = 6.dp),
                )
            }
        }
        // The end padding is applied inside the 48dp size, so the chevron sits left of the row's
        // right edge.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(48.dp)
                .padding(end = 14.dp),
        ) {
            Icon(
                imageVector = Icons.Rounded.ChevronRight,
                contentDescription = null,
                tint = DwellColor.label.toColor(),
            )
        }
    }
}

/** Warm-pink subtitle tint. */
private val WarmPink = Color(0xFFED5981)

/**
 * The sample section has three items, which shows two dividers and both subtitle and title text.
 */
@Preview
@Composable
private fun LinkListSectionPreview() {
    LinkListSection(
        entity = AppPageSectionEntity(layout = "link_list", title = "Explore More").apply {
            items = listOf(
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 1, title = "Browse All Series", subTitle = "42 series available"),
                AppPageSectionItemEntity(sourceObjectType = "Playlist", sourceObjectId = 2, title = "Curated Playlists", subTitle = "Hand-picked collections"),
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 3, title = "Listening Plans", subTitle = "Guided journeys"),
            )
        },
        callbacks = EmptyAppPageComposeCallbacks(),
    )
}
