/*
 * Renders one stateless settings row with a title, an optional tag badge, optional secondary info
 * text, a check icon when active and an optional inset divider. The generic overload copies a
 * SettingsItem's title, active, info and tag into the string-based overload, which builds the
 * layout. Taps only call onClick, so the caller must change isActive and recompose for the check
 * to move.
 */
package com.peltara.dwell.screens.settings.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.SettingsItem
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Lets any SettingsItem subtype render directly; the item's fields map one-to-one onto the
 * overload below.
 */
@Composable
fun <T : SettingsItem> SettingsCheckmarkCell(
    item: T,
    showDivider: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SettingsCheckmarkCell(
        title = item.title,
        isActive = item.active,
        modifier = modifier,
        info = item.info,
        tag = item.tag,
        showDivider = showDivider,
        onClick = onClick
    )
}

@Composable
fun SettingsCheckmarkCell(
    title: String,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    info: String = "",
    tag: String? = null,
    showDivider: Boolean = true,
    onClick: () -> Unit
) {
    // The caller's modifier comes before fillMaxWidth and background, so its size or padding
    // constraints apply first, and the background covers both the row and the divider.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DwellColor.groupedCellBackground.toColor())
    ) {
        // clickable sits before padding, so the tap target and ripple span the whole padded row
        // and not just the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width left after the icon, so a long title wraps
            // instead of pushing the check off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title,
                        color = DwellColor.label.toColor(),
                        fontSize = 16.sp
                    )
                    // Both a null tag and an empty tag show no badge.
                    if (!tag.isNullOrEmpty()) {
                        SettingsTagBadge(
                            tag = tag,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
                // The default empty info omits the second line entirely, leaving a single-line
                // cell.
                if (info.isNotEmpty()) {
                    Text(
                        text = info,
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
            }
            // No space is reserved when inactive; the weighted text column simply takes the freed
            // width.
            if (isActive) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = stringResource(R.string.action_done),
                    tint = DwellColor.tint.toColor(),
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        // The 16dp start inset lines the separator up with the text's horizontal padding; pass
        // false for a group's last cell.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                color = DwellColor.tableViewSeparator.toColor(),
                thickness = 0.5.dp
            )
        }
    }
}
