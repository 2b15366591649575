package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * 'Add new track' button  icon
 */
val addNewTrackIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Outlined.Add,
        contentDescription = stringResource(id = R.string.add_new_track),
        tint = DwellColor.label.toColor(),
        modifier = Modifier
            .size(36.dp)
    )
}
