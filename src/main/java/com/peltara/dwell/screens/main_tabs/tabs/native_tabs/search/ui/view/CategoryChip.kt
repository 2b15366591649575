/*
 * Draws a small selectable filter chip whose look switches between a transparent resting state and
 * a DwellColor.dwellNewPink fill when selected. The caller owns the selection flag and the click
 * handler, so the chip keeps no state of its own and redraws only when isSelected changes. The
 * preview functions below render an empty theme.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun CategoryChip(
    modifier: Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The height is appended to the caller's modifier rather than replacing it, so any padding or
    // other modifiers passed in still apply.
    val modifierFinal = modifier.height(26.dp)
    val shape = RoundedCornerShape(12.dp)
    // Starts from the default chip colours and swaps only the container and label slots. Because
    // the unselected container is transparent, the label colour is the only thing that shows an
    // unselected chip.
    val colors = FilterChipDefaults.filterChipColors().copy(
        containerColor = Color.Transparent,
        labelColor = DwellColor.label.toColor(),
        selectedContainerColor = DwellColor.dwellNewPink.toColor(),
        selectedLabelColor = DwellColor.actionButtonTextColor.toColor()
    )
    // With border set to null there is no outline, so fill and label colour are the only signs of
    // selection.
    FilterChip(
        selected = isSelected,
        onClick = onClick,
        label = { Text(text, fontSize = 12.sp, fontWeight = FontWeight.W500,) },
        modifier = modifierFinal,
        shape = shape,
        colors = colors,
        border = null
    )
}

@Preview(showBackground = true)
@Composable
fun CategoryChipPreview() {
    MaterialTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun CategoryChipPreview2() {
    MaterialTheme {
    }
}
