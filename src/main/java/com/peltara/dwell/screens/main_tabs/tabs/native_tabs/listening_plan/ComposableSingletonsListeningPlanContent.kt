/*
 * Defines reusable composable lambdas for the listening plan's list: a "Show More" label and the
 * error and loading rows shown while more items load. Each is a top-level value whose parameter
 * type is RowScope or LazyItemScope, so it can be passed where a row or lazy-list item content
 * slot is expected. All take colors from DwellColor through toColor().
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Draws the label in the secondary label color at 14 sp, using the font family from heeboFamily().
 */
internal val showMoreLabel: @Composable (RowScope) -> Unit = @Composable {
    it.run {
        Text(
            text = "Show More",
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 14.sp,
            fontFamily = heeboFamily()
        )
    }
}
/**
 * Fills the full width with 16 dp padding on every side, so the message keeps clear of the list
 * edges; it uses the default font size.
 */
internal val loadMoreErrorLabel: @Composable (LazyItemScope) -> Unit = @Composable {
    it.run {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = "Error loading more data",
            color = DwellColor.secondaryLabel.toColor()
        )
    }
}
internal val loadMoreIndicator: @Composable (LazyItemScope) -> Unit = @Composable {
    it.run {
        // The Box sets no content alignment, so the 24 dp spinner sits at its top-start corner,
        // inside the 16 dp padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = DwellColor.dwellNewPink.toColor()
            )
        }
    }
}
