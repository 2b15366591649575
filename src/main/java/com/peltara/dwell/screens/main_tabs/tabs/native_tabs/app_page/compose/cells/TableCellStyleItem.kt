/*
 * Draws one app-page section as a single table-style row, using only the section's first item: a
 * thumbnail, a title, an optional subtitle that may end with a duration, and an optional third
 * line. Taps, long presses and both star controls all call into the AppPageComposeCallbacks passed
 * in, so selection and navigation are decided outside this code. isUnlocked only moves the star: a
 * small clickable star before the title when locked, a trailing star button when unlocked.
 * lastItemInChain reduces the bottom padding and removes the divider, and two previews show both
 * states.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.AppPageSectionItemImage
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.SectionContainer
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

private val WarmPink = Color(0xFFED5981)
/**
 * Fixed gray for the third text line; unlike the other colors it does not come from DwellColor, so
 * it ignores the reader theme.
 */
private val SubSubTitleColor = Color(0xFFAAAAAA)

/**
 * Simple row with thumbnail, title, subtitle + optional action button
 * on the right when the item is unlocked.
 */
@Composable
fun TableCellStyleItem(
    section: AppPageSectionEntity,
    lastItemInChain: Boolean,
    isUnlocked: Boolean,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    // Only the first item is ever drawn, and any other items in the section are ignored; an empty
    // section returns before SectionContainer, so even the section header is not shown.
    val items = section.items()
    if (items.isEmpty()) return
    val predominantItem = items.first()
    // Keyed on the item, so the subtitle string is rebuilt only when a different first item
    // arrives, not on every recomposition.
    val subtitle = remember(predominantItem) { buildSubtitle(predominantItem) }

    // Header text and the secondary action belong to the section, so the secondary action reports
    // the whole section rather than an item.
    SectionContainer(
        modifier = modifier,
        title = section.title,
        subtitle = section.subTitle,
        secondaryActionTitle = section.secondaryActionTitle,
        onSecondaryActionClick = { callbacks.sectionAdditionalActionTapped(section) },
    ) {
        // Modifier order matters here: the horizontal 8dp padding comes before combinedClickable,
        // so it lies outside the touch area, while the top and bottom padding come after it and
        // sit inside the touch target. Bottom padding is 8dp for the last row and 16dp otherwise.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 64.dp)
                .padding(horizontal = 8.dp)
                .combinedClickable(
                    onLongClick = { callbacks.longPressSelect(predominantItem, section) },
                    onClick = { callbacks.didSelect(predominantItem, section) },
                )
                .padding(
                    top = 16.dp,
                    bottom = if (lastItemInChain) 8.dp else 16.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The padding is applied before size, so the image stays 48dp and the 8dp inset adds
            // to the row width, giving 56dp in all.
            AppPageSectionItemImage(
                item = predominantItem,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(48.dp)
                ,
                shape = RoundedCornerShape(4.dp),
            )

            // weight(1f) gives the text column whatever width the thumbnail and the optional
            // trailing button leave, so a long title wraps to its two lines instead of pushing the
            // button out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // When locked, the leading star has its own click handler that calls
                    // longPressSelect, so tapping the star does what a long press on the row does,
                    // not didSelect.
                    if (!isUnlocked) {
                        Icon(
                            painter = painterResource(R.drawable.star_icon),
                            contentDescription = null,
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .size(16.dp)
                                .padding(end = 4.dp)
                                .clickable { callbacks.longPressSelect(predominantItem, section) },
                        )
                    }
                    // A null title is drawn as an empty string, so the row keeps its layout.
                    Text(
                        text = predominantItem.title.orEmpty(),
                        color = DwellColor.label.toColor(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 2,
                        fontFamily = heeboFamily(),
                    )
                }
                // Both null and empty subtitles hide the line, so no blank 4dp gap is left.
                subtitle?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            text = it,
                            color = DwellColor.secondaryTint.toColor(),
                            fontSize = 13.sp,
                            maxLines = 1,
                            modifier = Modifier.padding(top = 4.dp),
                            fontFamily = heeboFamily(),
                        )
                    }
                }
                // Same null-or-empty rule as the subtitle, read straight from the item with no
                // suffix added.
                predominantItem.subSubTitle?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            text = it,
                            color = SubSubTitleColor,
                            fontSize = 13.sp,
                            maxLines = 1,
                            modifier = Modifier.padding(top = 4.dp),
                            fontFamily = heeboFamily(),
                        )
                    }
                }
            }

            // The 16dp end padding sits inside the 48dp size, so the icon gets a smaller area than
            // the button's full box.
            if (isUnlocked) {
                IconButton(
                    onClick = { callbacks.longPressSelect(predominantItem, section) },
                    modifier = Modifier
                        .size(48.dp)
                        .padding(end = 16.dp),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.star_icon),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                }
            }
        }
        // Dividers go only between rows, so the last row in a chain ends without a line.
        if (!lastItemInChain) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 8.dp),
                thickness = 1.dp,
                color = DwellColor.tableViewSeparator.toColor(),
            )
        }
    }
}

/**
 * Returns null when the item has no subTitle, so a duration alone never produces a subtitle. For
 * example, subTitle "12 tracks" with duration 3600 and a Playlist source type gives "12 tracks · "
 * followed by prettyDuration(3600).
 */
private fun buildSubtitle(entity: AppPageSectionItemEntity): String? {
    val base = entity.subTitle ?: return null
    return if (entity.duration > 0 && entity.sourceObjectType in listOf(
            SourceType.Playlist.value, SourceType.ListeningPlan.value
        )
    ) {
        "$base · ${prettyDuration(entity.duration)}"
    } else {
        // A duration of 0 or less, or any source type other than Playlist or ListeningPlan, keeps
        // the subtitle unchanged, for example "12 tracks".
        base
    }
}

@Preview(showBackground = true)
@Composable
private fun TableCellStyleItemPreview() {
    // Unlocked and not last: trailing star button, 16dp bottom padding and a divider, with an
    // empty section title.
    TableCellStyleItem(
        section = (AppPageSectionEntity(layout = "table_cells", title = "")).apply {
            items = listOf(
                AppPageSectionItemEntity(
                    sourceObjectType = "Playlist",
                    sourceObjectId = 1,
                    title = "Psalms for Sleep",
                    subTitle = "12 tracks",
                    duration = 3600f
                )
            )
        },
        isUnlocked = true,
        lastItemInChain = false,
        callbacks = EmptyAppPageComposeCallbacks(),
    )
}

@Preview(showBackground = true)
@Composable
private fun TableCellStyleItemLockedPreview() {
    // Locked and last in chain: leading star, 8dp bottom padding and no divider; with no duration
    // set, the subtitle shows as plain text.
    TableCellStyleItem(
        section = AppPageSectionEntity(layout = "table_cells", title = "Recommended").apply {
            items = listOf(
                AppPageSectionItemEntity(
                    sourceObjectType = "DwellSeries",
                    sourceObjectId = 2,
                    title = "The Book of Romans",
                    subTitle = "16 Chapters",
                )
            )
        },
        isUnlocked = false,
        lastItemInChain = true,
        callbacks = EmptyAppPageComposeCallbacks(),
    )
}
