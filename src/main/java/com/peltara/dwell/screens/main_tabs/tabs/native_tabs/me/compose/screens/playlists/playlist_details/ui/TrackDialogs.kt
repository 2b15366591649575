/*
 * Holds a close icon slot for dialogs, drawn from a drawable resource and tinted with the theme's
 * secondary label color so it follows the current reader theme.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

val closeIcon: (@Composable () -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.close_notifictions_icon),
        contentDescription = "Close",
        tint = DwellColor.secondaryLabel.toColor()
    )
}
