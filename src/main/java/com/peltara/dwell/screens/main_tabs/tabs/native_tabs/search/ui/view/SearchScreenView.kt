/*
 * Renders the search tab as a Compose screen driven entirely by SearchViewModel: it collects the
 * view state, the current query and a keyboard-hide signal, draws a header and a search field,
 * then switches on the SearchScreenState variant to pick the body. Every user action goes back to
 * the view model as a callback, and the composables only read state, so a change appears only
 * after the view model emits a new state. The private content functions build lazy lists from the
 * state's lists and pass the row callbacks down unchanged. isAddTrackMode changes the header title
 * and removes the explore entry.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.customWidgets.compose.DefaultNavHeader
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsLoadingScreen
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchScreenState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.viewmodel.SearchViewModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Entry composable for the search tab; the three outer callbacks are passed straight to the
 * header, while everything else is routed to viewModel.
 */
@Composable
fun SearchScreenView(
    viewModel: SearchViewModel,
    isAddTrackMode: Boolean = false,
    onSettingsClick: () -> Unit,
    onAnnouncementsClick: () -> Unit,
    onPopUpMessageClick: () -> Unit,
) {
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()
    val currentQuery = viewModel.currentQueryFlow.collectAsStateWithLifecycle()
    // The initial value null means "no request yet", so the effect below does nothing until the
    // flow emits.
    val hideKeyboard = viewModel.hideKeyboardFlow.collectAsStateWithLifecycle(null)

    // The controller can be null when no software keyboard is available, which is why every use
    // below goes through a safe call.
    val controller = LocalSoftwareKeyboardController.current

    // Keyed on the collected value, so the effect reruns only when a new, different value arrives;
    // an emission equal to the previous one does not hide the keyboard again.
    LaunchedEffect(hideKeyboard.value) {
        if (hideKeyboard.value != null)
            controller?.hide()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor())
    ) {
        // The title is chosen by mode: the add-to-playlist string in add-track mode, otherwise the
        // search title; the back action is delegated to viewModel.onBackPressed.
        DefaultNavHeader(
            if (isAddTrackMode)
                stringResource(R.string.add_to_play_list_action)
            else stringResource(R.string.title_search),
            isAddTrackMode,
            true,
            true,
            ShowCaseBackground.RegularBG,
            onSettingsClick,
            { viewModel.onBackPressed() },
            onAnnouncementsClick,
            onPopUpMessageClick,
        )

        // The trailing lambda is the submit action.
        SearchFieldView(
            query = currentQuery.value,
            onQueryChanged = { viewModel.onQueryChanged(it) }, onCancel = { viewModel.onCancel() },
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
        ) {
            // The keyboard is hidden before submitting, and the query is read from currentQuery at
            // the moment of submission, not captured when the field was composed.
            controller?.hide()
            viewModel.onSearchSubmit(currentQuery.value)
        }


        // Binding the state to a local val lets each branch smart-cast it to its subtype, so each
        // content function receives its typed state.
        when (val state = viewState.value) {
            is SearchScreenState.Loading -> {
                // Backing out of the loading screen is routed to the view model rather than
                // handled locally.
                ContainerDetailsLoadingScreen {
                    viewModel.onBackPressed()
                }
            }

            is SearchScreenState.Idle -> {
                IdleStateContent(
                    isAddTrackMode = isAddTrackMode,
                    state = state,
                    onRecentSearchClick = {
                        viewModel.onRecentSearchClick(it)
                        controller?.hide()
                    },
                    onClearRecent = { viewModel.onClearRecentSearches() },
                    onPredefinedItemClick = { viewModel.onItemClick(it) },
                    onExploreClick = { viewModel.exploreMore() },
                )
            }

            is SearchScreenState.Searching -> {
                // Searching shows only a centered spinner; the search field above stays visible
                // and editable.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = DwellColor.dwellNewPink.toColor()
                    )
                }
            }

            is SearchScreenState.Suggestions -> {
                SuggestionsStateContent(
                    state = state,
                    onSuggestionClick = {
                        viewModel.onSuggestionClick(it)
                        controller?.hide()
                    },
                    onBookClick = { viewModel.onItemClick(it) },
                    onMenuClick = { viewModel.onMenuClick(it) }
                )
            }

            is SearchScreenState.Results -> {
                ResultsStateContent(
                    state = state,
                    onCategoryClick = { viewModel.onCategorySelected(it) },
                    onItemClick = { viewModel.onItemClick(it) },
                    onMenuClick = { viewModel.onMenuClick(it) }
                )
            }

            is SearchScreenState.Error -> {
                // Retry re-sends the current query through onQueryChanged, so the view model
                // decides what to show next.
                ContainerDetailsErrorScreen(
                    errorMsg = state.message,
                    onBackClick = { viewModel.onBackPressed() },
                    retryAction = { viewModel.onQueryChanged(currentQuery.value) }
                )
            }
        }
    }
}


/**
 * Lists text suggestions first and then, only when there are matching books, a header followed by
 * the book rows, all in one scrolling column.
 */
@Composable
private fun SuggestionsStateContent(
    state: SearchScreenState.Suggestions,
    onSuggestionClick: (String) -> Unit,
    onBookClick: (SearchOpenableItem) -> Unit,
    onMenuClick: (SearchOpenableItem) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
    ) {

        // key = null makes Compose key rows by position, so if the list changes, state held inside
        // rows follows the index, not the item.
        items(
            count = state.suggestions.size,
            key = null,
            contentType = suggestionItemType(state.suggestions),
            itemContent = suggestionItemContent(state.suggestions, onSuggestionClick)
        )

        if (state.books.isNotEmpty()) {
            item {
                booksHeader()
            }

            // The book row builder also gets the whole Suggestions state along with the book list.
            items(
                count = state.books.size,
                key = null,
                contentType = bookItemType(state.books),
                itemContent = bookItemContent(
                    books = state.books,
                    suggestions = state,
                    onBookClick = onBookClick,
                    onMenuClick = onMenuClick
                )
            )
        }
    }
}

/**
 * Shows an optional horizontal category row above the result area, then exactly one of a spinner,
 * an empty view or the result list.
 */
@Composable
private fun ResultsStateContent(
    state: SearchScreenState.Results,
    onCategoryClick: (String) -> Unit,
    onItemClick: (SearchOpenableItem) -> Unit,
    onMenuClick: (SearchOpenableItem) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Categories
        if (state.categories.isNotEmpty()) {
            // The category row is omitted entirely when there are no categories, so the result
            // area moves up to the top.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(
                    count = state.categories.size,
                    key = null,
                    contentType = categoryItemType(state.categories),
                    itemContent = categoryItemContent(
                        categories = state.categories,
                        results = state,
                        onCategoryClick = onCategoryClick
                    )
                )
            }
        }

        // Results list
        if (state.isLoadingResults) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = DwellColor.dwellNewPink.toColor()
                )
            }
        } else if (state.results.isEmpty()) {
            // Reached only when loading has finished and the result list has zero items.
            SearchNoResultsView()
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 8.dp
                )
            ) {
                // Rows are keyed by position, as in the other lists; the row builder receives the
                // full Results state as well as the list.
                items(
                    count = state.results.size,
                    key = null,
                    contentType = resultItemType(state.results),
                    itemContent = resultItemContent(
                        results = state.results,
                        resultsState = state,
                        onItemClick = onItemClick,
                        onMenuClick = onMenuClick
                    )
                )
            }
        }
    }
}

/**
 * clickable is applied before padding, so the touch target includes the 16 by 12 dp padding around
 * the text.
 */
@Composable
private fun SuggestionItem(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = DwellColor.label.toColor(),
        fontSize = 15.sp
    )
}

/**
 * The idle screen stacks recent searches (or a placeholder), any predefined suggestions and,
 * outside add-track mode, an explore entry, with 16 dp between every lazy item.
 */
@Composable
private fun IdleStateContent(
    isAddTrackMode: Boolean,
    state: SearchScreenState.Idle,
    onRecentSearchClick: (String) -> Unit,
    onClearRecent: () -> Unit,
    onPredefinedItemClick: (SearchOpenableItem) -> Unit,
    onExploreClick: () -> Unit
){
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // With no recent searches, the header and Clear action are not shown at all; a placeholder
        // item takes their place.
        if (state.recentSearches.isNotEmpty()) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.title_recent_searches),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = DwellColor.label.toColor(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W600,
                    )

                    // Here padding comes before clickable, so the 16 dp end padding is outside the
                    // tappable area of Clear.
                    Text(
                        text = stringResource(R.string.action_clear),
                        modifier = Modifier
                            .padding(end = 16.dp,)
                            .clickable { onClearRecent() },
                        color = DwellColor.actionButtonColor.toColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400,
                    )
                }
            }

            // Each recent-search row is built from the list and the shared click callback, which
            // also hides the keyboard (see the caller).
            items(
                count = state.recentSearches.size,
                key = null,
                contentType = recentSearchItemType(state.recentSearches),
                itemContent = recentSearchItemContent(
                    recentSearches = state.recentSearches,
                    onRecentSearchClick = onRecentSearchClick
                )
            )
        } else {

            item {
                recentSearchesPlaceholder()
            }

        }

        // Predefined suggestions reuse onRecentSearchClick, so a tap on one also calls
        // onRecentSearchClick and hides the keyboard.
        if (state.predefinedSuggestions.isNotEmpty()) {
            item { predefinedSuggestionsHeader() }
            // Predefined suggestions are handled like recent searches
            items(
                count = state.predefinedSuggestions.size,
                key = null,
                contentType = predefinedSuggestionItemType(state.predefinedSuggestions),
                itemContent = predefinedSuggestionItemContent(
                    predefinedSuggestions = state.predefinedSuggestions,
                    onSuggestionClick = onRecentSearchClick
                )

            )
        }

        // In add-track mode the divider and the explore link are left out, so the list ends after
        // the suggestions.
        if (!isAddTrackMode){
            item {
                exploreDivider()
            }

            item {
                // Padding is applied before clickable, so the 20 dp bottom gap below the explore
                // title does not respond to taps.
                Text(
                    text = stringResource(R.string.title_explore),
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .fillMaxWidth()
                        .clickable { onExploreClick() },
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W500,
                    color = DwellColor.tint.toColor(),
                    textAlign = TextAlign.Center,
                )
            }
        }

    }
}
