/*
 * Builds a settings subpage: a fixed navigation header with the given title and back callback sits
 * above a scrollable area holding a single card. Each SectionItem becomes a SettingsCell inside
 * that card, in list order, with dividers drawn only between cells.
 */
package com.peltara.dwell.screens.settings.compose.main.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SettingsSectionScreen(
    title: String,
    items: List<SectionItem>,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize().background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavHeader(
            title = title,
            background = ShowCaseBackground.RegularBG,
            onBackClick = onBackClick,
            null
        )
        // Only this inner column scrolls, so the header stays in place, and its scroll state is
        // remembered across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            SettingsSectionCard {
                // showDivider is false only for the last item: with three items, lastIndex is 2,
                // so indices 0 and 1 draw dividers and index 2 does not. An empty list renders an
                // empty card showing just its padding.
                items.forEachIndexed { index, item ->
                    SettingsCell(
                        title = item.title,
                        subtitle = item.subtitle,
                        onClick = item.onClick,
                        showDivider = index < items.lastIndex
                    )
                }
            }
        }
    }
}
