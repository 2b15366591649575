/*
 * Renders the home screen's favorites row from state.recentFavorites, or nothing when that list is
 * empty. A header tap sends a fixed link through callbacks, while tile taps and long presses
 * convert the tile with toAppPageSectionItem and go to the view model. The favorites are laid out
 * in a horizontal lazy row.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.PersonalizedHomeState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.PersonalizedHomeViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.StableContentTileItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.MeTileUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.toAppPageSectionItem

@Composable
fun FavoritesHomeSection(
    state: PersonalizedHomeState,
    callbacks: AppPageNavCallback,
    viewModel: PersonalizedHomeViewModel,
) {
    // Returning here emits nothing at all, so an empty list leaves no header, spacer or padding on
    // the home screen.
    if (state.recentFavorites.isEmpty()) return

    // remember keyed on viewModel keeps the same lambda across recompositions and rebuilds it only
    // when a different view model instance is passed.
    val onItemClick: (MeTileUiModel) -> Unit = remember(viewModel) {
        { tile -> viewModel.didSelect(tile.toAppPageSectionItem()) }
    }
    val onItemLongPress: (MeTileUiModel) -> Unit = remember(viewModel) {
        { tile -> viewModel.longPressSelect(tile.toAppPageSectionItem()) }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        // The header tap goes through callbacks.additionalActionTapped with a fixed link rather
        // than through the view model.
        PersonalizedSectionHeader(
            title = stringResource(R.string.title_my_favorites),
            onClick = { callbacks.additionalActionTapped("exampleapp://openfavorites?tab=home") }
        )

        Spacer(modifier = Modifier.height(12.dp))

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            itemsIndexed(
                items = state.recentFavorites,
                key = { index, tile -> "${tile.sourceObjectType}_${tile.id}_${index}" }
            ) { _, tile ->
                StableContentTileItem(
                    tile = tile,
                    onClick = { onItemClick(tile) },
                    onLongPress = { onItemLongPress(tile) }
                )
            }
        }
    }
}
