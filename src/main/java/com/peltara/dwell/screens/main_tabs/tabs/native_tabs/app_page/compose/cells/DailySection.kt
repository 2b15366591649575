/*
 * Renders the daily item on the app page as a column with an optional section header above one
 * clickable card built from a DailyDataModel. DailySection decides whether the header appears and
 * hands the card to DailyDevotionCard. The card derives its styling from the model's series id,
 * track presence and primary color. It sends each of its three interactions to
 * AppPageComposeCallbacks.playDailyItem with a flag: true for a tap, and false for a long press or
 * the overflow button. A preview renders the section with sample data and empty callbacks.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreHoriz
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.parseColorSafe
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.dmMonoFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.platypiFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Daily section: optional header followed by the daily devotion card.
 *
 * Card layout:
 *   - Title + subtitle + listen-on on the left
 *   - Artwork (square, rounded when a listening plan track is present) on the right
 *   - Duration badge at bottom-left
 *   - 3-dots button top-right
 *   - When a listening plan track is present, extra space at the bottom
 *
 * The primary color fills the artwork area while the image loads.
 */
@Composable
fun DailySection(data: DailyDataModel, callbacks: AppPageComposeCallbacks, modifier: Modifier = Modifier) {
    // The header and the card stack vertically. The card is drawn even when there is no header.
    Column(modifier = modifier.fillMaxWidth()) {
        // Section header (if title present)
        data.sectionTitle.let { title ->
            if (!title.isNullOrEmpty()) {
                // The header is composed only when sectionTitle is both non-null and non-empty. A
                // null or empty title skips the subtitle as well, whatever its value.
                Column(
                    modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 8.dp),
                    ) {
                    Text(text = title, fontFamily = heeboFamily(), fontWeight = FontWeight.Medium, fontSize = 17.sp, color = DwellColor.label.toColor())
                    // The subtitle needs the same two checks as the title: a null subtitle is
                    // skipped by the safe call, and an empty one by isNotEmpty.
                    data.sectionSubtitle?.let { sub ->
                        if (sub.isNotEmpty()) Text(text = sub, fontFamily = heeboFamily(), fontSize = 11.sp, color = DwellColor.secondaryLabel.toColor(),
                        modifier = Modifier.padding(top = 1.dp))
                    }
                }
            }
        }

        // DailyDevotionCard
        DailyDevotionCard(data, callbacks)
    }
}

@Composable
private fun DailyDevotionCard(data: DailyDataModel, callbacks: AppPageComposeCallbacks, modifier: Modifier = Modifier) {
    // When experience is null the comparison is null == 16L, which is false, so the default fonts
    // and label color are used.
    val isKidsSeries = data.experience?.seriesId == 16L
    val hasTrack = data.listeningPlanTrack != null
    // A corner radius of 0.dp leaves the artwork clip square. Only a non-null listeningPlanTrack
    // rounds it.
    val artworkCorner = if (hasTrack) 12.dp else 0.dp

    // Keyed on primaryColor, so the string is parsed again only when that value changes, not on
    // every recomposition.
    val bgColor = remember(data.primaryColor) { parseColorSafe(data.primaryColor) }

    // Blank parts are left out along with their comma. For example, the title "Psalm 23", the
    // subtitle "A Psalm of David", a blank listenOn and the duration "4 min" give "Psalm 23, A
    // Psalm of David, 4 min".
    val a11yLabel = buildString {
        append(data.title)
        if (data.subTitle.isNotBlank()) append(", ${data.subTitle}")
        if (data.listenOn.isNotBlank()) append(", ${data.listenOn}")
        if (data.duration.isNotBlank()) append(", ${data.duration}")
    }

    // A tap calls playDailyItem(data, true) and a long press calls it with false. The whole card
    // carries the combined a11yLabel as its description.
    Card(modifier = modifier.fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .combinedClickable(onClick = { callbacks.playDailyItem(data, true) }, onLongClick = { callbacks.playDailyItem(data, false) })
            .semantics { contentDescription = a11yLabel },
            shape = RoundedCornerShape(8.dp), colors = CardDefaults.cardColors(containerColor = DwellColor.groupedCellBackground.toColor()),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)) {

        // The card body and the overflow button are overlaid in a Box, so the button sits over the
        // top-end corner instead of taking up a row.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Content column
            Column(modifier = Modifier.fillMaxWidth()
            .padding(start = 8.dp)) {
                // The title's font, weight and color all switch together on isKidsSeries. The
                // title is capped at three lines and then ellipsized.
                Text(text = data.title, fontFamily = if (isKidsSeries) platypiFamily() else selfModernFamily(),
                    fontWeight = if (isKidsSeries) FontWeight.Bold else FontWeight.Normal,
                    fontSize = 26.sp,
                    color = toColor(if (isKidsSeries) DwellColor.kidsLabel else DwellColor.label),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 20.dp, end = 24.dp),
                    maxLines = 3, overflow = TextOverflow.Ellipsis
                )

                Text(text = data.subTitle, fontFamily = heeboFamily(), fontSize = 16.sp,
                    color = DwellColor.secondaryLabel.toColor(),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp))

                // Shown in upper case, and limited to half of the column's width, so longer text
                // wraps inside that half.
                Text(text = data.listenOn.uppercase(), fontFamily = dmMonoFamily(), fontWeight = FontWeight.Light,
                    fontSize = 13.sp, color = DwellColor.secondaryLabel.toColor(),
                    modifier = Modifier.fillMaxWidth(0.5f)
                        .padding(start = 16.dp, top = 8.dp))

                // The artwork and the duration badge share this Box, so the badge overlays its
                // bottom-start corner while the artwork aligns to the end.
                Box(modifier = Modifier.fillMaxWidth()) {
                    // Artwork (40% width, square)
                    Box(modifier = Modifier.fillMaxWidth(0.4f).aspectRatio(1f)
                    .align(Alignment.CenterEnd)
                    .clip(RoundedCornerShape(artworkCorner))) {
                        // The artwork is 40% of the row's width, and aspectRatio(1f) makes its
                        // height match. ContentScale.Inside only shrinks images that are larger
                        // than the box and never enlarges smaller ones. Until the image loads, the
                        // loading slot fills the box with bgColor.
                        GlideImage(imageModel = { data.artworkUrl }, modifier = Modifier.fillMaxSize(),
                            requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
                            imageOptions = ImageOptions(contentScale = ContentScale.Inside, alignment = Alignment.Center),
                            loading = { Box(modifier = Modifier.fillMaxSize().background(bgColor)) }
                        )
                    }

                    // Duration badge
                    Card(modifier = Modifier.align(Alignment.BottomStart)
                        .padding(start = 16.dp, bottom = 16.dp), shape = RoundedCornerShape(4.dp),
                        colors = CardDefaults.cardColors(containerColor = DwellColor.background.toColor()),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)) {
                        // The badge uses zero elevation, so it sits flat on the outer card's
                        // surface.
                        Text(text = data.duration, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            fontSize = 12.sp, color = DwellColor.secondaryLabel.toColor())
                    }
                }

                // The extra 16.dp at the bottom is added only when a listening plan track is
                // present. It matches the rounded-artwork case.
                if (hasTrack) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // 3-dots button (top-right)
            IconButton(onClick = { callbacks.playDailyItem(data, false) },
                modifier = Modifier.align(Alignment.TopEnd)
                    .padding(end = 8.dp)
                    .size(48.dp)
                    .semantics { contentDescription = "More options for ${data.title}" }) {
                // The icon's own description is null because the enclosing IconButton already
                // carries "More options for" plus the title. This keeps the label from being
                // announced twice.
                Icon(imageVector = Icons.Rounded.MoreHoriz, contentDescription = null,
                    tint = DwellColor.secondaryLabel.toColor(), modifier = Modifier.size(22.dp))
            }
        }
    }
}

/**
 * Preview only. It uses EmptyAppPageComposeCallbacks, so the clicks in the preview call the empty
 * callbacks instead of real app handlers.
 */
@Preview(showBackground = true)
@Composable
private fun DailySectionPreview() {
    val track = AudioTracksContainer(1L, SourceType.ScriptureChapter.value, artworkPrimaryColor = "#4A90D9", title = "Psalm 23", subTitle = "A Psalm of David", subSubTitle = "", friendlyType = "Scripture")
    // The arguments are positional, so their order must follow DailyDataModel's constructor. The
    // sample gives both the header title and the header subtitle, so the header branch is
    // exercised.
    val dv = DailyDataModel(track, "Today's Listening", "Your daily scripture & devotional", "Psalm 23", "A Psalm of David", "Listen today", "4 min", "", "#4A90D9")
    DailySection(data = dv, callbacks = EmptyAppPageComposeCallbacks())
}
