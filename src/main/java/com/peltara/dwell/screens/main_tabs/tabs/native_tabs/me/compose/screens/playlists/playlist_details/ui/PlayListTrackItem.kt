package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Glide loading slot for a track image. It fills the whole box so the spinner stays centred
 * whatever size the image area has.
 */
val loadingIndicator: @Composable (BoxScope.(GlideImageState.Loading) -> Unit) = { loading ->

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        // A fixed 24dp spinner keeps the same size on every track row.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = DwellColor.dwellNewPink.toColor()
        )
    }
}

/*
 * Additional actions button icon
 */
val showMoreActionsIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.Default.MoreHoriz,
        contentDescription = "Show Additional Actions",
        tint = DwellColor.secondaryLabel.toColor(),
        modifier = Modifier
            .size(28.dp)
    )
}

/**
 * Shown when the Glide image fails to load. A play arrow in the label colour stands in for the
 * artwork.
 */
val failurePlayIcon: (@Composable (BoxScope.(GlideImageState.Failure) -> Unit)) = {
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = "Back",
        tint = DwellColor.label.toColor()
    )
}
