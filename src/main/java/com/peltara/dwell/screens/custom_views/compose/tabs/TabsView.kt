/*
 * Draws a rounded, full-width bar of text tabs, one per item, and highlights the tab whose index
 * equals the shared state's value. Clicking a tab only reports its index through the callback and
 * never writes the state, so the highlight moves only when the caller updates the state.
 */
package com.peltara.dwell.screens.custom_views.compose.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun TabsView(
    items: List<String>,
    state: MutableState<Int>,
    onTabChangeListener: (Int) -> Unit,
) {
    // Reading selectedIndex.value during composition makes this view recompose whenever that state
    // changes, and remember keeps the state object from the first composition.
    val selectedIndex = remember { state }

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(DwellColor.groupedCellBackground.toColor())
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The highlight is decided by index alone, so a state value outside 0 until items.size
        // highlights no tab, and an empty list draws no tabs.
        items.forEachIndexed { index, item ->

            val selectedTab = index == selectedIndex.value

            // Weight 1f splits the row evenly, so three items each get a third of the width.
            // Padding comes after background, so the 8dp vertical space is still filled with the
            // highlight colour.
            Box(modifier = Modifier
                .clickable(
                    onClick = {
                        onTabChangeListener(index)
                    }
                )
                .then(
                    Modifier.weight(1f)
                )
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (selectedTab) DwellColor.tertiaryBackground.toColor() else Color.Transparent
                )
                .wrapContentHeight()
                .padding(vertical = 8.dp)){
                // The label is centred in its tab and uses the same colour whether or not the tab
                // is selected.
                Text(
                    text = item,
                    color = DwellColor.label.toColor(),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Default,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
