/*
 * Shows a header, a custom tab row and a horizontal pager with one page per ListeningTimeTab
 * entry, each page showing that tab's content screen. The pager state is shared by both controls:
 * the tab row reads currentPage to highlight a tab, and a tap asks the pager to animate to that
 * index. A swipe changes currentPage, which recomposes the tab row with the new highlight.
 * initialTab chooses the page shown first.
 */
package com.peltara.dwell.screens.settings.listening_time

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.compose.listening_time.ListeningTimeCustomTabs
import com.peltara.dwell.screens.settings.compose.listening_time.daily.DailyListeningTimeScreen
import com.peltara.dwell.screens.settings.compose.listening_time.monthly.MonthlyListeningTimeScreen
import com.peltara.dwell.screens.settings.listening_time.all_time.AllTimeListeningTimeScreen
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Main Listening Time screen with tabs for Daily, Monthly and All Time views.
 * Full screen layout without bottom navigation.
 */
@Composable
fun ListeningTimeScreen(
    initialTab: Int = 0,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Page indices follow enum declaration order, so reordering entries changes which content an
    // initialTab value opens.
    val tabs = ListeningTimeTab.entries
    // The state is remembered, so a later change to initialTab does not move the pager. The page
    // count follows the number of enum entries.
    val pagerState = rememberPagerState(
        initialPage = initialTab,
        pageCount = { tabs.size }
    )
    // Needed because animateScrollToPage suspends while onTabSelected is a plain callback.
    // Launched animations are cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // paddingValues carry the system-bar insets. They are applied after background so the colour
    // fills behind the bars while the content stays clear of them.
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars
    ) { paddingValues ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
                .fillMaxSize()
                .background(color = DwellColor.background.toColor())
                .padding(paddingValues)
        ) {
            NavHeader(
                  stringResource(R.string.listening_time_title),
                background = ShowCaseBackground.RegularBG,
                onBackClick = onBackClick,
                null,
                placedInScaffold = true
            )
            // currentPage switches to whichever page is nearest the snap position, so the
            // highlight can change partway through a drag.
            ListeningTimeCustomTabs(
                selectedTab = pagerState.currentPage,
                onTabSelected = { index ->
                    coroutineScope.launch {
                        // Jumping from index 0 to 2 animates through page 1 on the way.
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier.padding(horizontal = 24.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Content
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                when (tabs[page]) {
                    // The enum entry at the page's index picks the screen. The pager composes
                    // pages as they come into view.
                    ListeningTimeTab.DAILY -> DailyListeningTimeScreen()

                    ListeningTimeTab.MONTHLY -> MonthlyListeningTimeScreen()

                    ListeningTimeTab.ALL_TIME -> AllTimeListeningTimeScreen()
                }
            }
        }
    }
}
