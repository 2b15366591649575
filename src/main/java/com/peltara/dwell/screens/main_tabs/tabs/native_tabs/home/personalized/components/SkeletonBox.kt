/*
 * Provides a loading placeholder: a rounded box whose background alpha pulses. The pulsing colour
 * comes from skeletonColor, which other composables can also use directly.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * One direction of the pulse lasts this long, so a full dim-bright-dim cycle takes 1800ms.
 */
private const val PULSE_DURATION_MS = 900

@Composable
fun SkeletonBox(modifier: Modifier = Modifier, cornerRadius: Dp = 4.dp) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(skeletonColor())
    )
}

/**
 * Each call site remembers its own transition, so separate skeletons are not kept in sync with one
 * another.
 */
@Composable
fun skeletonColor(): Color {
    val t = rememberInfiniteTransition(label = "skeleton")
    val alpha by t.animateFloat(
        initialValue = 0.35f,
        targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            animation = tween(PULSE_DURATION_MS, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "skeleton-alpha"
    )
    // copy replaces whatever alpha the theme colour had, so only the animated 0.35–0.7 range
    // applies.
    return DwellColor.secondaryBackground.toColor().copy(alpha = alpha)
}
