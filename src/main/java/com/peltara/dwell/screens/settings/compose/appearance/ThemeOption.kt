/*
 * Draws one tappable row of a theme picker: an illustration, a label, a checkmark when selected,
 * and an optional inset divider below. The row keeps no state of its own. The caller decides the
 * colors, the selection, whether a divider shows, and what a tap does.
 */
package com.peltara.dwell.screens.settings.compose.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R

@Composable
fun ThemeOption(
    icon: Int,
    title: String,
    isSelected: Boolean,
    showDivider: Boolean,
    cellBackground: Color,
    labelColor: Color,
    separatorColor: Color,
    checkmarkColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click handler sits on the whole Column, so a tap on the divider strip also counts as a
    // tap on the row. Because background comes before clickable in the chain, the press ripple
    // draws over the cell color.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(cellBackground)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified leaves the drawable's own colors untouched instead of tinting it
            // with the content color. The fixed 28x47 size is not square, so the artwork is drawn
            // at that shape.
            Icon(
                painter = painterResource(icon),
                contentDescription = title,
                modifier = Modifier.size(28.dp, 47.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(24.dp))
            // weight(1f) lets the label take all leftover width, which pushes the checkmark to the
            // end edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = labelColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.roboto_regular)),
            )

            // When the row is not selected, nothing is emitted here, so the label's weight fills
            // that space.
            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "Selected",
                    modifier = Modifier.size(18.dp),
                    tint = checkmarkColor
                )
            }
        }

        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 68.dp)
            ) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = separatorColor
                )
            }
        }
    }
}
