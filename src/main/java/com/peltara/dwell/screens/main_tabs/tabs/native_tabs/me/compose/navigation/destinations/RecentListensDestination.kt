package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.resolveContainerRoute
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents.ListenAgainScreen
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents.ListenAgainViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents.RecentListensScreen
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents.RecentListensViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Composable for displaying the Recent Listens screen.
 *
 * @param controller Navigation controller for navigating back and to containers
 * @param callback Navigation callback (currently unused)
 */
@Composable
fun RecentListensDestination(
    controller: NavHostController,
    @Suppress("UNUSED_PARAMETER") callback: MeNavCallback
) {
    // Obtained through Koin so the view model is scoped to this destination and shared by all the
    // callbacks below.
    val viewModel = koinViewModel<RecentListensViewModel>()

    // Long press opens actions in the KEEP_LISTENING context, and delete removes the item from
    // that list rather than from history.
    RecentListensScreen(
        viewModel = viewModel,
        onBackClick = { controller.popBackStack() },
        onItemClick = { item -> handleContainerItemClick(item, viewModel, controller) },
        onItemLongClick = { item ->
            viewModel.longPressWithContext(item, AdditionalActionContext.KEEP_LISTENING)
        },
        onItemSwipeRemove = { item -> viewModel.removeFromKeepListening(item) }
    )
}

/**
 * Composable for displaying the Listen Again screen.
 *
 * Shows a list of items the user may want to listen to again.
 *
 * @param controller Navigation controller for navigating back and to containers
 * @param callback Navigation callback (currently unused)
 */
@Composable
fun ListenAgainDestination(
    controller: NavHostController,
    @Suppress("UNUSED_PARAMETER") callback: MeNavCallback
) {
    // Resolved separately from the Recent Listens view model; each destination keeps its own list
    // state.
    val viewModel = koinViewModel<ListenAgainViewModel>()

    // No delete callback is given here; long press uses the LISTENING_HISTORY context instead.
    ListenAgainScreen(
        viewModel = viewModel,
        onBackClick = { controller.popBackStack() },
        onItemClick = { item -> handleContainerItemClick(item, viewModel, controller) },
        onItemLongClick = { item -> viewModel.longPressWithContext(item, AdditionalActionContext.LISTENING_HISTORY) }
    )
}

/**
 * Handle container item clicks with navigation support.
 *
 * Items that resolve to a container route navigate there; anything else
 * is passed to the view model's selection handling.
 */
internal fun handleContainerItemClick(
    item: ContainerItemDataModel,
    viewModel: ContainerItemsViewModel,
    controller: NavHostController
) {
    // An item with no underlying entity is ignored: it neither navigates nor reaches the view
    // model's selection handling.
    val entity = item.item ?: return
    val containerRoute = resolveContainerRoute(entity)

    // Container routes take priority, so an entity that resolves to a route never reaches
    // didSelect.
    if (containerRoute != null) {
        controller.navigate(containerRoute)
    } else {
        // Only entities without a container route are handed to the view model's own selection
        // handling.
        viewModel.didSelect(item, true)
    }
}
