/*
 * Renders a centred social-proof block for the paywall: a star row from FiveStarView above one
 * line of fixed rating, star and install figures. The text colour comes from DwellTheme, which the
 * preview supplies by wrapping the view in DwellComposeTheme.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily

@Composable
fun RatingsView() {

    val colors = DwellTheme.colors

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FiveStarView sets its own star layout, and this Column only centres it across the full
        // width.
        FiveStarView()
        // The figures are a literal in code rather than data or a string resource, so changing
        // them means editing this text.
        Text(
            text = "50K ratings • 4.9 stars • 2.5M installs",
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            color = colors.secondaryLabel,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = heeboFamily()
        )
    }
}

@Preview
@Composable
private fun RatingsViewPreview() {
    DwellComposeTheme {
        RatingsView()
    }
}
