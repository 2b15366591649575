/*
 * Draws one fixed-width Up Next card for the personalized home feed from an UpNextDataModel. The
 * item's lock state, completion, artwork, content-tip kind, background tone and text colors are
 * all worked out first and cached per item. The layout is a square artwork area with overlays,
 * then a text column, then an action row. Every tap, long press and button press goes to
 * AppPageComposeCallbacks, so the card holds no state of its own beyond these cached values. Two
 * previews render it against the app background with empty callbacks.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.parseColorSafe
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.contentTipKind
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.ContentTipKind
import com.peltara.dwell.screens.onboarding.initial_screen.compose.dmMonoFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

// Fixed card width; the square artwork spans it.
private val CardWidth = 232.dp
/**
 * Corner radius for the clip on the outer Box. The clip comes before the background and click
 * modifiers, so both the tone fill and the press ripple get rounded corners.
 */
private val CardCorner = 10.dp

/**
 * Up Next card: square artwork that fades into the card's background tone, followed by a date line,
 * the title, the subtitle and a row with the play pill (or a check once the day is completed) and a
 * More button.
 *
 * Locked plans show a lock icon over the artwork that opens the unlock dialog; with [showInfoBadge],
 * cards that have a content-tip kind also show an info badge that opens the tip. Completed cards are
 * drawn at half opacity.
 */
@Composable
fun UpNextHomeCard(
    item: UpNextDataModel,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
    showInfoBadge: Boolean = false,
) {
    // Read once here so that the lock check below can skip UserState entirely when rendering in a
    // preview.
    val inspectionMode = LocalInspectionMode.current
    // Previews always render as unlocked.
    val isLocked = remember(item) { !inspectionMode && !UserState.isUnLocked(item) }
    // Values cached with remember(item) are computed again only when a new item that is not equal
    // to the old one is passed in.
    val isCompleted = remember(item) { item.dayCompleted() }
    val artworkUrl = remember(item) { item.artworkUrl(ArtworkSize.TILE) }
    // A null kind means the card gets no brand color override and never shows the info badge.
    val contentKind = remember(item) { item.contentTipKind() }
    // Content-tip kinds use a fixed brand color; other plans use their primary color, falling back
    // to dark gray when it is missing or transparent.
    val backgroundTone = remember(item, contentKind) {
        // For example, DWELL_NIGHTLY always takes its override. A plan with no kind whose primary
        // color parses to Color.Transparent skips the middle step and lands on the fallback.
        contentKind?.let { cardBackgroundOverride(it) }
            ?: parseColorSafe(item.primaryColor()).takeIf { it != Color.Transparent }
            ?: Color(0xFF2A2A2A)
    }
    // Both text colors depend only on the resolved tone, so they are cached on it rather than on
    // the item.
    val primaryTextColor = remember(backgroundTone) { primaryTextColorFor(backgroundTone) }
    val secondaryTextColor = remember(backgroundTone) { secondaryTextColorFor(backgroundTone) }
    val dateLine = remember(item) { item.cardDateLabel() }

    // For a completed item titled "Dwell Daily" with subtitle "Overcoming Anxiety Through
    // Thanksgiving" and duration "12m", this builds "Completed, Dwell Daily, Overcoming Anxiety
    // Through Thanksgiving, 12m". A blank subtitle or duration is left out, so no empty ", "
    // segment appears.
    val cardContentDescription = remember(item, isCompleted) {
        buildString {
            if (isCompleted) append("Completed, ")
            append(item.title())
            item.subTitle().takeIf { it.isNotBlank() }?.let { append(", $it") }
            item.duration().takeIf { it.isNotBlank() }?.let { append(", $it") }
        }
    }

    // Long press opens the additional-options sheet.
    val openAdditionalOptions = remember(callbacks, item) { { callbacks.showAdditionalOptions(item) } }
    // A tap shows the content tip when there is one, otherwise it opens the listening plan.
    val onCardClick = remember(callbacks, item) {
        {
            // maybeShowContentTip returns true when it handled the tap. Only a false result falls
            // through to opening the plan.
            if (!callbacks.maybeShowContentTip(item)) {
                callbacks.showListeningPlan(item, true)
            }
        }
    }

    // The caller's modifier is applied first, so it cannot override the fixed width. The semantics
    // call gives the whole card the single description built above.
    Box(
        modifier = modifier
            .width(CardWidth)
            .clip(RoundedCornerShape(CardCorner))
            .background(backgroundTone)
            .combinedClickable(
                onLongClick = openAdditionalOptions,
                onClick = onCardClick,
            )
            .semantics { contentDescription = cardContentDescription },
    ) {
        // The alpha sits on the inner Column, so a completed card's content dims to half. The
        // outer Box background still paints the tone at full strength around it.
        Column(modifier = Modifier.fillMaxWidth().alpha(if (isCompleted) 0.5f else 1f)) {
            // fillMaxWidth with aspectRatio(1f) makes this box CardWidth by CardWidth, i.e. 232dp
            // square.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(backgroundTone),
            ) {
                // The artwork is drawn over a box already filled with the tone, and the gradient
                // overlay is drawn on top of it.
                FadingGlideArtwork(artworkUrl, Modifier.fillMaxSize())
                // Fades the artwork into the background tone towards the bottom.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                0f to Color.Transparent,
                                0.5f to backgroundTone.copy(alpha = 0.35f),
                                1f to backgroundTone,
                            ),
                        ),
                )

                // The lock icon carries its own clickable, so a tap on it opens the unlock dialog
                // instead of the card's tap handler.
                if (!isLocked) {
                    // Nothing to show for unlocked plans.
                } else {
                    // Color.Unspecified leaves the drawable's own colors untinted.
                    Icon(
                        painter = painterResource(R.drawable.star_icon),
                        contentDescription = "Locked content, tap to unlock",
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                            .size(20.dp)
                            .clickable(onClick = { callbacks.showUnlockDialog() }),
                        tint = Color.Unspecified,
                    )
                }

                // The badge needs both the caller's flag and a content-tip kind. Its click ignores
                // the Boolean from maybeShowContentTip, so unlike a card tap it never falls back
                // to opening the plan.
                if (showInfoBadge && contentKind != null) {
                    InfoBadge(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp),
                        onClick = { callbacks.maybeShowContentTip(item) },
                    )
                }
            }

            // Only the text and action area gets horizontal and bottom padding, which keeps the
            // artwork edge to edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // The date line is kept to exactly one line, so it never pushes the title down.
                Text(
                    text = dateLine,
                    color = secondaryTextColor,
                    fontSize = 10.sp,
                    fontFamily = dmMonoFamily(),
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    minLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(4.dp))
                // The title is cut with an ellipsis after one line, so long plan names do not
                // change the card's height.
                Text(
                    text = item.title(),
                    color = primaryTextColor,
                    fontSize = 15.sp,
                    fontFamily = heeboFamily(),
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    minLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // minLines = 2 reserves two lines even for a short or empty subtitle. The action
                // row then sits at the same height on every card in a row.
                Text(
                    text = item.subTitle(),
                    color = secondaryTextColor,
                    fontSize = 12.sp,
                    fontFamily = heeboFamily(),
                    lineHeight = 14.sp,
                    maxLines = 2,
                    minLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A completed day shows a check in place of the play pill, so the row offers
                    // no play action.
                    if (isCompleted) {
                        Icon(
                            painter = painterResource(R.drawable.ic_check_circle),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = primaryTextColor,
                        )
                    } else {
                        // weight(1f, fill = false) lets the pill shrink when space is tight
                        // without stretching it. The weighted Spacer that follows takes the
                        // leftover width and pushes the More button to the end.
                        UpNextPlayPill(
                            duration = item.duration(),
                            onClick = { callbacks.playListeningPlan(item) },
                            modifier = Modifier.weight(1f, fill = false),
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))

                    // The More button reuses the long-press handler, so both gestures open the
                    // same options sheet.
                    IconButton(
                        onClick = openAdditionalOptions,
                        modifier = Modifier.size(28.dp),
                    ) {
                        // The description includes the title so screen readers can tell apart the
                        // More buttons of neighboring cards.
                        Icon(
                            painter = painterResource(R.drawable.ic_more_horiz_32dp),
                            contentDescription = "More options for ${item.title()}",
                            modifier = Modifier.size(24.dp),
                            tint = secondaryTextColor,
                        )
                    }
                }
            }
        }
    }
}

/** Fixed brand background color for each content-tip kind. */
private fun cardBackgroundOverride(kind: ContentTipKind): Color = when (kind) {
    // The when has no else branch, so adding a ContentTipKind value stops compilation until it
    // gets a color here.
    ContentTipKind.DWELL_DAILY -> Color(0xFF2D3E2C)
    ContentTipKind.DWELL_NIGHTLY -> Color(0xFF0F1320)
    ContentTipKind.VERSE_OF_THE_DAY -> Color(0xFF2A2520)
}

/** Small circular "i" badge that opens the content tip. */
@Composable
private fun InfoBadge(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The badge is a 22dp circle filled with the app tint color, and its whole area is the tap
    // target.
    Box(
        modifier = modifier
            .size(22.dp)
            .clip(CircleShape)
            .background(DwellColor.tint.toColor())
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The white "i" is centered by the Box's contentAlignment.
        Text(
            text = "i",
            color = Color.White,
            fontSize = 13.sp,
            fontFamily = heeboFamily(),
            fontWeight = FontWeight.Bold,
        )
    }
}

// ---- Previews ----

@Preview
@Composable
private fun UpNextHomeCardPreview() {
    // The preview runs in inspection mode, so the card is drawn unlocked. The badge appears only
    // if this model yields a content-tip kind.
    Box(
        modifier = Modifier
            .background(DwellColor.background.toColor())
            .padding(16.dp),
    ) {
        UpNextHomeCard(
            item = PreviewUpNextCardModel(
                1L,
                "Dwell Daily",
                "Day 7 of 30 — Romans Deep Dive",
                "12m",
                "Today",
            ),
            callbacks = EmptyAppPageComposeCallbacks(),
            showInfoBadge = true,
        )
    }
}

@Preview
@Composable
private fun UpNextHomeCardCompletedPreview() {
    // This uses the same backdrop and empty callbacks as the first preview. Here showInfoBadge
    // keeps its default of false, so no badge is drawn.
    Box(
        modifier = Modifier
            .background(DwellColor.background.toColor())
            .padding(16.dp),
    ) {
        UpNextHomeCard(
            item = PreviewUpNextCardModel(
                2L,
                "Dwell Daily",
                "Overcoming Anxiety Through Thanksgiving",
                "12m",
                "Today",
                true,
            ),
            callbacks = EmptyAppPageComposeCallbacks(),
        )
    }
}
