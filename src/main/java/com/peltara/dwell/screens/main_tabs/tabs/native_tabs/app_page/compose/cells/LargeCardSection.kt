/*
 * Renders an app-page section as a two-column grid of tappable cards, each with a title beside a
 * small image. LargeCardSection wraps the grid in SectionContainer, splits the section's items
 * into pairs, and lays each pair out as a row of equal-width LargeCardItem cards. Taps on a card,
 * and on the section's secondary action, are passed on to the AppPageComposeCallbacks given by the
 * caller. Card and text colors are read from DwellColor while composing, so they follow the
 * current theme. A preview builds a five-item section with empty callbacks.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.AppPageSectionItemImage
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.SectionContainer
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.withAlpha
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors

@Composable
fun LargeCardSection(
    section: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
    lightMode: Boolean = false
) {
    // When lightMode is set, the secondary background goes on the caller's modifier, so it sits
    // behind both the header and the grid; otherwise the modifier passes through unchanged.
    val sectionModifier = if (lightMode) {
        modifier.background(DwellColor.secondaryBackground.toColor())
    } else {
        modifier
    }
    SectionContainer(
        modifier = sectionModifier,
        title = section.title,
        subtitle = section.subTitle,
        secondaryActionTitle = section.secondaryActionTitle,
        onSecondaryActionClick = { callbacks.sectionAdditionalActionTapped(section) }
    ) {
        // chunked(2) keeps item order and pairs neighbours; five items give rows of 2, 2 and 1,
        // and an empty item list gives no rows, so only the container and its header remain.
        val rows = section.items().chunked(2)
        Column(modifier = Modifier.fillMaxWidth()) {
            rows.forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    rowItems.forEach { item ->
                        LargeCardItem(
                            item = item,
                            onClick = { callbacks.didSelect(item, section) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // A lone last item gets a Spacer of equal weight beside it, so it takes half
                    // the row like every other card instead of stretching across the full width.
                    if (rowItems.size == 1) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
private fun LargeCardItem(
    item: AppPageSectionItemEntity,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Dark themes fill the card with black at 0.4 alpha, so the background shows through; other
    // themes use an opaque paper color.
    val containerColor = (if (DwellColor.isDarkTheme) AppColors.INSTANCE.black.withAlpha(0.4f) else AppColors.INSTANCE.paperExtraLight).toColor()
    // Padding is applied before height, so it lies outside the card's shape and forms the gap
    // between neighbouring cards; the card body is 86dp tall and each row takes 100dp in all.
    val itemModifier = modifier
        .padding(horizontal = 8.dp, vertical = 7.dp)
        .height(86.dp)
    val shape = RoundedCornerShape(6.dp)

    Card(
        onClick = onClick,
        modifier = itemModifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title takes whatever width the image leaves. A null title shows as empty text,
            // and long titles stop at four lines with an ellipsis.
            Text(
                text = item.title.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = 4.dp),
                color = DwellColor.label.toColor(),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
                maxLines = 4,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )

            // Unlike the vertically centered title, the image is pinned to the card's bottom edge
            // in a fixed 60dp box. ContentScale.Inside only shrinks artwork that is too large and
            // never enlarges small artwork.
            AppPageSectionItemImage(
                item = item,
                artworkSize = ArtworkSize.TILE,
                contentScale = ContentScale.Inside,
                shape = RoundedCornerShape(0.dp),
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(end = 10.dp)
                    .size(60.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LargeCardSectionPreview() {
    // Five items give an odd count, so the preview shows the half-width last row.
    val section = AppPageSectionEntity(layout = "large_card", title = "Explore More").apply {
        items = (
            listOf(
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 1L, title = "Old Testament Passages"),
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 2L, title = "New Testament Passages"),
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 3L, title = "Psalms & Proverbs"),
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 4L, title = "The Gospels"),
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 5L, title = "Letters of Paul")
            )
        )
    }
    LargeCardSection(section = section, callbacks = EmptyAppPageComposeCallbacks())
}
