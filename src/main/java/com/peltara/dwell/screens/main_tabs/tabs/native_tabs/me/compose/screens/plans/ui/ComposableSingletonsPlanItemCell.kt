/*
 * Two composable lambdas each draw one plan row with fixed text and colors: a 116 by 58 dp filled
 * box, with a title and status line beside it. The first puts the row in a Box with a thin
 * progress bar on top along the bottom edge. The second is the same row with no Box and no bar.
 * Neither takes parameters. Their ColumnScope receiver means they can only be invoked inside a
 * Column scope.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val planItemInProgressLambda: @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The 4 dp bottom padding equals the bar's 4 dp height, so the bar sits in that strip and
        // never covers the thumbnail or text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Inset 11 dp from the start edge; this box takes the thumbnail's place beside the
            // text.
            Box(
                Modifier
                    .padding(start = 11.dp)
                    .width(116.dp)
                    .height(58.dp)
                    .background(Color(0xFF3D5A80)),
            )
            // weight(1f) gives the text all width left after the thumbnail, so a long title wraps
            // inside the row instead of widening it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = 4.dp,
                        bottom = 4.dp,
                        start = 16.dp,
                        end = 8.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A title past two lines is cut off, since Text clips overflow by default.
                Text(
                    text = "30 Days with Jesus",
                    fontSize = 15.sp,
                    color = Color.White,
                    maxLines = 2,
                )

                // The smaller, muted line sits 3 dp below the title.
                Text(
                    text = "Day 15 \u2022 Matthew 5:1-12",
                    fontSize = 12.sp,
                    color = Color(0xFF8E9AAB),
                    modifier = Modifier.padding(top = 3.dp),
                )
            }
        }
        // The progress lambda always returns 0.5f, so the bar is always drawn half filled; it is
        // aligned to the Box's bottom, over the row's padding strip.
        LinearProgressIndicator(
            progress = { 0.5f },
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .align(Alignment.BottomCenter),
            color = Color(0xFFE91E63),
            trackColor = Color(0xFF2C3E50),
        )
    }
}

/**
 * The plain row has no bottom padding or bar, so only the thumbnail and text set its height.
 */
internal val planItemRowLambda: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Same size and inset as the in-progress thumbnail, so both row kinds start their text at
        // the same x position.
        Box(
            Modifier
                .padding(start = 11.dp)
                .width(116.dp)
                .height(58.dp)
                .background(Color(0xFF2E7D32)),
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = 4.dp,
                    bottom = 4.dp,
                    start = 16.dp,
                    end = 8.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Psalms of Praise",
                fontSize = 15.sp,
                color = Color.White,
                maxLines = 2,
            )

            // Where the in-progress row shows a day and a passage, this row shows a fixed status
            // word.
            Text(
                text = "Completed",
                fontSize = 12.sp,
                color = Color(0xFF8E9AAB),
                modifier = Modifier.padding(top = 3.dp),
            )
        }
    }
}
