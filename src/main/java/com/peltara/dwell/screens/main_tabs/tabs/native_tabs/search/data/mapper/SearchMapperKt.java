package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.mapper;

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchCategory;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchOpenableItemDataModel;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchSuggestion;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SuggestionsResponse;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class SearchMapperKt {
    public static final SearchCategoryRecord toDomain(SearchCategory searchCategory) {
        return new SearchCategoryRecord(searchCategory.getId(), searchCategory.getTitle());
    }

    public static final SearchOpenableItem toDomain(SearchOpenableItemDataModel searchOpenableItemDataModel) {
        // The nested images object is flattened into its landscape and square values, in that
        // order; getImages is dereferenced directly, so a model without images throws here.
        return new SearchOpenableItem(searchOpenableItemDataModel.getItemType(), searchOpenableItemDataModel.getItemId(), searchOpenableItemDataModel.getTitle(), searchOpenableItemDataModel.getSubtitle(), searchOpenableItemDataModel.getSubSubtitle(), searchOpenableItemDataModel.getAvailableForSamplePlanUsers(), searchOpenableItemDataModel.getImages().getLandscape(), searchOpenableItemDataModel.getImages().getSquare());
    }

    public static final SearchSuggestionRecord toDomain(SearchSuggestion searchSuggestion) {
        return new SearchSuggestionRecord(searchSuggestion.getName());
    }

    public static final List<SearchCategoryRecord> toDomain(List<SearchCategory> list) {
        // collectionSizeOrDefault returns the list's size, so the array never regrows; 10 is the
        // fallback only for non-Collection iterables.
        ArrayList<SearchCategoryRecord> records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<SearchCategory> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Output order matches input order, and an empty input gives an empty list, not null.
            records.add(toDomain(iterator.next()));
        }
        return records;
    }

    public static final Pair<List<SearchSuggestionRecord>, List<SearchOpenableItem>> toDomain(SuggestionsResponse suggestionsResponse) {
        List<SearchSuggestion> suggestions = suggestionsResponse.getSuggestions();
        // Stays null when the response has no suggestions list, so callers must tell null apart
        // from an empty list.
        List<SearchSuggestionRecord> suggestionRecords = null;
        if (suggestions != null) {
            ArrayList<SearchSuggestionRecord> mappedSuggestions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(suggestions, 10));
            Iterator<SearchSuggestion> suggestionIterator = suggestions.iterator();
            while (suggestionIterator.hasNext()) {
                mappedSuggestions.add(toDomain(suggestionIterator.next()));
            }
            suggestionRecords = mappedSuggestions;
        }
        // Books are mapped on their own, so a null suggestions list does not stop book items being
        // returned.
        List<SearchOpenableItemDataModel> scriptureBooks = suggestionsResponse.getScriptureBooks();
        if (scriptureBooks != null) {
            ArrayList<SearchOpenableItem> bookItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scriptureBooks, 10));
            Iterator<SearchOpenableItemDataModel> bookIterator = scriptureBooks.iterator();
            while (bookIterator.hasNext()) {
                bookItems.add(toDomain(bookIterator.next()));
            }
            // For example, two suggestions and three books give Pair of two SearchSuggestionRecord
            // and three SearchOpenableItem.
            return TuplesKt.to(suggestionRecords, bookItems);
        }
        // With no books list the second element is null, while the first still holds the mapped
        // suggestions or null.
        return TuplesKt.to(suggestionRecords, null);
    }
}
