/*
 * Draws one row of the plans list: an optional section header, then a fixed-height card with the
 * plan's artwork, its title, a one-line status subtitle and, for unfinished plans, a thin progress
 * bar. PlanItemCell reads every value it needs from the UpNextDataModel once per plan, remembers
 * it, and hands the artwork URL and parsed colour to PlanArtwork. parseColor turns the plan's hex
 * colour string into a Compose Color and falls back to a theme colour when the string is empty or
 * cannot be parsed. Taps and long presses on the card go straight to the caller's callbacks. The
 * preview rebuilds the same layout from fixed values.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import kotlin.ranges.coerceIn

/**
 * A single row in the plans list.
 *
 * Shows:
 *  - The plan artwork on a card tinted with the plan's primaryColor
 *  - Plan title (regular weight, 2 lines, ellipsis)
 *  - Subtitle: "Completed", the short listen text, the next-up subtitle or the plan subtitle
 *  - A linear progress bar at the bottom (4dp, if showProgress is true and the plan is not completed)
 */
@Composable
fun PlanItemCell(
    modifier: Modifier = Modifier,
    plan: UpNextDataModel,
    showHeader: Boolean = false,
    onClick: () -> Unit = {},
    onLongPress: () -> Unit = {}
) {
    // Each remember is keyed on plan, so these values are computed again only when a different
    // plan is passed in, not on every recomposition.
    val planArtUrl = remember(plan) { plan.planArtworkUrl(ArtworkSize.LANDSCAPE) }
    // parseColor never throws, so a missing or malformed primaryColor still yields a usable card
    // background.
    val bgColor = remember(plan) { parseColor(plan.primaryColor()) }
    // The branches are checked in order, so the first that matches wins: completion, then the
    // short listen text, then the next-up item's subtitle, then the plan's own subtitle.
    val subtitle = remember(plan) {
        when {
            // Completion takes priority, so a completed plan shows this text even when
            // shortListenOn is non-empty.
            plan.completed() -> "Completed"
            // An empty string counts as absent here and falls through to the next-up subtitle. If
            // nextUp() is null or its subTitle is null, the plan's subTitle is used instead.
            plan.shortListenOn().isNotEmpty() -> plan.shortListenOn()
            else -> plan.nextUp()?.subTitle ?: plan.subTitle()
        }
    }
    // Completed plans never get a bar, even when showProgress() is true. This flag also controls
    // the 4dp bottom padding on the content row.
    val showProgressBar = remember(plan) { plan.showProgress() && !plan.completed() }
    // progress() is treated as a percentage, for example 45 becomes 0.45. The fraction is not
    // clamped here, so 130 stays 1.3 until the indicator clamps it.
    val progressFraction = remember(plan) { (plan.progress() / 100f) }

    // The outer column paints the theme background across the full width, which also covers the
    // header area when the header is shown.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller decides whether this row carries the section title. When it does, the header
        // sits above the card and is part of the same clickable row item, but outside the card's
        // click area.
        if (showHeader) {
            Text(
                text = stringResource(R.string.title_active_Plans),
                modifier = Modifier
                    .padding(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 8.dp),
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                fontSize = 17.sp,
                letterSpacing = (-0.01).sp,
                color = DwellColor.label.toColor(),
            )
        }
        // ── Card ───────────────────────────────────────────────
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .defaultMinSize(minHeight = 80.dp)
                .combinedClickable(
                    onClick = onClick,
                    onLongClick = onLongPress                ),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = DwellColor.secondaryBackground.toColor()
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // The Box has a fixed 80dp height so the progress bar can be pinned to its bottom edge
            // over the row. The row's bottom padding equals the bar's 4dp height, so when the bar
            // is shown the centred content is laid out in the space above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
            ) {
                // ── Content row ────────────────────────────────────
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = if (showProgressBar) 4.dp else 0.dp
                        )
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Artwork card (colored background with image on top)
                    PlanArtwork(
                        artworkUrl = planArtUrl,
                        primaryColor = bgColor,
                        modifier = Modifier.padding(start = 11.dp)
                    )

                    // Text column
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Plan title
                        Text(
                            text = plan.planTitle(),
                            fontFamily = FontFamily(Font(R.font.roboto_regular)),
                            fontSize = 15.sp,
                            color = DwellColor.label.toColor(),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )

                        // Subtitle
                        Text(
                            text = subtitle,
                            fontFamily = FontFamily(Font(R.font.roboto_regular)),
                            fontSize = 12.sp,
                            color = DwellColor.secondaryLabel.toColor(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.padding(top = 3.dp)
                        )
                    }
                }

                // ── Progress bar at bottom ─────────────────────────
                if (showProgressBar) {
                    // The progress lambda reads the remembered fraction and clamps it to 0..1. A
                    // value of 1.3 draws a full bar and a negative value draws an empty one.
                    LinearProgressIndicator(
                        progress = { progressFraction.coerceIn(0f, 1f) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .align(Alignment.BottomCenter),
                        color = DwellColor.sliderMinTint.toColor(),
                        trackColor = DwellColor.sliderMaxTint.toColor(),
                        strokeCap = StrokeCap.Round,
                        gapSize = 0.dp,
                    )
                }
            }
        }
    }
}

/**
 * The 116×58 artwork area for a plan.
 * Background behind the image uses the plan's primaryColor.
 * The image itself is center-cropped to fill.
 */
@Composable
private fun PlanArtwork(
    artworkUrl: String,
    primaryColor: Color,
    modifier: Modifier = Modifier
) {
    // The square card is filled with the plan colour, which shows wherever the image draws
    // nothing, for example before it has loaded, since no placeholder is configured.
    Card(
        modifier = modifier
            .width(116.dp)
            .height(58.dp),
        shape = RoundedCornerShape(0.dp), // square corners
        colors = CardDefaults.cardColors(containerColor = primaryColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The image is sized to the same 116×58 as the card and cropped around its centre, so
        // artwork of any aspect ratio fills the slot without letterboxing. DiskCacheStrategy.ALL
        // tells Glide to keep both the original and the transformed image on disk.
        GlideImage(
            imageModel = { artworkUrl },
            modifier = Modifier
                .width(116.dp)
                .height(58.dp),
            imageOptions = ImageOptions(
                contentScale = ContentScale.Crop,
                alignment = Alignment.Center
            ),
            requestOptions = {
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            }
        )
    }
}

// ── Helpers ───────────────────────────────────────────────────────

/** Parse "#RRGGBB" to Compose Color, fallback to the secondary background color. */
private fun parseColor(hex: String): Color {
    // Color(Int) takes the ARGB integer that Android returns. "#426DCC" becomes an opaque colour,
    // and "#80426DCC" keeps its 0x80 alpha.
    return try {
        // An empty string skips parsing and goes straight to the fallback instead of relying on
        // the exception path.
        if (hex.isNotEmpty()) {
            // android.graphics.Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of colour
            // names. Any other input throws, which is caught below.
            Color(android.graphics.Color.parseColor(hex))
        } else {
            DwellColor.secondaryBackground.toColor()
        }
    } catch (e: Exception) {
        // A malformed value such as "blue-ish" or "#12345" lands here and gets the same fallback
        // as an empty string, so the row still renders.
        DwellColor.secondaryBackground.toColor()
    }
}

// ── Previews ─────────────────────────────────────────────────────

@Preview
@Composable
private fun PlanItemCellPreview() {
    // The preview copies the cell's layout with fixed colours and text instead of calling
    // PlanItemCell, so it shows no artwork, no progress bar and no DwellColor theme values.
    Column(modifier = Modifier.fillMaxWidth().background(Color(0xFF0F1A22))) {
        Text(
            text = "My Plans",
            modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 8.dp),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = (-0.01).sp,
        )
        // The first sample card shows an in-progress plan with a short title and a status
        // subtitle.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .defaultMinSize(minHeight = 80.dp),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF1A2733))
        ) {
            // The 80dp row matches the height of the real cell's Box, so spacing in the preview
            // matches the running screen.
            Row(
                modifier = Modifier.fillMaxWidth().height(80.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A plain coloured box fills the artwork's 116×58 slot with the same 11dp start
                // inset the real cell uses.
                Box(
                    modifier = Modifier
                        .padding(start = 11.dp)
                        .width(116.dp)
                        .height(58.dp)
                        .background(Color(0xFF426DCC))
                )
                // The weight gives the text column all the width left after the artwork, which is
                // where the real cell's title wraps and truncates.
                Column(modifier = Modifier.weight(1f).padding(start = 16.dp, end = 8.dp)) {
                    // Uses the same 2-line limit and ellipsis as the real title.
                    Text(
                        text = "Sample Plan",
                        color = Color.White,
                        fontSize = 15.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Uses the same single-line limit as the real subtitle, but without an
                    // ellipsis.
                    Text(
                        text = "Day 3 of 30",
                        color = Color.Gray,
                        fontSize = 12.sp,
                        maxLines = 1,
                        modifier = Modifier.padding(top = 3.dp)
                    )
                }
            }
        }
        // The second sample card shows a completed plan with a longer title, to check how the
        // title wraps onto two lines.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .defaultMinSize(minHeight = 80.dp),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF1A2733))
        ) {
            // Same 80dp row as the first sample, so the two cards line up.
            Row(
                modifier = Modifier.fillMaxWidth().height(80.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same artwork-slot box as the first sample.
                Box(
                    modifier = Modifier
                        .padding(start = 11.dp)
                        .width(116.dp)
                        .height(58.dp)
                        .background(Color(0xFF426DCC))
                )
                // Same weighted text column as the first sample.
                Column(modifier = Modifier.weight(1f).padding(start = 16.dp, end = 8.dp)) {
                    // This title is long enough to test the two-line limit at narrow preview
                    // widths.
                    Text(
                        text = "Another Sample Plan With A Longer Title",
                        color = Color.White,
                        fontSize = 15.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Shows the subtitle text the real cell uses once a plan is completed.
                    Text(
                        text = "Completed",
                        color = Color.Gray,
                        fontSize = 12.sp,
                        maxLines = 1,
                        modifier = Modifier.padding(top = 3.dp)
                    )
                }
            }
        }
    }
}
