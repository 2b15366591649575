/*
 * Wraps the shared TabsView with the titles of every ListeningTimeTab entry in enum order, so a
 * tab index equals that entry's position in entries.
 */
package com.peltara.dwell.screens.settings.compose.listening_time

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.peltara.dwell.screens.custom_views.compose.tabs.TabsView
import com.peltara.dwell.screens.settings.listening_time.ListeningTimeTab

/**
 * Daily / Monthly / All time tabs; the highlighted tab follows selectedTab, a tap only reports
 * the index to onTabSelected.
 */
@Composable
fun ListeningTimeCustomTabs(
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered once, then overwritten with selectedTab on every composition. This keeps the
    // highlight on the parent's value even if a tap changes it locally before the parent reacts.
    val state = remember { mutableIntStateOf(selectedTab) }
    state.intValue = selectedTab
    Box(modifier = modifier) {
        TabsView(
            items = ListeningTimeTab.entries.map { stringResource(it.titleResId) },
            state = state,
            onTabChangeListener = onTabSelected
        )
    }
}
