/*
 * Draws placeholder screens shown while content loads, each centering a pink circular progress
 * indicator. One version keeps a navigation header above the spinner so the user can still go
 * back; the other shows only the spinner.
 */
package com.peltara.dwell.screens.custom_views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun ContainerDetailsLoadingScreen(title: String? = null, onBackClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxHeight()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title falls back to the localized loading string, and a back tap is forwarded to
        // onBackClick.
        NavHeader(
            title ?: stringResource(R.string.loading),
            ShowCaseBackground.RegularBG,
            { onBackClick() }
        )

        // weight(1f) gives this box all height left below the header, so the spinner centers in
        // that remaining area, not the whole screen.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = DwellColor.dwellNewPink.toColor())
        }
    }
}

@Composable
fun LoadingScreen() {
    // No background is set here, so whatever lies behind this box stays visible around the
    // spinner.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = DwellColor.dwellNewPink.toColor())
    }
}

/**
 * Only the header-less loading screen has a preview.
 */
@Preview
@Composable
private fun LoadingScreenPreview() {
    LoadingScreen()
}
