/*
 * Lays out one customer review as a left-aligned column: the FiveStarView row, a 4 dp gap, then
 * the title and body text. The title and body share the theme's label color, the heebo font and
 * the same small padding. They differ only in size and weight, so the title reads as a heading
 * over the body.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
internal fun CustomerReviewView(
    title: String,
    body: String,
) {
    // The with block puts the theme's color set in scope, so the bare label below resolves from
    // it.
    with(DwellTheme.colors) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            FiveStarView()

            // Adds a fixed 4 dp gap between the stars and the title, on top of the title's own 4
            // dp top padding.
            Spacer(modifier = Modifier.size(4.dp))

            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 2.dp, vertical = 4.dp),
                color = label,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
            )

            // Matches the title's padding so both lines share one left edge, but is set smaller
            // and regular weight.
            Text(
                text = body,
                modifier = Modifier.padding(horizontal = 2.dp, vertical = 4.dp),
                color = label,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = heeboFamily(),
            )

        }
    }
}


/**
 * Renders the review with placeholder strings inside DwellComposeTheme for the design-time
 * preview.
 */
@Preview(showBackground = true)
@Composable
private fun CustomerReviewViewPreview() {
    DwellComposeTheme {
        CustomerReviewView(
            title = "Title",
            body = "Body"
        )
    }
}
