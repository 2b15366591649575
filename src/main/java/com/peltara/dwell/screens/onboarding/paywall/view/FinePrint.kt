/*
 * Shows fixed fine print as a left-aligned column with a heading and a paragraph. Both texts come
 * from string resources rather than parameters, so callers cannot change the wording. It uses the
 * same padding, sizes and weights as CustomerReviewView but colors both lines with secondaryLabel.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily

@Composable
fun FinePrint() {
    // Brings the theme colors into scope so secondaryLabel below needs no qualifier.
    with(DwellTheme.colors) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The heading uses 14 sp medium, one step above the 12 sp regular paragraph below it.
            Text(
                text = stringResource(id = R.string.fine_print_title),
                modifier = Modifier.padding(horizontal = 2.dp, vertical = 4.dp),
                color = secondaryLabel,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
            )

            // stringResource looks up the text for the current configuration, so the paragraph
            // follows the device locale.
            Text(
                text = stringResource(id = R.string.fine_print_text),
                modifier = Modifier.padding(horizontal = 2.dp, vertical = 4.dp),
                color = secondaryLabel,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = heeboFamily(),
            )

        }
    }
}


@Preview(showBackground = true)
@Composable
private fun FinePrintPreview() {
    // Wraps the preview in DwellComposeTheme, which it needs because FinePrint reads
    // DwellTheme.colors.
    DwellComposeTheme {
        FinePrint()
    }
}
