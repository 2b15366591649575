/*
 * Draws a fixed row of five identical star icons, loading the drawable and its description once
 * and reusing them for every icon.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.peltara.dwell.R

@Composable
fun FiveStarView() {
    val painter = painterResource(R.drawable.ic_review_star)
    val contentDescription = stringResource(R.string.star)
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The count is fixed at five, and each icon's 2dp horizontal padding puts 4dp between
        // neighbouring stars.
        repeat(5) {
            // Because the tint is Color.Unspecified, the drawable keeps its own colours instead of
            // taking the surrounding content colour.
            Icon(
                modifier = Modifier.padding(horizontal = 2.dp),
                painter = painter,
                contentDescription = contentDescription,
                tint = Color.Unspecified
            )
        }
    }
}

@Preview
@Composable
fun FiveStarViewPreview() {
    // Renders the stars with no parameters or theme wrapper.
    FiveStarView()
}
