/*
 * Pieces of the search screen: the query field, a centred spinner, section headers, and a pair of
 * factories for each list section. Each *ItemType function returns an index-to-content-type lookup
 * over a list. The matching *ItemContent function returns a LazyItemScope content lambda over the
 * same list. These fit the contentType and itemContent parameters of LazyListScope.items(count,
 * ...). All but the book factory build their content object when called, outside composition, and
 * the returned lambda just forwards the receiver and index.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchScreenState
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The search field under the header: a search icon, the query, a clear icon while there is text,
 * and a cancel label. The keyboard's search action calls [onSearch].
 */
@Composable
fun SearchFieldView(
    query: String,
    onQueryChanged: (String) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    onSearch: () -> Unit
) {
    // The field takes weight 1f, so it fills whatever width the cancel label leaves.
    Row(modifier = modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The field holds no text state of its own. Every edit, and the clear icon, goes through
        // onQueryChanged, so the caller must feed the new value back in as query.
        TextField(
            value = query,
            onValueChange = onQueryChanged,
            modifier = Modifier.weight(1f),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.title_search), color = DwellColor.secondaryLabel.toColor()) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null, tint = DwellColor.secondaryLabel.toColor()) },
            trailingIcon = {
                if (query.isNotEmpty()) IconButton(onClick = { onQueryChanged("") }, content = searchClearIcon)
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
            shape = RoundedCornerShape(10.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = DwellColor.secondaryBackground.toColor(),
                unfocusedContainerColor = DwellColor.secondaryBackground.toColor(),
                focusedTextColor = DwellColor.label.toColor(),
                unfocusedTextColor = DwellColor.label.toColor(),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
        )
        // This uses the same condition as the clear icon, so cancel and clear appear and disappear
        // together. With an empty query, neither is shown.
        if (query.isNotEmpty()) {
            // onCancel is passed on unchanged; this view does not clear the query itself.
            TextButton(onClick = onCancel, content = searchCancelLabel)
        }
    }
}

/** Spinner shown while a result thumbnail loads. */
@Composable
fun ProgressView() {
    // Fills the parent and centres a 24dp spinner in it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = DwellColor.dwellNewPink.toColor())
    }
}

// Lazy-list pieces of SearchScreenView, built on the per-row content classes of this package.

internal fun suggestionItemType(suggestions: List<SearchSuggestionRecord>): (Int) -> Any? =
    SuggestionsContentType(SuggestionsDefaultContentType, suggestions)

/**
 * SuggestionsItemContent is built once per factory call; the returned lambda only passes the item
 * scope and index on.
 */
internal fun suggestionItemContent(
    suggestions: List<SearchSuggestionRecord>,
    onSuggestionClick: (String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit {
    val content = SuggestionsItemContent(suggestions, onSuggestionClick)
    return { index -> content.invoke(this, index) }
}

/**
 * Section title for Bible books, padded on three sides with no bottom padding.
 */
@Composable
internal fun LazyItemScope.booksHeader() {
    Text(
        text = stringResource(R.string.title_bible),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        color = DwellColor.label.toColor(),
        fontSize = 17.sp,
        fontWeight = FontWeight.W600,
    )
}

/**
 * Books share the default key SuggestionsDefaultContentType with the plain suggestions but go
 * through SuggestionsSecondContentType.
 */
internal fun bookItemType(books: List<SearchOpenableItem>): (Int) -> Any? =
    SuggestionsSecondContentType(SuggestionsDefaultContentType, books)

/**
 * Unlike the other factories, this one calls SuggestionsItemContent with the index each time a row
 * composes. The menu callback comes before the click callback in its arguments, as it does for
 * SearchResultsItemContent below.
 */
internal fun bookItemContent(
    books: List<SearchOpenableItem>,
    suggestions: SearchScreenState.Suggestions,
    onBookClick: (SearchOpenableItem) -> Unit,
    onMenuClick: (SearchOpenableItem) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    SuggestionsItemContent(books, index, suggestions, onMenuClick, onBookClick)
}

internal fun categoryItemType(categories: List<SearchCategoryRecord>): (Int) -> Any? =
    ResultsCategoryItemsTypeLookup(ResultsCategoryItemsDefaultKey, categories)

internal fun categoryItemContent(
    categories: List<SearchCategoryRecord>,
    results: SearchScreenState.Results,
    onCategoryClick: (String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit {
    // Category ids are nullable. A null id is dropped, so tapping such a category does nothing.
    val content = ResultsCategoryItemContent(categories, results) { id -> id?.let(onCategoryClick) }
    return { index -> content.invoke(this, index) }
}

internal fun resultItemType(results: List<SearchOpenableItem>): (Int) -> Any? =
    SearchResultsContentType(ResultsOtherItemsDefaultType, results)

internal fun resultItemContent(
    results: List<SearchOpenableItem>,
    resultsState: SearchScreenState.Results,
    onItemClick: (SearchOpenableItem) -> Unit,
    onMenuClick: (SearchOpenableItem) -> Unit
): @Composable LazyItemScope.(Int) -> Unit {
    // The menu callback comes before the click callback here, the reverse of this function's own
    // parameter order.
    val content = SearchResultsItemContent(results, resultsState, onMenuClick, onItemClick)
    return { index -> content.invoke(this, index) }
}

/**
 * Recent searches are plain strings, typed by IdleStringItemsDefaultKey.
 */
internal fun recentSearchItemType(recentSearches: List<String>): (Int) -> Any? =
    IdleStringItemsTypeLookup(IdleStringItemsDefaultKey, recentSearches)

internal fun recentSearchItemContent(
    recentSearches: List<String>,
    onRecentSearchClick: (String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit {
    val content = IdleStringItemContent(recentSearches, onRecentSearchClick)
    return { index -> content.invoke(this, index) }
}

@Composable
internal fun LazyItemScope.recentSearchesPlaceholder() = searchFirstTimeHeader()

@Composable
internal fun LazyItemScope.predefinedSuggestionsHeader() = searchPopularSearchesTitle()

/**
 * Predefined suggestions use the record-based idle lookup, whereas recent searches use the
 * string-based one.
 */
internal fun predefinedSuggestionItemType(predefinedSuggestions: List<SearchSuggestionRecord>): (Int) -> Any? =
    IdleRecordItemsTypeLookup(IdleRecordItemsDefaultType, predefinedSuggestions)

internal fun predefinedSuggestionItemContent(
    predefinedSuggestions: List<SearchSuggestionRecord>,
    onSuggestionClick: (String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit {
    val content = IdleRecordItemContent(predefinedSuggestions, onSuggestionClick)
    return { index -> content.invoke(this, index) }
}

@Composable
internal fun LazyItemScope.exploreDivider() = searchPopularSearchesDivider()
