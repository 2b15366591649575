/*
 * Shows a centred error with an icon, a title, a message and a Retry button; the only behaviour is
 * handing onRetryClick to the button. The title defaults to the R.string.error resource, resolved
 * during composition, so callers usually pass only the message and onRetryClick, as the preview
 * does. The retry label lambda at the end is a separate RowScope slot with its own text style.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import androidx.compose.foundation.layout.RowScope

/**
 * Error surface: an outlined error icon, a title and message pair in the
 * label / secondary label colours, and a pink Retry button.
 *
 * Defaults to the title `R.string.error` so a caller can drop the view in
 * with just a message string when there's no separate title to show.
 */
@Composable
fun ErrorStateView(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.error),
    message: String,
    onRetryClick: () -> Unit,
) {
    // The caller's modifier is applied first, then fillMaxSize and 32dp of padding, so the content
    // stays at least 32dp from each edge of whatever space the view receives.
    Box(modifier = modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The description is null because the title text already states the error. Only the
            // height is fixed, at 64dp, and the 16dp bottom padding spaces the icon from the
            // title.
            Icon(
                imageVector = Icons.Outlined.ErrorOutline,
                contentDescription = null,
                modifier = Modifier.padding(bottom = 16.dp).height(64.dp),
                tint = DwellColor.secondaryLabel.toColor(),
            )
            Text(
                text = title,
                color = DwellColor.label.toColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = heeboFamily(),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Centre alignment and a 20sp line height keep a message that wraps over several lines
            // balanced under the title.
            Text(
                text = message,
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 14.sp,
                fontFamily = heeboFamily(),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The view keeps no state of its own, so the caller must replace it once a retry
            // succeeds.
            Button(
                onClick = onRetryClick,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = DwellColor.dwellNewPink.toColor(),
                        contentColor = Color.White,
                    ),
            ) {
                // The label comes from R.string.retry, so it follows the app's localisation.
                Text(
                    text = stringResource(R.string.retry),
                    fontFamily = heeboFamily(),
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * The preview omits the title, so it shows the default error string.
 */
@Preview(showBackground = true)
@Composable
private fun MeErrorStateViewPreview() {
    ErrorStateView(
        message = "Something went wrong. Please try again.",
        onRetryClick = {},
    )
}

/**
 * Retry button label
 */
 val errorStateRetryLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.retry),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = heeboFamily()
    )
}
