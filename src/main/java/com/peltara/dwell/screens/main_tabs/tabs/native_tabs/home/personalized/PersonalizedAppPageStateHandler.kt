/*
 * Shows the view for the current page state: a loading view, an error view whose retry calls
 * onRefresh, or the success content inside a pull-to-refresh box. Retry and pull-to-refresh both
 * call the same onRefresh callback. isRefreshing affects only the success case.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ErrorStateView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.LoadingView

@Composable
fun PersonalizedAppPageStateHandler(
    model: AppPageUiModel,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    isRefreshing: Boolean = false,
    successContent: @Composable BoxScope.() -> Unit,
) {
    // Only the success case adds fillMaxSize. The loading and error views get the caller's
    // modifier unchanged.
    when (model) {
        is AppPageUiModel.Loading -> LoadingView(modifier = modifier)
        is AppPageUiModel.Error -> ErrorStateView(
            modifier = modifier,
            onRetryClick = onRefresh,
            message = model.error
        )

        is AppPageUiModel.Success -> PullToRefreshBox(
            modifier = modifier.fillMaxSize(),
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            content = successContent,
        )
    }
}
