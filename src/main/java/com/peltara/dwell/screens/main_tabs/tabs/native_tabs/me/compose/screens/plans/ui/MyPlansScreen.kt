/*
 * Builds the My Plans screen: a header with a back action, a two-tab selector and a
 * pull-to-refresh area that shows the plans. The plans, the loading flag and the selected tab come
 * from the view model as state flows, so changes there recompose the screen. User actions go back
 * either as view model calls or as the caller's click callbacks. A refresh is requested once when
 * the screen first composes and again on each pull.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui

import com.peltara.dwell.utils.compose.toColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.peltara.dwell.R
import com.peltara.dwell.screens.custom_views.compose.tabs.TabsView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.SimpleScreenHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansViewModel
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun MyPlansScreen(
    modifier: Modifier = Modifier,
    viewModel: MyPlansViewModel,
    onBackClick: () -> Unit,
    onPlanClick: (UpNextDataModel) -> Unit,
    onPlanLongPress: (UpNextDataModel) -> Unit,
    onFindPlanClick: () -> Unit = { viewModel.onFindPlanClick() },
) {
    // collectAsState reads each flow's latest value, so any emission in the view model recomposes
    // whatever reads plans, isLoading or selectedTab.
    val plans by viewModel.plansStateFlow.collectAsState()
    val isLoading by viewModel.loadingStateFlow.collectAsState()
    val selectedTab by viewModel.selectedTabStateFlow.collectAsState()
    val pullToRefreshState = rememberPullToRefreshState()
    // remember keeps this flag across recompositions, and it is combined with isLoading below to
    // drive the refresh indicator.
    val refreshing = remember { mutableStateOf(false) }

    // Keyed on Unit, so this load runs once when the screen enters composition rather than on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.refresh() }

    Column(
        modifier = modifier.fillMaxSize().background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleScreenHeader(
            title = stringResource(R.string.title_my_plans),
            onBackClick = onBackClick
        )
        // The tab index state is held by the view model rather than remembered here, and switchTab
        // receives the newly chosen index.
        MyPlansTabs(
            tabsState = viewModel.tabsState,
            onTabSelected = viewModel::switchTab
        )
        PullToRefreshBox(
            isRefreshing = refreshing.value || isLoading,
            onRefresh = {
                refreshing.value = true
                viewModel.refresh()
                refreshing.value = false
            },
            modifier = Modifier.fillMaxSize(),
            state = pullToRefreshState
        ) {
            MyPlansContent(
                plans = plans,
                isLoading = isLoading,
                selectedTab = selectedTab,
                onPlanClick = onPlanClick,
                onPlanLongPress = onPlanLongPress,
                onFindPlanClick = onFindPlanClick
            )
        }
    }
}

@Composable
private fun MyPlansTabs(tabsState: MutableIntState, onTabSelected: (Int) -> Unit) {
    // stringResource resolves against the current configuration, so the labels follow locale
    // changes on recomposition.
    val tabs = listOf(
        stringResource(R.string.in_progress_label),
        stringResource(R.string.completed)
    )
    TabsView(
        items = tabs,
        state = tabsState,
        onTabChangeListener = onTabSelected
    )
}
