/*
 * Shows a full-screen error state for container details: a navigation header with a back action
 * sits above a centered block holding a fixed failure heading, the caller's error message and a
 * retry button. The back and retry callbacks are passed in by the caller, and the retry callback
 * may be absent. All colors come from DwellColor theme values turned into Compose colors with
 * toColor.
 */
package com.peltara.dwell.screens.custom_views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.ext.dwellNewPinkColors
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun ContainerDetailsErrorScreen(
    errorMsg: String,
    onBackClick: () -> Unit,
    retryAction: (() -> Unit)? = null
) {
    // The Box paints the theme background across the whole screen, so the header and the message
    // area share one backdrop.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxHeight()
            .background(DwellColor.background.toColor()),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's title is always the generic error string, and its back click just
            // forwards to onBackClick.
            NavHeader(
                title = stringResource(id = R.string.error),
                background = ShowCaseBackground.RegularBG, onBackClick = { onBackClick() }
            )
            // weight(1f) gives this column all the height left below the header, so the centered
            // arrangement places the message in the middle of that leftover space rather than the
            // whole screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.something_went_wrong),
                    color = DwellColor.label.toColor(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Default,
                )
                Spacer(modifier = Modifier.size(8.dp))
                // errorMsg is shown exactly as given, in smaller secondary-colored text under the
                // fixed heading.
                Text(
                    text = errorMsg,
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default,
                )
                Spacer(modifier = Modifier.size(16.dp))
                // The button is always shown; it does nothing when no retry action is given
                Button(onClick = {
                    retryAction?.invoke()
                }, colors = ButtonDefaults.dwellNewPinkColors()){
                    // The button label comes from the retry string resource, whether or not a
                    // retry action was supplied.
                    Text(text = stringResource(R.string.retry))
                }
            }
        }
    }
}
