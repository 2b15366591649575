/*
 * A filled form button in the app's pink with the action-button text colour. Its isLoading flag
 * swaps the label for a small spinner and turns taps into no-ops.
 */
package com.peltara.dwell.screens.base.common.compose.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Pink main action of a form; while loading it shows a spinner and ignores taps.
 */
@Composable
fun PrimaryActionButton(modifier: Modifier = Modifier, text: String, isLoading: Boolean = false, onClick: () -> Unit) {
    // Taps are dropped in the lambda rather than by disabling the Button, so it keeps its enabled
    // pink colours while loading instead of greying out.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = DwellColor.dwellNewPink.toColor(),
            contentColor = DwellColor.actionButtonTextColor.toColor()
        )
    ) {
        if (isLoading) {
            // The spinner is 18dp with a 2dp stroke so it fits within the button's usual height.
            CircularProgressIndicator(modifier = Modifier.size(18.dp), color = DwellColor.actionButtonTextColor.toColor(), strokeWidth = 2.dp)
        } else {
            Text(text = text, fontSize = 16.sp)
        }
    }
}
