/*
 * Draws a 47dp-high row of three white, rounded, bordered boxes. The middle box wraps its text and
 * marks one substring with a highlight background, while the two outer boxes share the remaining
 * width equally so the middle one sits centered. Colors come from DwellTheme, and a preview
 * renders the row with its default arguments.
 */
package com.peltara.dwell.screens.onboarding.initial_screen.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme

@Composable
fun HighlightedRow(text: String = "Text to highlight", highlight: String = "highlight") {
    val colors = DwellTheme.colors
    Row(
        verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .height(47.dp)
    ) {
        // Outer padding is applied before the border, leaving a 4dp gap between boxes. weight(1f)
        // on both side boxes splits the width left after the middle box, which has no weight and
        // so measures to its text.
        Box(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .border(2.dp, colors.background, RoundedCornerShape(4.dp))
                .background(Color.White, RoundedCornerShape(4.dp))
                .fillMaxHeight()
                .weight(1f)
                .padding(horizontal = 24.dp)
        )
        // Bordered in secondaryBackground rather than background, which sets it apart from the
        // side boxes; the inner 20dp padding lies inside the border, between it and the text.
        Box(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .border(2.dp, colors.secondaryBackground, RoundedCornerShape(4.dp))
                .background(Color.White, RoundedCornerShape(4.dp))
                .fillMaxHeight()
                .padding(horizontal = 20.dp)
        ) {
            val textToDraw = buildAnnotatedString {
                // Only the first occurrence is found: with the defaults, "highlight" starts at
                // index 8 of "Text to highlight", so the span covers 8 until 17, the end of the
                // string.
                val startIndex = text.indexOf(highlight)
                val endIndex = startIndex + highlight.length
                append(text)
                addStyle(
                    style = SpanStyle(
                        background = colors.initialScreenHighlight,
                        color = colors.label
                    ),
                    start = startIndex,
                    end = endIndex
                )
            }
            Text(
                text = textToDraw,
                fontSize = 16.sp,
                color = colors.label,
                fontFamily = heeboFamily()
            )
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .border(2.dp, colors.background, RoundedCornerShape(4.dp))
                .background(Color.White, RoundedCornerShape(4.dp))
                .fillMaxHeight()
                .weight(1f)
                .padding(horizontal = 24.dp)
        )
    }
}

@Preview
@Composable
private fun HighlightedRowPreview() {
    DwellComposeTheme {
        HighlightedRow()
    }
}
