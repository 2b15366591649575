/*
 * Holds no state of its own. The view model comes from Koin for the current view model store
 * owner, so it survives recomposition, and every event is passed on to that view model, the nav
 * controller or the Me callback.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites.FavoritesViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.favorites.FavoritesScreen
import org.koin.androidx.compose.koinViewModel

/**
 * Composable for displaying the Favorites screen: taps open containers or play, long press
 * opens the item's actions, the empty state leads to Explore.
 */
@Composable
fun FavoritesDestination(
    navController: NavHostController,
    callback: MeNavCallback
) {
    val viewModel = koinViewModel<FavoritesViewModel>()

    // Back pops exactly one entry, and long presses always use the DEFAULT action context.
    FavoritesScreen(
        viewModel = viewModel,
        onBackClick = { navController.popBackStack() },
        onItemClick = { item -> handleContainerItemClick(item, viewModel, navController) },
        onItemLongClick = { item -> viewModel.longPressWithContext(item, AdditionalActionContext.DEFAULT) },
        onExploreClick = { callback.navigateToExplore() }
    )
}
