/*
 * Fetches chapter data cache-first: the local file store is checked, and only on an empty result
 * is the API called with the request's URL. A successful response is written to the cache and
 * returned; any other response returns an empty list and caches nothing, so the next call tries
 * the network again.
 */
package com.peltara.dwell.data.repository.impl.meta_data_repo.hls;

import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.api.response.ApiResponse;
import com.peltara.dwell.data.api.response.ApiSuccesResponse;
import com.peltara.dwell.models.hls.ChapterData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * See {@link HlsChapterDataRepo}
 */
public final class HlsChapterDataRepoImpl implements HlsChapterDataRepo {
    public static final int $stable = 8;
    private final DwellAPIInterface apiService;
    private final HlsChapterDataLocalRepoImpl localRepo;

    public HlsChapterDataRepoImpl(DwellAPIInterface dwellAPIInterface, HlsChapterDataLocalRepoImpl hlsChapterDataLocalRepoImpl) {
        this.apiService = dwellAPIInterface;
        this.localRepo = hlsChapterDataLocalRepoImpl;
    }

    @Override
    public List<ChapterData> fetchChapterData(HlsMetadataRequest request) {
        List<ChapterData> chapterData = this.localRepo.fetchChapterData(request);
        // Empty counts as a miss, so an empty list saved earlier still leads to a network call.
        if (!chapterData.isEmpty()) {
            return chapterData;
        }
        ApiResponse executeCall = this.apiService.fetchHlsChapters(request.getChapterDataUrl()).executeCall();
        if (!(executeCall instanceof ApiSuccesResponse)) {
            return CollectionsKt.emptyList();
        }
        ApiSuccesResponse apiSuccesResponse = (ApiSuccesResponse) executeCall;
        // A new ArrayList copy of the data is saved, while the caller gets the response's own
        // list.
        this.localRepo.updateChapterData(request, new ArrayList((Collection) apiSuccesResponse.getData()));
        return (List) apiSuccesResponse.getData();
    }

    public final DwellAPIInterface getApiService() {
        return this.apiService;
    }

    public final HlsChapterDataLocalRepoImpl getLocalRepo() {
        return this.localRepo;
    }
}
