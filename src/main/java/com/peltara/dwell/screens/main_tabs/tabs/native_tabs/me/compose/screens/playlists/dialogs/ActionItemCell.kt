/*
 * Draws one tappable row of an action sheet for an AdditionalAction: an icon and a one-line title,
 * both picked by the two private lookup functions below, over the sheet background, with an
 * optional divider underneath. When isLocked is true, the action's icon is replaced by an untinted
 * star drawn at a smaller size, but the action's title is kept and onClick still fires. The caller
 * decides per row whether a divider follows through showSeparator.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun ActionItemCell(
    action: AdditionalAction,
    showSeparator: Boolean,
    isLocked: Boolean = false,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(DwellColor.sheetBackground.toColor())
    ) {
        // The whole 60dp row is the click target, so a tap anywhere across its width calls
        // onClick. The divider below is outside this Row and is not clickable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(24.dp))
            // A locked row always shows star_icon whatever the action is. getIconForAction is only
            // consulted for unlocked rows.
            val iconRes = if (isLocked) R.drawable.star_icon else getIconForAction(action)
            // Locked: 24dp with Color.Unspecified, so the star keeps its own drawable colours.
            // Unlocked: 32dp, tinted with secondaryTint. contentDescription is null, so the icon
            // itself carries no accessibility label.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(if (isLocked) 24.dp else 32.dp),
                tint = if (isLocked) Color.Unspecified else DwellColor.secondaryTint.toColor()
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The title is capped at one line and cut with an ellipsis if it does not fit the
            // width left after the icon and the two spacers.
            Text(
                text = getTitleForAction(action),
                color = DwellColor.label.toColor(),
                fontSize = 15.sp,
                fontFamily = heeboFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        if (showSeparator) {
            // The divider is inset 16dp on both sides and is 1dp thick. With showSeparator false,
            // the cell ends right at the bottom of the 60dp row.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = DwellColor.tableViewSeparator.toColor()
            )
        }
    }
}

/**
 * Maps an action to a drawable id. Any value not listed falls back to the add-to-playlist icon,
 * the same one SHOW_CONTAINER uses.
 */
private fun getIconForAction(action: AdditionalAction): Int {
    return when (action) {
        AdditionalAction.DELETE_PLAYLIST -> R.drawable.ic_delete_playlist
        AdditionalAction.ADD_TO_QUEUE -> R.drawable.ic_queue_action
        AdditionalAction.ADD_TO_DOWNLOADS -> R.drawable.ic_download_action
        AdditionalAction.REMOVE_FROM_DOWNLOADS -> R.drawable.ic_remove_download_action
        AdditionalAction.LISTEN -> R.drawable.ic_listen
        AdditionalAction.READ -> R.drawable.ic_read
        AdditionalAction.SHARE -> R.drawable.ic_share_action
        AdditionalAction.UNSHARE -> R.drawable.close_notifictions_icon
        AdditionalAction.SHOW_CONTAINER -> R.drawable.ic_add_to_playlist_action
        AdditionalAction.EDIT_PLAYLIST -> R.drawable.ic_edit
        else -> R.drawable.ic_add_to_playlist_action
    }
}

@Composable
private fun getTitleForAction(action: AdditionalAction): String {
    return when (action) {
        AdditionalAction.DELETE_PLAYLIST -> stringResource(R.string.remove_playlist)
        AdditionalAction.ADD_TO_QUEUE -> stringResource(R.string.action_add_to_queue)
        AdditionalAction.ADD_TO_DOWNLOADS -> stringResource(R.string.action_add_to_downloads)
        AdditionalAction.REMOVE_FROM_DOWNLOADS -> stringResource(R.string.action_remove_from_downloads)
        AdditionalAction.LISTEN -> stringResource(R.string.action_listen)
        AdditionalAction.READ -> stringResource(R.string.action_read)
        AdditionalAction.SHARE -> stringResource(R.string.action_share)
        AdditionalAction.UNSHARE -> stringResource(R.string.action_unshare)
        AdditionalAction.SHOW_CONTAINER -> stringResource(R.string.view_playlist)
        AdditionalAction.EDIT_PLAYLIST -> stringResource(R.string.action_edit)
        else -> ""
    }
}
