/*
 * Renders one row of the search results list: the entry at the index is cast to
 * SearchOpenableItem, mapped to a SearchItemUiModel, drawn by SearchItemView and followed by a
 * divider. Its menu and click handlers are OpenableItemMenuAction and OpenableItemClickAction
 * instances kept with remember and keyed on callback and item, so they stay the same objects
 * across recompositions until either changes.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchScreenState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.model.SearchItemUiModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

internal class SearchResultsItemContent(
    private val items: List<Any>,
    private val state: SearchScreenState.Results,
    private val onMenuClick: (SearchOpenableItem) -> Unit,
    private val onItemClick: (SearchOpenableItem) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Because items is typed Any, an entry of any other type fails this cast with an
        // exception, and scope is never read.
        val title = items[index] as SearchOpenableItem
        // The badge needs both conditions, so samplePlanUser true with availableForSamplePlanUsers
        // false gives true, and any other pair gives false.
        val uiModel = SearchItemUiModel(
            title = title.title,
            subTitle = title.subtitle,
            bodyText = title.subSubtitle,
            imageUrl = title.squareImage?.variantUrls?.small,
            showMenu = title.isContainer,
            showPremiumBadge = !title.availableForSamplePlanUsers && state.samplePlanUser,
            )
        SearchItemView(
            model = uiModel,
            onMenuClick = remember(onMenuClick, title) { OpenableItemMenuAction(onMenuClick, title) },
            onClick = remember(onItemClick, title) { OpenableItemClickAction(onItemClick, title) }
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp,
            color = DwellColor.adaptiveSeparator.toColor()
        )
    }
}
