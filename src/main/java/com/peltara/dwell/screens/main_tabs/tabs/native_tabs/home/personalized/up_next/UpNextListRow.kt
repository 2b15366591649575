/*
 * Renders one up-next list row from an UpNextDataModel and sends every gesture on it to the given
 * AppPageComposeCallbacks. Values taken from the model (lock state, completion, artwork URL,
 * background color, day label) are computed inside remember keyed on the model, so recomposing
 * with an equal model reuses them. Two flags drive the layout: the lock flag decides whether the
 * star overlay appears, and the completion flag decides the text alpha, the spoken prefix and
 * whether a check or a play pill is shown. Two previews draw the row with inert callbacks, one in
 * the normal state and one completed.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.up_next

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.FadingGlideArtwork
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.UpNextPlayPill
import com.peltara.dwell.screens.onboarding.initial_screen.compose.dmMonoFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Side length of the square artwork box; the row is at least this tall plus its 12dp top and
 * bottom padding, even when the text column is shorter.
 */
private val ThumbnailSize = 88.dp
/**
 * Corner radius for the clip that applies to both the background color and the artwork drawn
 * inside the box.
 */
private val ThumbnailCorner = 8.dp

/**
 * Up Next list row: artwork on the left, day label, title, subtitle and either a play pill
 * or a completed check in the middle, and a more-options button on the right.
 *
 * **States:**
 * - Locked: a star overlays the artwork top-left; tapping it shows the unlock dialog.
 * - Completed: the text column fades to 0.5 alpha; a check replaces the play pill.
 * - Normal: full alpha, play pill visible.
 */
@Composable
fun UpNextListRow(
    model: UpNextDataModel,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier
) {
    // True when the composable runs in a design-time preview rather than on a device.
    val inPreview = LocalInspectionMode.current
    // In a preview the row always counts as unlocked, so previews never show the star and never
    // consult UserState.
    val unlocked = remember(model) { inPreview || UserState.isUnLocked(model) }
    // Used three times below: the "Completed, " prefix in the spoken description, the 0.5 alpha on
    // the text column, and the choice between the check icon and the play pill.
    val dayCompleted = remember(model) { model.dayCompleted() }

    val artworkUrl = remember(model) { model.artworkUrl(ArtworkSize.TILE) }
    // Painted under the artwork inside the clipped box, so this color fills the thumbnail wherever
    // the artwork does not cover it.
    val bgColor = remember(model) { parseColorSafe(model.primaryColor()) }
    // Shown as the small monospaced first line of the text column.
    val day = remember(model) { model.cardDateLabel() }

    // combinedClickable comes before padding, so the padded edges also respond to taps and
    // long-presses.
    Row(
        modifier = modifier
            .fillMaxWidth()
            // Tap shows the listening plan (unless a content tip is shown
            // instead). Long-press opens the "more options" sheet.
            .combinedClickable(
                onClick = {
                    if (!callbacks.maybeShowContentTip(model)) {
                        // Runs only when maybeShowContentTip returns false, so a content tip takes
                        // priority over opening the plan.
                        callbacks.showListeningPlan(model, true)
                    }
                },
                onLongClick = { callbacks.showAdditionalOptions(model) }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            // TalkBack description for the whole row.
            .semantics {
                // Blank subtitle and duration are skipped so no stray commas are read aloud. For
                // example, a completed item titled "A" with subtitle "B" and a blank duration is
                // announced as "Completed, A, B".
                contentDescription = buildString {
                    if (dayCompleted) append("Completed, ")
                    append(model.title())
                    model.subTitle().takeIf { it.isNotBlank() }?.let { append(", $it") }
                    model.duration().takeIf { it.isNotBlank() }?.let { append(", $it") }
                }
            },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ── Artwork ────────────────────────────────────────────────────
        Box(
            modifier = Modifier
                .size(ThumbnailSize)
                .clip(RoundedCornerShape(ThumbnailCorner))
                .background(bgColor)
        ) {
            // Fills the whole box on top of the background color.
            FadingGlideArtwork(
                artworkUrl = artworkUrl,
                modifier = Modifier.fillMaxSize()
            )
            // Star in top-left of artwork when locked.
            // Tap shows the unlock dialog.
            if (!unlocked) {
                // Declared after the artwork so it draws above it. Color.Unspecified keeps the
                // drawable's own colors. The star's own clickable handles the tap, so tapping it
                // opens the unlock dialog and not the row's tap action.
                Icon(
                    painter = painterResource(R.drawable.star_icon),
                    contentDescription = "Locked content, tap to unlock",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp)
                        .size(16.dp)
                        .clickable { callbacks.showUnlockDialog() },
                    tint = Color.Unspecified
                )
            }
        }

        // ── Content column ────────────────────────────────────────────
        Column(
            modifier = Modifier
                .weight(1f)
                .alpha(if (dayCompleted) 0.5f else 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Day label, medium dmMono, secondaryLabel
            Text(
                text = day,
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = dmMonoFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Equal 2dp gaps separate the day label, title and subtitle.
            Spacer(modifier = Modifier.height(2.dp))

            // Title, medium heebo, label
            Text(
                text = model.title(),
                color = DwellColor.label.toColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(2.dp))

            // Subtitle, regular heebo, secondaryLabel
            Text(
                text = model.subTitle(),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 14.sp,
                fontFamily = heeboFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // A wider gap separates the text lines from the trailing check or pill.
            Spacer(modifier = Modifier.height(8.dp))

            // Completed indicator OR play pill
            if (dayCompleted) {
                // No content description is given because the row's semantics already start with
                // "Completed, ".
                Icon(
                    painter = painterResource(R.drawable.ic_check_circle),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = DwellColor.tint.toColor()
                )
            } else {
                // Tapping the pill starts playback directly, while a tap elsewhere on the row goes
                // through the content-tip check and then the listening plan.
                UpNextPlayPill(
                    duration = model.duration(),
                    onClick = { callbacks.playListeningPlan(model) },
                    containerColor = DwellColor.secondaryBackground.toColor()
                )
            }
        }

        // ── Horizontal ellipsis (always present) — discoverable affordance
        // that pairs with the long-press gesture on the row.
        IconButton(
            onClick = { callbacks.showAdditionalOptions(model) },
            modifier = Modifier.size(32.dp)
        ) {
            // Putting the title in the description gives each row's button a distinct spoken
            // label. The 28dp icon sits inside a 32dp button.
            Icon(
                painter = painterResource(R.drawable.ic_more_horiz_32dp),
                contentDescription = "More options for ${model.title()}",
                modifier = Modifier.size(28.dp),
                tint = DwellColor.secondaryTint.toColor()
            )
        }
    }
}

/**
 * Normal-state preview. Inspection mode forces the unlocked path, so no star appears.
 */
@Preview
@Composable
private fun UpNextListRowPreview() {
    // The background box lets the row be seen against the app's background color, since the row
    // draws no background of its own.
    Box(modifier = Modifier.background(DwellColor.background.toColor())) {
        UpNextListRow(
            model = PreviewUpNextRowModel(
                id = 1L,
                title = "Dwell Nightly",
                subTitle = "Sleep in Peace this Evening",
                duration = "8m",
                date = "TUE, NOV 25"
            ),
            callbacks = EmptyAppPageComposeCallbacks()
        )
    }
}

/**
 * Completed-state preview: the text column shows at half alpha and the check icon takes the place
 * of the play pill.
 */
@Preview
@Composable
private fun UpNextListRowCompletedPreview() {
    Box(modifier = Modifier.background(DwellColor.background.toColor())) {
        UpNextListRow(
            model = PreviewUpNextRowModel(
                id = 2L,
                title = "Dwell Daily",
                subTitle = "Overcoming Anxiety Through Thanksgiving",
                duration = "8m",
                date = "TUE, NOV 25",
                dayCompleted = true
            ),
            callbacks = EmptyAppPageComposeCallbacks()
        )
    }
}
