/*
 * Renders one section row of a lazy list and gives it a click action that plays that section. The
 * play index is looked up in lazyPagingItems, which need not be the same list as items.
 */
package com.peltara.dwell.screens.audiobook

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection

@Composable
internal fun LazyItemScope.AudioBookSectionItem(
    index: Int,
    items: List<AudioBookSection>,
    viewModel: AudioBookDetailsViewModel,
    lazyPagingItems: List<AudioBookSection>,
) {
    val section = items[index]
    // The action is rebuilt only when the view model, list or section changes, so the click
    // callback stays stable across recompositions.
    val onClick = remember(viewModel, lazyPagingItems, section) {
        PlaySectionAction(
            viewModel = viewModel,
            sections = lazyPagingItems,
            section = section,
        )
    }
    SectionItem(
        data = section,
        clickListener = onClick,
    )
}
