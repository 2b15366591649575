/*
 * Draws one tappable product card that shows a name and a price as Markdown text, with an optional
 * badge overlapping its top edge. The selected flag, passed in by the caller, switches the fill
 * opacity, border colour and text colour. The card keeps no selection state of its own: a tap only
 * calls onProductSelected, and the look changes when the caller recomposes it with a new selected
 * value.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.customWidgets.compose.MarkdownText
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily

/**
 * An empty badgeText hides the badge entirely. Each click on the card calls onProductSelected
 * once.
 */
@Composable
fun ProductCard(name: String, price: String, badgeText: String, selected: Boolean, onProductSelected: () -> Unit){

    val colors = DwellTheme.colors
    // The outer Box holds both the card and the badge, so the badge can sit over the card's edge
    // without being cut by the card's rounded clip.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp, horizontal = 22.dp)
    ) {
        // Clipping comes before background and clickable, so the fill and the touch ripple follow
        // the 24dp corners. When unselected, the card uses the same background at 60% alpha and a
        // separator-coloured border instead of pink.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(if (selected) colors.groupedCellBackground else colors.groupedCellBackground.copy(alpha = 0.6f))
                .border(width = 3.dp, if (selected) colors.dwellNewPink else colors.lineSeparator , RoundedCornerShape(24.dp))
                .clickable(onClick = { onProductSelected() })
        ) {
            Column(
                modifier = Modifier.padding(vertical = 22.dp, horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The 32sp line height keeps a wrapped 28sp name compact. Both text lines dim to
                // secondaryLabel when the card is unselected.
                MarkdownText(
                    text = name,
                    modifier = Modifier.padding(vertical = 0.dp, horizontal = 14.dp),
                    color = if (selected) colors.label else colors.secondaryLabel,
                    fontSize = 28.sp,
                    fontFamily = selfModernFamily(), lineHeight = 32.sp
                )

                Spacer(modifier = Modifier.height(6.dp))

                MarkdownText(
                    text = price,
                    modifier = Modifier.padding(vertical = 0.dp, horizontal = 14.dp),
                    color = if (selected) colors.label else colors.secondaryLabel,
                    fontSize = 15.sp,
                    fontFamily = heeboFamily()
                )
            }

        }

        // The badge is declared after the card, so it draws on top. TopEnd puts it at the card's
        // top-right corner inside the 12dp outer padding. Then y = -10dp lifts it 10dp above the
        // card's edge, still within that padding, and x = -32dp moves it 32dp in from the right.
        if (badgeText.isNotEmpty()) {
            // Badge positioned at the top end (top right)
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-32).dp, y = (-10).dp)
                    .heightIn(min = 20.dp)
                    .clip(RoundedCornerShape(7.dp))
                    .background(colors.dwellNewPink)
            ) {
                Text(
                    text = badgeText,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 2.dp)
                )
            }
        }

    }

}

@Preview(showBackground = true)
@Composable
fun ProductCardPreview(){
    DwellComposeTheme{
        // The empty badgeText and selected = false show only the dimmed card with no badge.
        ProductCard(name = "Test Product", price = "3999 Rs.", badgeText = "", selected = false, onProductSelected = {} )
    }
}
