/*
 * Draws a round 32dp background with a tinted icon button centred on top. By default it shows a
 * close icon, uses the theme's secondary colours and takes its label from a string resource; the
 * preview renders it with all defaults.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The defaults run inside composition, which lets stringResource and toColor read the current
 * resources. A null contentDescription leaves the icon unlabelled for accessibility.
 */
@Composable
fun ActionIcon(
    onClick: () -> Unit,
    icon: ImageVector = Icons.Default.Close,
    iconColor: Color = DwellColor.secondaryLabel.toColor(),
    buttonColor: Color = DwellColor.secondaryBackground.toColor(),
    contentDescription: String? = stringResource(R.string.action_close)
) {
    // The children stack in order, so the background Box is drawn beneath the IconButton. Centre
    // alignment keeps the two concentric.
    Box(contentAlignment = Alignment.Center) {
        // Round background drawn behind the icon button
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(buttonColor)
        )
        IconButton(onClick = { onClick() }) {
            // A 24dp icon inside the 32dp circle leaves a 4dp ring of buttonColor on each side.
            Icon(
                imageVector = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp),
                tint = iconColor
            )
        }
    }
}

@Preview
@Composable
private fun ActionIconPreview() {
    // The no-op click is enough, because the preview only renders.
    ActionIcon(onClick = { })
}
