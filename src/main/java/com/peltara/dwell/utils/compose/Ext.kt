package com.peltara.dwell.utils.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor
import kotlin.math.roundToInt

/**
 * Sizes the composable to a fixed square whose side is [fraction] of the received max width
 * (or of [maxSize] when the parent passes unbounded width), capped at [maxSize].
 */
fun Modifier.squareCoverArt(fraction: Float, maxSize: Dp = 500.dp): Modifier = this.layout { measurable, constraints ->
    val maxPx = maxSize.roundToPx()
    // With unbounded width the fraction applies to maxSize itself. For example, fraction 0.5 with
    // maxSize 500.dp gives 250.dp.
    val minAvailable = if (constraints.hasBoundedWidth) constraints.maxWidth else maxPx
    // With maxWidth 1080px and fraction 0.8 the side is 864px. The result is then capped at
    // maxSize in pixels, for example 1500px at density 3.
    val size = (minAvailable * fraction).roundToInt().coerceIn(0, maxPx)
    // Fixed constraints make the child exactly square, whatever its own size preferences are.
    val placeable = measurable.measure(Constraints.fixed(size, size))
    layout(size, size) { placeable.place(0, 0) }
}

fun AppColor.toColor(): Color = Color(value)

@JvmName("toColorOf")
fun toColor(color: AppColor): Color = color.toColor()
