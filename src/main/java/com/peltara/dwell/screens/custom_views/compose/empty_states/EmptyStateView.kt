package com.peltara.dwell.screens.custom_views.compose.empty_states

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.ext.dwellNewPinkColors
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Draws a full-screen placeholder on the theme background, centring an optional graphic, a bold
 * title, a secondary message and an optional button in one column. Pass at most one of icon,
 * painter or complexIcon, since only one is drawn.
 */
@Composable
fun EmptyStateView(
    title: String,
    message: String,
    icon: ImageVector? = null,
    painter: Painter? = null,
    complexIcon: (@Composable () -> Unit)? = null,
    actionTitle: String? = null,
    onActionClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first non-null source wins: icon beats painter, and complexIcon is drawn only when
        // both are null. If all three are null, no graphic appears, but the 16.dp gap below still
        // does, so the title sits slightly lower than true centre.
        when {
            icon != null -> {
                // Both vector and painter icons are sized to 48.dp and tinted pink, so they look
                // the same whichever is passed.
                Icon(
                    imageVector = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .size(48.dp),
                    tint = DwellColor.dwellNewPink.toColor()
                )
            }
            painter != null -> {
                Icon(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(48.dp),
                    tint = DwellColor.dwellNewPink.toColor()
                )
            }
            else -> {
                // The custom composable is drawn as given, with no size or tint applied, so it
                // controls its own look.
                complexIcon?.invoke()
            }
        }

        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = DwellColor.label.toColor(),
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = message,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = DwellColor.secondaryLabel.toColor(),
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )
        // This trailing gap is added even when no button follows.
        Spacer(modifier = Modifier.size(16.dp))

        // Only actionTitle decides whether the button shows. A title with a null onActionClick
        // still shows a button, but tapping it does nothing.
        if (actionTitle != null) {
            // Keyed on onActionClick, the wrapper lambda is kept across recompositions and rebuilt
            // only when a different callback instance is passed in.
            val onClickCallback: () -> Unit = remember(onActionClick) { { onActionClick?.invoke() } }

            Button(
                onClick = onClickCallback,
                colors = ButtonDefaults.dwellNewPinkColors()
            ) {
                Text(text = actionTitle)
            }
        }
    }
}

/**
 * Renders the view at several font scales, to check that the centred, padded text wraps well with
 * the 48.dp vector icon branch.
 */
@PreviewFontScale
@Composable
fun EmptyStateViewPreview() {
    EmptyStateView(
        title = stringResource(id = R.string.no_active_plans_title),
        message = stringResource(id = R.string.no_active_plans_msg),
        icon = Icons.Default.CalendarMonth
    )
}
