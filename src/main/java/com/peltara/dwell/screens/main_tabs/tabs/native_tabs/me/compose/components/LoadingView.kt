/*
 * Draws two loading spinners in the app's theme colors: a full-size centered view with an optional
 * caption and optional themed backdrop, and a smaller inline spinner sized only by its caller's
 * modifier. Colors come from DwellColor values converted with toColor, and the caption uses
 * heeboFamily. Three previews show the variants with the preview background turned off.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Standard loading indicator for Compose screens.
 */
@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    message: String? = null,
    showBackground: Boolean = true
) {
    // The caller's modifier is extended, not replaced, so any padding or constraints it carries
    // apply before fillMaxSize. The themed background is added only when showBackground is true,
    // and the area stays transparent otherwise.
    val bgModifier = if (showBackground) {
        modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor())
    } else {
        modifier.fillMaxSize()
    }

    Box(
        modifier = bgModifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = DwellColor.dwellNewPink.toColor(),
                strokeWidth = 3.dp
            )

            // A null message adds neither spacer nor text, so the spinner sits alone at the
            // center. An empty string still adds the 16dp gap.
            if (message != null) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = message,
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 14.sp,
                    fontFamily = heeboFamily()
                )
            }
        }
    }
}

/**
 * Inline loading indicator that doesn't cover the full screen.
 */
@Composable
fun InlineLoadingIndicator(modifier: Modifier = Modifier) {
    // No fill is applied here, so the box wraps the 24dp spinner unless the caller's modifier
    // gives it more room.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = DwellColor.dwellNewPink.toColor(),
            strokeWidth = 2.dp
        )
    }
}

@Preview(showBackground = false)
@Composable
private fun LoadingViewPreview() {
    LoadingView()
}

@Preview(showBackground = false)
@Composable
private fun LoadingViewWithMessagePreview() {
    LoadingView(message = "Loading your content...")
}

@Preview(showBackground = false)
@Composable
private fun InlineLoadingIndicatorPreview() {
    InlineLoadingIndicator()
}
