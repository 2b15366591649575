package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.peltara.dwell.R
import com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansViewModel

/**
 * Chooses the empty state from the view model's tab state, so it needs no list or loading
 * flag. Tab index 0 is the active-plans tab; any other value shows the completed-plans state.
 */
@Composable
fun PlansEmptyStateView(viewModel: MyPlansViewModel) {
    // Remembered once, so recompositions keep the same state object. Reading intValue below
    // subscribes, so switching tabs recomposes this view.
    val tabsState = remember { viewModel.tabsState }
    if (tabsState.intValue == 0) {
        // Remembering the lambda per view model passes the same instance on every recomposition.
        // ActivePlansEmptyStateView then gets an unchanged argument.
        ActivePlansEmptyStateView(remember(viewModel) { { viewModel.onFindPlanClick() } })
    } else {
        CompletedPlansEmptyStateView()
    }
}

/**
 * Empty state for active plans, with a calendar icon and an action button that runs
 * findPlanAction.
 */
@Composable
fun ActivePlansEmptyStateView(findPlanAction: () -> Unit) {
    EmptyStateView(
        title = stringResource(R.string.no_active_plans_title),
        message = stringResource(R.string.no_active_plans_msg),
        icon = Icons.Default.CalendarMonth,
        actionTitle = stringResource(R.string.action_find_plan),
        onActionClick = findPlanAction
    )
}

/**
 * Empty state for completed plans: a drawable image, no vector icon and no action.
 */
@Composable
fun CompletedPlansEmptyStateView() {
    EmptyStateView(
        title = stringResource(R.string.no_completed_plans_title),
        message = stringResource(R.string.no_completed_plans_msg),
        painter = painterResource(R.drawable.ic_completed_plan)
    )
}
