/*
 * Renders a tappable placeholder tile: a square box outlined with a dashed, rounded border and a
 * centered plus icon, followed by fixed empty space below it. Border measurements are turned from
 * dp into pixels once, using the current density, and the draw lambda reuses those captured
 * values. Tapping the box calls onClick, and the box carries a localized content description for
 * accessibility.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors

@Composable
fun KeepListeningEmptyState(
    modifier: Modifier = Modifier,
    size: Dp = 140.dp,
    onClick: () -> Unit = {}
) {
    val density = LocalDensity.current
    // Drawing in drawBehind works in pixels, so dp values are converted here; at density 2, the
    // 2.dp stroke becomes 4px.
    val strokePx = with(density){ 2.dp.toPx() }
    val radiusPx = with(density){ 8.dp.toPx() }
    val dashOnPx = with(density){ 6.dp.toPx() }
    val dashOffPx = with(density){ 4.dp.toPx() }

    // The colour is resolved during composition, so the draw lambda only reads an already-computed
    // value.
    val borderColor = AppColors.INSTANCE.selectedSlate.toColor()
    val contentDesc = stringResource(R.string.title_keep_listening_empty)

        Column(
            modifier = modifier.width(size),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding comes before clickable and drawBehind, so both the touch area and the border
            // sit 8.dp inside the size square; with the default 140.dp, the border spans 124.dp.
            Box(
                modifier = Modifier
                    .size(size)
                    .padding(8.dp)
                    .clickable(onClick = onClick)
                    .drawBehind {
                        // Draw area size, not the composable's size parameter
                        val w = this.size.width
                        val h = this.size.height
                        // A stroke is centred on its path, so insetting by half the width keeps
                        // the whole line inside the draw area; a 4px stroke in a 248px box draws a
                        // 244px rectangle starting at 2px.
                        val half = strokePx / 2f
                        // The dash pattern is 6.dp drawn, then a 4.dp gap, beginning at the start
                        // of the path because the phase is 0.
                        drawRoundRect(
                            color = borderColor,
                            topLeft = Offset(half, half),
                            size = Size(w - strokePx, h - strokePx),
                            cornerRadius = CornerRadius(radiusPx, radiusPx),
                            style = Stroke(
                                width = strokePx,
                                pathEffect = PathEffect.dashPathEffect(
                                    intervals = floatArrayOf(dashOnPx, dashOffPx),
                                    phase = 0f
                                )
                            )
                        )
                    }
                    .semantics { contentDescription = contentDesc },
                contentAlignment = Alignment.Center
            ) {
                // The box's semantics already describe the tile, so the icon has no description of
                // its own and is not announced separately.
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = DwellColor.label.toColor()
                )
            }

            // Together the two spacers add 22.dp below the box, inside the column width set by
            // size.
            Spacer(Modifier.height(8.dp))
            Spacer(Modifier.height(14.dp))

        }
    }
