/*
 * Shows a white tip card with a small upward arrow in a focusable popup just below an anchor
 * rectangle given in window pixels. Pixel positions come from the current density and screen
 * width, and they feed a position provider that places the popup at a fixed window offset. A drawn
 * triangle is shifted so it points at the anchor's horizontal center. Dismissal by the popup
 * itself and a tap on the close button both call the same onDismiss.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import com.peltara.dwell.R
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import kotlin.math.roundToInt

/**
 * The popover stays on screen while it is composed; onDismiss is the only signal it gives that it
 * should close. The anchor bounds must be window coordinates, because they become popup offsets
 * directly.
 */
@Composable
fun SectionHeaderTipPopover(
    anchorBoundsInWindow: Rect,
    iconRes: Int,
    title: String,
    body: String,
    onDismiss: () -> Unit,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val popoverSidePaddingDp = 16.dp
    val popoverVerticalOffsetDp = 6.dp
    val arrowWidthDp = 20.dp
    val arrowHeightDp = 10.dp
    val popoverSidePaddingPx = with(density) { popoverSidePaddingDp.roundToPx() }
    // Top of the popup in window pixels: the anchor's bottom plus 6dp. For example, bottom 400px
    // at density 2 gives 400 + 12 = 412.
    val popoverVerticalOffsetPx = (
        anchorBoundsInWindow.bottom + with(density) { popoverVerticalOffsetDp.toPx() }
        ).roundToInt()
    // The card spans the screen minus 16dp on each side, so a 360dp-wide screen gives 328dp.
    val popoverWidth = configuration.screenWidthDp.dp - (popoverSidePaddingDp * 2)
    val arrowCenterOffsetPx = with(density) { (arrowWidthDp / 2).toPx() }
    val anchorCenterXPx = anchorBoundsInWindow.center.x
    // The arrow's horizontal origin is the popup's left edge, which sits at the side padding
    // because the popup is placed at that x. For example, with density 2 and an anchor center at x
    // = 300px, the offset is 300 - 32 - 20 = 248px. Any anchor centered left of 52px is clamped to
    // 0.
    val arrowStartPx = popoverSidePaddingPx
    // Horizontal offset that centers the arrow under the anchor, never left of the popover edge
    val arrowOffsetPx = (anchorCenterXPx - arrowStartPx - arrowCenterOffsetPx).coerceAtLeast(0f).roundToInt()

    // Places the popup at a fixed window position just below the anchor
    val popupPositionProvider = remember(popoverSidePaddingPx, popoverVerticalOffsetPx) {
        // The provider is keyed only on the two values it reads, so it is rebuilt only when the
        // padding or the vertical position changes.
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset {
                // The same offset is returned whatever the anchor bounds, window size, layout
                // direction or content size. The popup is not flipped for right-to-left layouts
                // and is not moved to stay inside the window.
                return IntOffset(
                    x = popoverSidePaddingPx,
                    y = popoverVerticalOffsetPx,
                )
            }
        }
    }

    // With focusable set, the popup takes focus, and a back press or a touch outside reaches
    // onDismissRequest.
    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        // The column stacks the arrow directly above the card. Its fixed width is what
        // fillMaxWidth on the card resolves against.
        Column(
            modifier = Modifier.width(popoverWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The offset moves the arrow only at placement and does not change the column's
            // measured size. The triangle therefore sits flush on the card at any horizontal
            // shift.
            Canvas(
                modifier = Modifier
                    .offset {
                        IntOffset(
                            x = arrowOffsetPx,
                            y = 0,
                        )
                    }
                    .size(
                        width = arrowWidthDp,
                        height = arrowHeightDp,
                    ),
            ) {
                // The apex at top center and the base along the bottom make the triangle point up
                // toward the anchor. It is filled white to read as part of the card.
                val trianglePath = Path().apply {
                    moveTo(size.width / 2f, 0f)
                    lineTo(size.width, size.height)
                    lineTo(0f, size.height)
                    close()
                }
                drawPath(
                    path = trianglePath,
                    color = Color.White,
                )
            }

            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                color = Color.White,
                shadowElevation = 8.dp,
            ) {
                Box(modifier = Modifier.padding(16.dp)) {
                    // The 36dp end padding keeps the icon and text clear of the 32dp close button
                    // drawn over the card's top-end corner.
                    Row(
                        modifier = Modifier.padding(end = 36.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The unspecified tint keeps the drawable's own colors, and the null
                        // description marks the icon as decorative.
                        Icon(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            tint = Color.Unspecified,
                            modifier = Modifier.size(30.dp),
                        )

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = title,
                                color = Color.Black,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = heeboFamily(),
                            )

                            Spacer(modifier = Modifier.height(4.dp))

                            Text(
                                text = body,
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontFamily = heeboFamily(),
                                lineHeight = 22.sp,
                            )
                        }
                    }

                    // This box overlays the row at the top-end of the padded area. Clipping before
                    // clickable gives the touch feedback a circular shape.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(32.dp)
                            .clip(CircleShape)
                            .clickable(
                                onClick = onDismiss,
                            ),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.close_ios),
                            contentDescription = stringResource(
                                id = R.string.section_header_tip_close_content_description,
                            ),
                            tint = Color.Unspecified,
                            modifier = Modifier.size(24.dp),
                        )
                    }
                }
            }

        }
    }
}
