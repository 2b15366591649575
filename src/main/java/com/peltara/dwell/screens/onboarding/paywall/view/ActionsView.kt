/*
 * Renders the paywall's footer as three small text links, stacked and centred across the full
 * width: restore purchases, then privacy policy, then terms and conditions. The composable holds
 * no state and does no work when a link is tapped. Each button passes its click straight to the
 * matching lambda, so the caller decides what restoring or opening a document does.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily

/**
 * The parameters are in a different order from the links on screen, so pass the callbacks by name
 * to avoid wiring a link to the wrong action.
 */
@Composable
fun ActionsView(
    onOpenPrivacyPolicyClick: () -> Unit,
    onRestorePurchasesClick: () -> Unit,
    onOpenTermsAndConditionsClick: () -> Unit
) {
    // Top arrangement packs the buttons together from the top with no added spacing, so only each
    // button's own height separates them.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 36dp height with 4dp vertical padding leaves 28dp for a 14sp line of text, which
        // keeps the three links compact.
        TextButton(
            onClick = onRestorePurchasesClick,
            modifier = Modifier.height(36.dp),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
        ) {
            // The same text style is repeated in all three buttons, so a style change must be made
            // in each of them to keep the links matching.
            Text(
                text = stringResource(R.string.restore_purchases),
                color = DwellTheme.colors.dwellNewPink,
                fontSize = 14.sp,
                fontFamily = heeboFamily(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
        TextButton(
            onClick = onOpenPrivacyPolicyClick,
            modifier = Modifier.height(36.dp),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
        ) {
            Text(
                text = stringResource(R.string.privacy_policy),
                color = DwellTheme.colors.dwellNewPink,
                fontSize = 14.sp,
                fontFamily = heeboFamily(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
        TextButton(
            onClick = onOpenTermsAndConditionsClick,
            modifier = Modifier.height(36.dp),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
        ) {
            Text(
                text = stringResource(R.string.terms_conditions),
                color = DwellTheme.colors.dwellNewPink,
                fontSize = 14.sp,
                fontFamily = heeboFamily(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * This preview passes no-op callbacks, so tapping a link in the preview does nothing.
 */
@Preview
@Composable
private fun ActionsViewPreview() {
    DwellComposeTheme {
        ActionsView(
            onOpenPrivacyPolicyClick = {},
            onRestorePurchasesClick = {},
            onOpenTermsAndConditionsClick = {}
        )
    }
}
