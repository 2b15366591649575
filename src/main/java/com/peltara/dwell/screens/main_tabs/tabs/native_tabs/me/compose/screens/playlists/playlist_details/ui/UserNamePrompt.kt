package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Empty slot content. The dialog shows no icon.
 */
val iconDialog: (@Composable () -> Unit) = {

}

/**
 * RowScope receiver lets this be passed as a button's row content.
 */
val cancelButtonText: (@Composable RowScope.() -> Unit) = {
    Text(
        text = "Cancel",
        color = DwellColor.label.toColor(),
        fontSize = 16.sp
    )
}

/**
 * Same 16sp label styling as the cancel text, so both dialog buttons match.
 */
val saveButtonText: (@Composable RowScope.() -> Unit) = {
    Text(
        text = "Save",
        color = DwellColor.label.toColor(),
        fontSize = 16.sp
    )
}
