/*
 * Shows a full-screen, stateless prompt made of a cropped background picture, a tint layer, a
 * close control, a logo with a badge, a centred message and two stacked buttons at the bottom. The
 * primary button reports to onTurnOn, while both the top "X" and the bottom text button report to
 * onDismiss. The caller owns whatever happens next.
 */
package com.peltara.dwell.screens.notification_prompt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme

/**
 * It keeps no state and does no navigation itself; each tap only invokes one of the two lambdas,
 * and onDismiss can arrive from either of two controls.
 */
@Composable
fun NotificationPromptScreenView(
    onTurnOn: () -> Unit,
    onDismiss: () -> Unit
) {
    // Box draws its children in declaration order. The image is at the back, the tint layer above
    // it, and the content column on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // ContentScale.Crop scales the picture to cover the whole screen while keeping its aspect
        // ratio, clipping whatever overflows. The background colour shows through any transparent
        // parts of the drawable.
        Image(
            painter = painterResource(id = R.drawable.ic_notification_prompt_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.player_bg_color)),
            contentScale = ContentScale.Crop
        )

        // Because it sits between the image and the column, this layer tints only the picture, not
        // the text or buttons.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.notification_promt_overlay))
        )

        // Filling the whole height is what gives the weighted spacer below room to push the button
        // group to the bottom edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // statusBarsPadding keeps the close button clear of the status bar. The full width
            // lets CenterEnd place it against the right edge.
            Box(modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()) {
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Text(
                        text = "X",
                        fontSize = 22.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.notification_prompt_logo_top_margin)
                )
            )

            // The outer full-width Box only centres the logo group horizontally; the parent column
            // itself aligns to the start.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                // This Box takes the size of its largest child, the 110dp logo. TopEnd therefore
                // pins the 36x27dp badge inside the logo's corner rather than the screen's.
                Box {
                    Image(
                        painter = painterResource(id = R.drawable.ic_notification_prompt_logo),
                        contentDescription = null,
                        modifier = Modifier.size(110.dp),
                        contentScale = ContentScale.Crop
                    )

                    // Unread-count badge over the logo's top-right corner
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(width = 36.dp, height = 27.dp)
                            .background(Color(0xFFFF3B30), RoundedCornerShape(14.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The badge always shows this fixed text; no count is passed in.
                        Text(
                            text = "1",
                            color = Color.White,
                            fontSize = 17.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // Filling the width and then centring the text is what centres the message, since the
            // column aligns children to the start.
            Text(
                text = stringResource(id = R.string.notification_prompt_msg),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 24.dp),
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 40.sp
            )

            // weight(1f) hands all leftover height to this spacer. If the content above already
            // fills the screen, the spacer gets zero height.
            Spacer(modifier = Modifier.weight(1f))

            // navigationBarsPadding lifts both buttons above the system navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the primary button uses this shape; the text button below keeps its default
                // shape.
                val shape = RoundedCornerShape(dimensionResource(id = R.dimen.pref_btn_corner_radius))

                // heightIn sets only a minimum of 62dp, so the button can grow taller when larger
                // font scaling makes its label wrap.
                Button(
                    onClick = onTurnOn,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 62.dp),
                    shape = shape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.dwell_new_pink),
                        contentColor = Color.White
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.notification_prompt_turn_on),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif
                    )
                }

                // It fires the same onDismiss as the top "X", so both paths reach the caller
                // identically.
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 62.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.notification_prompt_skip_for_now),
                        fontSize = 18.sp,
                        color = Color.White,
                        fontFamily = FontFamily.SansSerif
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun NotificationPromptScreenView_Preview() {
    // The dark theme is forced here, and both lambdas are empty, so taps in the preview do
    // nothing.
    DwellComposeTheme(darkTheme = true) {
        NotificationPromptScreenView(onTurnOn = {}, onDismiss = {})
    }
}
