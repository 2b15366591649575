/*
 * Draws a square, clickable tile with a dashed, rounded slate border and a centered plus icon,
 * with empty space below it. The border is painted in drawBehind using pixel sizes converted once
 * from dp through the current density, so the stroke and dashes scale with the screen. The column
 * is pinned to the tile's width.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors

@Composable
fun AddPlaylistSquareTile(modifier: Modifier = Modifier, size: Dp = 140.dp, onClick: () -> Unit = {}) {
    val density = LocalDensity.current
    // Dashed rounded rectangle border
    val strokeWidthPx = with(density) { 2.dp.toPx() }
    val corner = with(density) { 8.dp.toPx() }
    // Dash and gap lengths form the on/off pattern for dashPathEffect: 6dp drawn, then 4dp
    // skipped, repeating every 10dp along the outline.
    val dashLen = with(density) { 6.dp.toPx() }
    val gapLen = with(density) { 4.dp.toPx() }
    val slateColor = AppColors.INSTANCE.selectedSlate.toColor()

    Column(
        modifier = modifier.width(size),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Clipping comes before clickable so the press indication stays inside the 8dp rounded
        // corners. The semantics description labels the tile because the icon has none.
        Box (
            Modifier
                .size(size)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .drawBehind {
                    // A stroke is centered on its path, so the rectangle is inset by half a stroke
                    // and shrunk by a full one. For example, a 140dp tile at density 2 is 280px
                    // with a 4px stroke, drawn at offset 2px with size 276px, keeping the line
                    // inside the clip.
                    val halfStroke = strokeWidthPx / 2
                    drawRoundRect(
                        color = slateColor,
                        topLeft = Offset(halfStroke, halfStroke),
                        size = Size(
                            width = this.size.width - strokeWidthPx,
                            height = this.size.height - strokeWidthPx
                        ),
                        cornerRadius = CornerRadius(corner, corner),
                        style = Stroke(
                            width = strokeWidthPx,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLen, gapLen), 0f)
                        )
                    )
                }
                .semantics {
                    contentDescription = "Create new playlist"
                },
            contentAlignment = Alignment.Center
        ) {

            // The icon's description is null because the enclosing Box already carries one.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = DwellColor.label.toColor()
            )
        }

        // Together the two spacers leave 44dp of empty height below the tile, so the column is
        // size plus 44dp tall.
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(modifier = Modifier.height(36.dp))
    }
}
