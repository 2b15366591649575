/*
 * Chooses the body of a My Plans tab. It shows the plans list, or one of two empty states when
 * nothing is loading and the list is empty.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui

import androidx.compose.runtime.Composable

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

@Composable
fun MyPlansContent(
    plans: List<UpNextDataModel>,
    isLoading: Boolean,
    selectedTab: Int,
    onPlanClick: (UpNextDataModel) -> Unit,
    onPlanLongPress: (UpNextDataModel) -> Unit,
    onFindPlanClick: () -> Unit
) {
    // Loading wins: with isLoading true the list is shown even when it is empty, so no empty state
    // appears during a load.
    if (isLoading || plans.isNotEmpty()) {
        MyPlansList(plans, onPlanClick, onPlanLongPress)
    } else if (selectedTab == 0) {
        // Tab 0 shows active plans, any other tab completed plans.
        ActivePlansEmptyStateView(onFindPlanClick)
    } else {
        CompletedPlansEmptyStateView()
    }
}
