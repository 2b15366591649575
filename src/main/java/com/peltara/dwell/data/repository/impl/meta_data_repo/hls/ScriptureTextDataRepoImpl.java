/*
 * Fetches scripture text cache-first: the local store is read, and only an empty result leads to
 * fetchScriptureVerses on the request's URL. A success is saved and returned; any other response
 * returns an empty list without saving, so a later call retries the network. Follows the same
 * steps as HlsChapterDataRepoImpl does for chapter data.
 */
package com.peltara.dwell.data.repository.impl.meta_data_repo.hls;

import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.api.response.ApiResponse;
import com.peltara.dwell.data.api.response.ApiSuccesResponse;
import com.peltara.dwell.models.v3.ReadAlongResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * See {@link ScriptureTextDataRepo}
 */
public final class ScriptureTextDataRepoImpl implements ScriptureTextDataRepo {
    public static final int $stable = 8;
    private final DwellAPIInterface apiService;
    private final ScriptureTextDataLocalRepoImpl localRepo;

    public ScriptureTextDataRepoImpl(DwellAPIInterface dwellAPIInterface, ScriptureTextDataLocalRepoImpl localRepo) {
        this.apiService = dwellAPIInterface;
        this.localRepo = localRepo;
    }

    @Override
    public List<ReadAlongResponse> fetchScriptureTextData(ScriptureTextRequest request) {
        List<ReadAlongResponse> fetchScriptureTextData = this.localRepo.fetchScriptureTextData(request);
        // An empty cached list is indistinguishable from no entry, so it also triggers a network
        // call.
        if (!fetchScriptureTextData.isEmpty()) {
            return fetchScriptureTextData;
        }
        ApiResponse executeCall = this.apiService.fetchScriptureVerses(request.getScriptureTextDataUrl()).executeCall();
        if (!(executeCall instanceof ApiSuccesResponse)) {
            return CollectionsKt.emptyList();
        }
        ApiSuccesResponse apiSuccesResponse = (ApiSuccesResponse) executeCall;
        // The cache gets a new ArrayList copy, while the caller receives the response's own list.
        this.localRepo.updateChapterData(request, new ArrayList((Collection) apiSuccesResponse.getData()));
        return (List) apiSuccesResponse.getData();
    }

    public final DwellAPIInterface getApiService() {
        return this.apiService;
    }

    public final ScriptureTextDataLocalRepoImpl getLocalRepo() {
        return this.localRepo;
    }
}
