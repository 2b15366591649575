/*
 * File cache for read-along responses, delegated to DwellFilesHelper and keyed by the request's
 * cache key.
 */
package com.peltara.dwell.data.repository.impl.meta_data_repo.hls;

import com.peltara.dwell.models.v3.ReadAlongResponse;
import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper;

import java.util.List;

/**
 * Local implementation that caches {@link ReadAlongResponse} in local files.
 */
public final class ScriptureTextDataLocalRepoImpl {
    public static final int $stable = 8;
    private final DwellFilesHelper helper;

    public ScriptureTextDataLocalRepoImpl(DwellFilesHelper dwellFilesHelper) {
        this.helper = dwellFilesHelper;
    }

    /**
     * Reads the list stored under the request's cache key; ScriptureTextDataRepoImpl treats an
     * empty result as a miss.
     */
    public final List<ReadAlongResponse> fetchScriptureTextData(ScriptureTextRequest request) {
        return this.helper.loadObjectsFromFile(request.getCacheKey());
    }

    public final DwellFilesHelper getHelper() {
        return this.helper;
    }

    /**
     * Writes data under the same key fetchScriptureTextData reads, so a later fetch for that
     * request returns it.
     */
    public final void updateChapterData(ScriptureTextRequest request, List<ReadAlongResponse> data) {
        this.helper.saveObjectsToFile(request.getCacheKey(), data);
    }
}
