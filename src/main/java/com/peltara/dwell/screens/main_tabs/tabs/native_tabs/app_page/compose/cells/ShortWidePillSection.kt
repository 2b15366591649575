/*
 * Renders an app-page section as a vertical stack of short, wide banner cards, each showing
 * artwork with its text laid over the bottom-left corner. ShortWidePillSection places the stack
 * under SectionContainer's header and routes taps to the callbacks. A card tap calls didSelect
 * with the item and its section, and the header's secondary action calls
 * sectionAdditionalActionTapped. ShortWidePillItem draws one card, and its subtitle and
 * sub-subtitle lines appear only when they are non-empty.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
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

private val DwellWhite = Color(0xFFFFFAFA)
private val WarmPink = Color(0xFFED5981)
private val InfoTextColor = Color(0xFF9A9A9A)

@Composable
private fun ShortWidePillItem(
    entity: AppPageSectionItemEntity,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The 4dp vertical padding sits outside the clip, so it spaces
    // cards apart without being rounded. The clip comes before clickable, so the press ripple
    // stays inside the rounded corners. aspectRatio(4f) sets the height to a quarter of the width:
    // a 320dp-wide card is 80dp tall, plus 8dp of outer padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .aspectRatio(4f),
        contentAlignment = Alignment.BottomStart
    ) {
        // matchParentSize sizes the image to the Box after the Box is measured, so the artwork
        // never changes the card's 4:1 size. Passing the same 8dp shape keeps the image corners in
        // line with the clip.
        AppPageSectionItemImage(
            modifier = Modifier.matchParentSize(),
            item = entity,
            artworkSize = ArtworkSize.LANDSCAPE,
            shape = RoundedCornerShape(8.dp)
        )

        // As the Box's only child without its own alignment, this column takes the Box's
        // BottomStart alignment and sits over the artwork's lower-left corner.
        Column(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and subtitle share one line. Both allow up to two lines, so long text can
            // wrap inside the row.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = entity.title.orEmpty(),
                    color = DwellWhite,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    maxLines = 2
                )

                // The spacer is inside the check, so a missing subtitle leaves no 16dp gap after
                // the title.
                if (!entity.subTitle.isNullOrEmpty()) {
                    Spacer(Modifier.width(16.dp))
                    Text(
                        text = entity.subTitle.orEmpty(),
                        color = WarmPink,
                        fontSize = 12.sp,
                        fontFamily = heeboFamily(),
                        maxLines = 2
                    )
                }
            }

            // The sub-subtitle goes under the title row and has no maxLines limit.
            if (!entity.subSubTitle.isNullOrEmpty()) {
                Text(
                    text = entity.subSubTitle.orEmpty(),
                    color = InfoTextColor,
                    fontSize = 13.sp,
                    fontFamily = heeboFamily()
                )
            }
        }
    }
}

@Composable
fun ShortWidePillSection(
    entity: AppPageSectionEntity,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    // The secondary action passes the whole section entity, not one item, to the callback.
    SectionContainer(
        modifier = modifier,
        title = entity.title,
        subtitle = entity.subTitle,
        secondaryActionTitle = entity.secondaryActionTitle,
        onSecondaryActionClick = { callbacks.sectionAdditionalActionTapped(entity) },
    ) {
        // Column is not lazy, so every item in the section is composed at once.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each card's click lambda captures both the item and its parent section, so didSelect
            // receives both.
            entity.items().forEach { item ->
                ShortWidePillItem(
                    entity = item,
                    onClick = { callbacks.didSelect(item, entity) }
                )
            }
        }
    }
}

@Preview
@Composable
private fun ShortWidePillSectionPreview() {
    // The second sample item has no subSubTitle, so the preview shows both branches of the
    // optional line.
    ShortWidePillSection(
        entity = AppPageSectionEntity(
            layout = "short_wide_pill",
            title = "Featured Collections"
        ).also { section ->
            section.items = listOf(
                AppPageSectionItemEntity(
                    sourceObjectType = "DwellSeries",
                    sourceObjectId = 1,
                    title = "Psalms of Comfort",
                    subTitle = "12 Passages",
                    subSubTitle = "Updated this week"
                ),
                AppPageSectionItemEntity(
                    sourceObjectType = "DwellSeries",
                    sourceObjectId = 2,
                    title = "The Gospel of John",
                    subTitle = "21 Chapters"
                ),
            )
        },
        callbacks = EmptyAppPageComposeCallbacks()
    )
}
