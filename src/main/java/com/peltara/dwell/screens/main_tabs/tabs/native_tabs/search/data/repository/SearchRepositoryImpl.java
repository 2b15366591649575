package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.repository;

import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.RequestResultKt;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.mapper.SearchMapperKt;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchItemType;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchOpenableItemDataModel;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SuggestionsResponse;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SuggestionsResponseKt;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.repository.SearchRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

/**
 * Its only state is the api handle, so one instance can serve any number of calls.
 */
public final class SearchRepositoryImpl implements SearchRepository {
    private final DwellAPIInterface api;

    public SearchRepositoryImpl(DwellAPIInterface api) {
        this.api = api;
    }

    @Override
    public Object getAutocompleteSuggestions(String query, boolean includeTrackCategory, Continuation<? super RequestResult<Pair<List<SearchSuggestionRecord>, List<SearchOpenableItem>>>> continuation) {
        // The query and includeTrackCategory flag go to the API as they are, with no trimming or
        // empty-string check here.
        RequestResult result = RequestResultKt.asRequestResult(this.api.getSearchAutocompleteResults(query, includeTrackCategory).executeCall());
        if (result instanceof RequestResult.Success) {
            // The Success payload is cast to SuggestionsResponse and mapped into the pair of
            // suggestion records and openable items that the domain layer expects.
            return new RequestResult.Success(SearchMapperKt.toDomain((SuggestionsResponse) ((RequestResult.Success) result).getData()));
        }
        if (result instanceof RequestResult.Failure) {
            // Only the request error is carried over, so callers see a domain-typed Failure with
            // no response body attached.
            return new RequestResult.Failure(((RequestResult.Failure) result).getRequestError());
        }
        // This is reached only if RequestResult has a variant other than Success or Failure.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public Object getPredefinedSuggestions(Continuation<? super RequestResult<Pair<List<SearchSuggestionRecord>, List<SearchOpenableItem>>>> continuation) {
        // This follows the same path as the autocomplete method but sends no query, so the
        // suggestions come from the server's predefined set.
        RequestResult result = RequestResultKt.asRequestResult(this.api.getPredefinedSuggestions().executeCall());
        if (result instanceof RequestResult.Success) {
            return new RequestResult.Success(SearchMapperKt.toDomain((SuggestionsResponse) ((RequestResult.Success) result).getData()));
        }
        if (result instanceof RequestResult.Failure) {
            return new RequestResult.Failure(((RequestResult.Failure) result).getRequestError());
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public Object getSearchCategories(List<? extends SearchItemType> list, Continuation<? super RequestResult<List<SearchCategoryRecord>>> continuation) {
        // A null type filter stays null and reaches the API as null, while an empty list becomes
        // an empty list of API values.
        List<String> apiValues = null;
        if (list != null) {
            // The capacity is the list's size, or 10 when it is not a Collection; for example, two
            // types produce two API strings in the same order.
            List mappedValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                mappedValues.add(SuggestionsResponseKt.toApiValue((SearchItemType) iterator.next()));
            }
            apiValues = (List) mappedValues;
        }
        RequestResult result = RequestResultKt.asRequestResult(this.api.getSearchCategories(apiValues).executeCall());
        if (result instanceof RequestResult.Success) {
            // The Success data is cast to a raw List and mapped into category records.
            return new RequestResult.Success(SearchMapperKt.toDomain((List) ((RequestResult.Success) result).getData()));
        }
        if (result instanceof RequestResult.Failure) {
            return new RequestResult.Failure(((RequestResult.Failure) result).getRequestError());
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public Object getSearchResultsForCategory(String category, String query, boolean includeTrackCategory, List<? extends SearchItemType> list, Continuation<? super RequestResult<List<SearchOpenableItem>>> continuation) {
        // The same type-to-API-value mapping as in getSearchCategories is used, so null still
        // means no filter.
        List<String> apiValues = null;
        if (list != null) {
            List mappedValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                mappedValues.add(SuggestionsResponseKt.toApiValue((SearchItemType) iterator.next()));
            }
            apiValues = (List) mappedValues;
        }
        // This calls a four-argument overload that adds the type filter and category, and whose
        // Success data is a list of item data models rather than a SuggestionsResponse.
        RequestResult result = RequestResultKt.asRequestResult(this.api.getSearchAutocompleteResults(query, apiValues, category, includeTrackCategory).executeCall());
        Iterable data;
        ArrayList mappedItems;
        if (result instanceof RequestResult.Success) {
            data = (List) ((RequestResult.Success) result).getData();
            // A null body yields Success(null), not an empty list, so callers must handle a null
            // item list.
            if (data != null) {
                mappedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
                // Each data model is mapped on its own and order is kept, so the result index
                // matches the API index.
                for (SearchOpenableItemDataModel dataModel : (Iterable<SearchOpenableItemDataModel>) data) {
                    mappedItems.add(SearchMapperKt.toDomain(dataModel));
                }
            } else {
                mappedItems = null;
            }
            return new RequestResult.Success(mappedItems);
        }
        if (result instanceof RequestResult.Failure) {
            return new RequestResult.Failure(((RequestResult.Failure) result).getRequestError());
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
