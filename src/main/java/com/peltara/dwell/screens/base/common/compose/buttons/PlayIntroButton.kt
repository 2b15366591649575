/*
 * A compact pill button showing a play icon and a one-line title, with both taken from the given
 * ShowCaseBackground. The container uses its button background colour, and the icon and text share
 * its text colour. The caller's modifier goes to the Button itself, so it sets the size and
 * placement of the whole pill.
 */
package com.peltara.dwell.screens.base.common.compose.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily

/**
 * The small "play introduction" pill under a details header's artwork, coloured for the header's
 * background (same look as the audiobook intro button).
 */
@Composable
fun PlayIntroButton(
    modifier: Modifier = Modifier,
    title: String,
    colors: ShowCaseBackground,
    onClick: () -> Unit,
) {
    // No vertical content padding and only 12dp on each side keep the pill close to its 24dp icon
    // and one line of text, so it can sit tightly under artwork.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colors.buttonsBackgroundColor),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
    ) {
        // Centring vertically lines up the 24dp icon with the shorter 14sp text.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = "Play",
                modifier = Modifier.size(24.dp),
                tint = colors.textColor
            )
            // Long titles are cut to one line rather than making the pill taller.
            Text(
                text = title,
                color = colors.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
                maxLines = 1
            )
        }
    }
}
