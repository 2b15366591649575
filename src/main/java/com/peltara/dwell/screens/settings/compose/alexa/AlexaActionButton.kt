/*
 * Shows the Alexa link control below an 8.dp spacer. While a request is loading it shows a pink
 * spinner. Otherwise it shows one button whose click handler, container colour and label all
 * depend on isLinked.
 */
package com.peltara.dwell.screens.settings.compose.alexa

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun AlexaActionButton(
    isLinked: Boolean,
    isLoading: Boolean,
    onLinkClick: () -> Unit,
    onUnlinkClick: () -> Unit
) {
    // The spacer is drawn in both branches, so the spacing before the control stays the same
    // whether the spinner or the button is visible.
    Spacer(modifier = Modifier.height(8.dp))

    // isLoading wins over isLinked. While loading, no button exists, so neither callback can be
    // triggered.
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = DwellColor.dwellNewPink.toColor(),
            strokeWidth = 3.dp
        )
    } else {
        // When linked, the button calls onUnlinkClick on a grey secondaryLabel background with the
        // alexa_unlink label. When unlinked, it calls onLinkClick on pink with alexa_link.
        Button(
            onClick = if (isLinked) onUnlinkClick else onLinkClick,
            modifier = Modifier
                .height(44.dp)
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isLinked) DwellColor.secondaryLabel.toColor() else DwellColor.dwellNewPink.toColor()
            )
        ) {
            Text(
                text = if (isLinked) stringResource(R.string.alexa_unlink) else stringResource(R.string.alexa_link),
                modifier = Modifier.padding(horizontal = 24.dp),
                fontSize = 16.sp,
                color = Color.White,
                fontWeight = FontWeight.W600
            )
        }
    }
}
