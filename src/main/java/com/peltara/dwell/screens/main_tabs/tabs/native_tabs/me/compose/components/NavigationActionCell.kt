/*
 * Renders one row of a grouped settings list for a navigation action: a leading icon, a title, a
 * trailing arrow and, unless the row ends its section, a separator below it. The title comes from
 * the action's own display name when one is set, otherwise from a string resource picked by the
 * action's case; the icon is picked by the case alone. A tap anywhere in the padded row calls the
 * caller's onClick. Two previews show a single named group row and a stacked section whose last
 * row has no divider.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SettingsNavigationActionCell(
    modifier: Modifier = Modifier,
    action: NavigationActon,
    isLastInSection: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Resolved here, inside composition, because getNavigationTitle may call stringResource, which
    // only works in a composable context.
    val navigationTitle = getNavigationTitle(action)
    val navigationIcon = action.case.getNavigationIcon()
    // Every colour in the cell is read from DwellColor and converted with toColor, so the
    // background, tints, label and separator all come from that one source.
    val colors = DwellColor
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.groupedCellBackground.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // clickable comes before padding in the chain, so the tap area covers the padding as well
        // as the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this inner row all the width the arrow doesn't use, which keeps the
            // arrow at the far end even when the title is short.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The content description is null, so the icon adds no spoken label and
                // accessibility services rely on the title text next to it.
                Icon(
                    painter = painterResource(navigationIcon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colors.secondaryTint.toColor()
                )

                Spacer(modifier = Modifier.width(12.dp))

                Text(
                    text = navigationTitle,
                    color = colors.label.toColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily()
                )
            }

            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colors.secondaryTint.toColor()
            )
        }

        // Only rows that are not last in their section draw a divider, so a section never ends
        // with a separator line.
        if (!isLastInSection) {
            HorizontalDivider(
                modifier = Modifier,
                thickness = 1.dp,
                color = colors.tableViewSeparator.toColor()
            )
        }
    }
}

// Preview for SettingsNavigationActionCell
@Preview
@Composable
private fun SettingsNavigationActionCellGroupContentPreview() {
    SettingsNavigationActionCell(
        action = NavigationActon(case = NavigationCase.OPEN_GROUP_CONTENT).apply {
            // The name is set after construction through apply; because it is non-empty,
            // getNavigationTitle returns it directly instead of a resource string.
            displayName = "My Church Group"
        },
        isLastInSection = true,
        onClick = {}
    )
}

@Preview
@Composable
private fun SettingsNavigationActionCellPreview() {
    Column {
        SettingsNavigationActionCell(
            action = NavigationActon(case = NavigationCase.SHOW_FAIVORITES),
            isLastInSection = false,
            onClick = {}
        )

        SettingsNavigationActionCell(
            action = NavigationActon(case = NavigationCase.SHOW_DOWNLOADS),
            isLastInSection = false,
            onClick = {}
        )

        SettingsNavigationActionCell(
            action = NavigationActon(case = NavigationCase.SHOW_MY_PLAYLIST),
            isLastInSection = false,
            onClick = {}
        )

        SettingsNavigationActionCell(
            action = NavigationActon(case = NavigationCase.SHOW_MY_PALNS),
            isLastInSection = false,
            onClick = {}
        )

        // This last row passes true, so the stacked preview ends without a divider under it.
        SettingsNavigationActionCell(
            action = NavigationActon(case = NavigationCase.SHOW_QUEUE),
            isLastInSection = true,
            onClick = {}
        )
    }
}

// Helper function to get navigation icon
private fun NavigationCase.getNavigationIcon(): Int {
    // Maps each listed case to its drawable; any other case gets the ic_double_arrow drawable, so
    // an unlisted case still shows an icon.
    return when (this) {
        NavigationCase.SHOW_MY_PALNS -> R.drawable.ic_show_plan_action
        NavigationCase.SHOW_DOWNLOADS -> R.drawable.ic_download_action
        NavigationCase.SHOW_QUEUE -> R.drawable.ic_queue_action
        NavigationCase.SHOW_FAIVORITES -> R.drawable.ic_star_outline
        NavigationCase.SHOW_MY_PLAYLIST -> R.drawable.ic_show_playlist_action
        NavigationCase.OPEN_GROUP_CONTENT -> R.drawable.ic_groups
        else -> R.drawable.ic_double_arrow
    }
}

// Helper function to get navigation title
@Composable
private fun getNavigationTitle(action: NavigationActon): String {
    // A non-empty displayName wins for every case; for example, "My Church Group" is shown exactly
    // as set. Only an empty name falls through to the per-case lookup, where an unlisted case
    // yields an empty title.
    return if (action.displayName.isNotEmpty()) action.displayName
    else when (action.case) {
        NavigationCase.SHOW_MY_PALNS -> stringResource(R.string.title_my_plans)
        NavigationCase.SHOW_DOWNLOADS -> stringResource(R.string.title_my_downloads)
        NavigationCase.SHOW_QUEUE -> stringResource(R.string.title_my_queue)
        NavigationCase.SHOW_FAIVORITES -> stringResource(R.string.title_my_favorites)
        NavigationCase.SHOW_MY_PLAYLIST -> stringResource(R.string.title_my_playlists)
        // This branch is reached only when displayName is empty, so it returns the fixed text
        // "Group Content".
        NavigationCase.OPEN_GROUP_CONTENT -> action.displayName.ifEmpty { "Group Content" }
        else -> ""
    }
}
