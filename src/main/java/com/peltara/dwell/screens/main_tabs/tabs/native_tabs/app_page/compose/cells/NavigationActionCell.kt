/*
 * Draws one tappable row of a navigation list: an icon picked by the action's case, a one-line
 * title, and a trailing arrow button, with a thin divider under every row except the last one in
 * its chain. Tapping the row or the arrow button calls didSelectNavigationActions with the same
 * action. Two private helpers turn the action into an icon resource and a title. The title prefers
 * the action's own displayName over a per-case string. A preview stacks five cells and passes true
 * only for the last one, so the divider is dropped there.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageComposeCallbacks
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Colour of the ripple shown when the row is pressed.
 */
private val DwellWarmPink = Color(0xFFED5981)

// White at low alpha, drawn between cells.
private val SeparatorColor = Color(0x10FFFFFF)

@Composable
fun NavigationActionCell(
    acton: NavigationActon,
    lastItemInChain: Boolean,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    // Resolved on each composition. A non-empty displayName therefore shows up as soon as the
    // action changes.
    val title = resolveNavigationTitle(acton)
    val icon = resolveNavigationIcon(acton.case)

    // The Box lets the divider be laid over the bottom edge of the Row instead of adding height
    // below it.
    Box(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 56.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = DwellWarmPink),
                ) { callbacks.didSelectNavigationActions(acton) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The start padding is applied first, then the size, then the inner padding. This
            // leaves a 24dp glyph centred in a 48dp slot (48 - 2 × 12 = 24), 16dp in from the
            // row's start.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(48.dp)
                    .padding(12.dp),
                tint = DwellColor.secondaryTint.toColor(),
            )

            // weight(1f) gives the title all width left over by the two 48dp slots. That keeps the
            // arrow pinned to the end, and a long title is cut with an ellipsis on a single line.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = DwellColor.label.toColor(),
                fontSize = 17.sp,
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // A tap on this button is handled by its own onClick rather than the row's clickable.
            // That is why it repeats the same callback with the same action. Clipping a 48dp box
            // with 24dp corners makes its press area a circle.
            IconButton(
                onClick = { callbacks.didSelectNavigationActions(acton) },
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(48.dp)
                    .clip(RoundedCornerShape(24.dp)),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_double_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = DwellColor.secondaryTint.toColor(),
                )
            }
        }

        // The divider sits on the row's bottom edge, inset 16dp on each side. It is skipped for
        // the last item, so no line trails the list.
        if (!lastItemInChain) {
            HorizontalDivider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = SeparatorColor,
            )
        }
    }
}

/**
 * Maps each listed case to its drawable. Any other case falls back to the same double-arrow
 * drawable used by the trailing button.
 */
private fun resolveNavigationIcon(nc: NavigationCase): Int = when (nc) {
    NavigationCase.SHOW_MY_PALNS -> R.drawable.ic_show_plan_action
    NavigationCase.SHOW_DOWNLOADS -> R.drawable.ic_download_action
    NavigationCase.SHOW_QUEUE -> R.drawable.ic_queue_action
    NavigationCase.SHOW_FAIVORITES -> R.drawable.ic_star_outline
    NavigationCase.SHOW_MY_PLAYLIST -> R.drawable.ic_show_playlist_action
    NavigationCase.OPEN_GROUP_CONTENT -> R.drawable.ic_groups
    else -> R.drawable.ic_double_arrow
}

/**
 * Returns displayName when it has any characters. Otherwise it looks up a string resource by case,
 * and any unlisted case, OPEN_GROUP_CONTENT included, gets R.string.dash. An OPEN_GROUP_CONTENT
 * action with an empty displayName therefore shows the groups icon with that dash title.
 */
@Composable
private fun resolveNavigationTitle(acton: NavigationActon): String {
    if (acton.displayName.isNotEmpty()) return acton.displayName
    return stringResource(when (acton.case) {
        NavigationCase.SHOW_MY_PALNS -> R.string.title_my_plans
        NavigationCase.SHOW_DOWNLOADS -> R.string.title_my_downloads
        NavigationCase.SHOW_QUEUE -> R.string.title_my_queue
        NavigationCase.SHOW_FAIVORITES -> R.string.title_my_favorites
        NavigationCase.SHOW_MY_PLAYLIST -> R.string.title_my_playlists
        else -> R.string.dash
    })
}

/**
 * Five cells built from the case alone, so each title comes from the string-resource branch
 * whenever displayName is empty.
 */
@Preview(showBackground = true)
@Composable
private fun NavigationActionCellPreview() {
    val callbacks = EmptyAppPageComposeCallbacks()

    Box() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NavigationActionCell(
                NavigationActon(case = NavigationCase.SHOW_FAIVORITES),
                false,
                callbacks,
            )

            NavigationActionCell(
                NavigationActon(case = NavigationCase.SHOW_DOWNLOADS),
                false,
                callbacks,
            )

            NavigationActionCell(
                NavigationActon(case = NavigationCase.SHOW_MY_PLAYLIST),
                false,
                callbacks,
            )

            NavigationActionCell(
                NavigationActon(case = NavigationCase.SHOW_MY_PALNS),
                false,
                callbacks,
            )

            // The only cell given true, so it is the only one drawn without a divider.
            NavigationActionCell(
                NavigationActon(case = NavigationCase.SHOW_QUEUE),
                true,
                callbacks,
            )
        }
    }
}
