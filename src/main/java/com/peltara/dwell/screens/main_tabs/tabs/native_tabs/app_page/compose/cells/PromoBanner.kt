/*
 * Draws a promotional card whose header, pricing details and button label come from a PromoBanner
 * model, each rendered through MarkdownText. The text and button sit in a centered column layered
 * over a cropped background image. Tapping the button is the only interaction: it calls
 * unlockAllContentAction on the supplied callbacks with true and the banner's placement. Two
 * previews render sample banners with EmptyAppPageComposeCallbacks so the layout can be checked
 * without real handlers.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.data.contentfull.models.PromoBanner
import com.peltara.dwell.screens.customWidgets.compose.MarkdownText
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageComposeCallbacks
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun PromoBanner(
    banner: PromoBanner,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier
) {
    // The card has a transparent container and zero elevation, so only the rounded 16dp clip and
    // the background image are visible. The caller's modifier is applied first, then full width
    // and 8dp padding on every side.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(Color.Transparent),
        elevation = CardDefaults.cardElevation(0.dp),
    ) {
        // The Box takes its height from the Column. The Image below uses matchParentSize, so the
        // background stretches to whatever height the text and button need instead of setting the
        // card's size itself.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Crop scales the image to cover the whole box and clips any overflow. A null
            // contentDescription keeps this purely decorative layer out of accessibility.
            Image(
                painter = painterResource(R.drawable.promo_banner_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spacers give 20dp above the header, 4dp before the pricing text, and 16dp on
                // each side of the button.
                Spacer(modifier = Modifier.height(20.dp))
                MarkdownText(
                    text = banner.header,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontFamily = selfModernFamily(),
                    fontSize = 20.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The pricing text carries its own 16dp horizontal padding on top of the column's
                // 16dp, so it wraps 32dp in from each edge of the card.
                MarkdownText(
                    text = banner.pricingDetails,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = DwellColor.secondaryLabel.toColor(),
                    textAlign = TextAlign.Center,
                    fontFamily = heeboFamily(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // When placement is null, the fixed string "sample_plan_banner" is passed, so the
                // callback always receives a non-null placement.
                Button(
                    onClick = {
                        callbacks.unlockAllContentAction(
                            true,
                            banner.placement ?: "sample_plan_banner"
                        )
                    },
                    shape = RoundedCornerShape(32.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = DwellColor.dwellNewPink.toColor(),
                        contentColor = Color.White
                    ),
                ) {
                    MarkdownText(
                        text = banner.buttonText,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color.White,
                        fontFamily = heeboFamily(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // This bottom spacer mirrors the 16dp above the button, so the background extends
                // below it.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Preview
@Composable
private fun PromoBannerPreview() {
    PromoBanner(
        banner = PromoBanner().apply {
            header = "Bible Listening for Life"
            // The pricing line mixes strikethrough (~~) and bold (**) markers to show how
            // MarkdownText renders crossed-out and emphasized prices.
            pricingDetails = "~~$49.99/yr~~ **$24.99/yr**"
            buttonText = "Claim 50% Off"
            placement = "home"
        },
        callbacks = EmptyAppPageComposeCallbacks(),
    )
}

@Preview
@Composable
private fun PromoBannerWithStrikethroughPreview() {
    PromoBanner(
        banner = PromoBanner().apply {
            // This variant moves the bold marker into the header and leaves the new price
            // unemphasized, covering the other styling combination.
            header = "**50% Off** — Limited Time"
            pricingDetails = "~~$49.99~~ $24.99 per year"
            buttonText = "Start Free Trial"
            placement = "explore"
        },
        callbacks = EmptyAppPageComposeCallbacks(),
    )
}
