/*
 * Draws a 44dp tappable info icon with a coral ring behind it that repeatedly grows and fades, and
 * reports where the button sits in the window. The two animated values share one infinite
 * transition and drive the Canvas circle, while the icon is drawn on top. The bounds callback lets
 * a caller position something relative to this button.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.peltara.dwell.R

@Composable
fun PulsatingInfoButton(
    contentDescription: String,
    onClick: () -> Unit,
    onBoundsChanged: (Rect) -> Unit,
    modifier: Modifier = Modifier
) {
    val transition = rememberInfiniteTransition(label = "info_pulse")
    // Scale and alpha use the same 1400ms spec on one transition, so they stay in step. With the
    // default restart mode, the ring jumps back to full size and 0.45 alpha at the start of each
    // cycle.
    val scale by transition.animateFloat(
        initialValue = 1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(tween(1400, easing = FastOutSlowInEasing)),
        label = "info_pulse_scale"
    )
    val alpha by transition.animateFloat(
        initialValue = 0.45f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(tween(1400, easing = FastOutSlowInEasing)),
        label = "info_pulse_alpha"
    )
    val pulseColor = Color(0xFFE76978)
    // At the peak scale of 2, the 11dp radius becomes 22dp, so the ring's diameter exactly matches
    // the 44dp box and Canvas.
    val pulseRadius = with(LocalDensity.current) { 11.dp.toPx() }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(44.dp)
            .clickable(onClick = onClick)
            .onGloballyPositioned { onBoundsChanged(it.boundsInWindow()) }
    ) {
        Canvas(modifier = Modifier.size(44.dp)) {
            drawCircle(
                color = pulseColor,
                radius = pulseRadius * scale,
                alpha = alpha
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.i_symbol),
            contentDescription = contentDescription,
            modifier = Modifier.size(22.dp),
            tint = androidx.compose.ui.graphics.Color.Unspecified
        )
    }
}
