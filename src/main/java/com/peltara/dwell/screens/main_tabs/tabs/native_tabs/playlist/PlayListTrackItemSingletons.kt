package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist

import androidx.compose.runtime.Composable

// Sample track row; the playing and downloaded flags keep their defaults.
internal val trackItemPreviewContent: @Composable () -> Unit = {
    PlayListTrackItem(
        title = "The Beginning of Everything",
        duration = "23:15",
        clickListener = { },
    )
}
