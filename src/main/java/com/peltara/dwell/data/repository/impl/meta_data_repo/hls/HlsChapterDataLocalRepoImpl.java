/*
 * File cache for chapter data, keyed by the request's cache key and delegated to DwellFilesHelper.
 */
package com.peltara.dwell.data.repository.impl.meta_data_repo.hls;

import com.peltara.dwell.models.hls.ChapterData;
import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper;

import java.util.List;

/**
 * Local implementation that caches {@link ChapterData} in local files.
 */
public final class HlsChapterDataLocalRepoImpl {
    public static final int $stable = 8;
    private final DwellFilesHelper helper;

    public HlsChapterDataLocalRepoImpl(DwellFilesHelper dwellFilesHelper) {
        this.helper = dwellFilesHelper;
    }

    /**
     * Loads the list stored under the request's cache key; HlsChapterDataRepoImpl treats an empty
     * result as a miss.
     */
    public final List<ChapterData> fetchChapterData(HlsMetadataRequest request) {
        return this.helper.loadObjectsFromFile(request.getCacheKey());
    }

    public final DwellFilesHelper getHelper() {
        return this.helper;
    }

    /**
     * Saves under the same key fetchChapterData reads, so a later fetch for that request returns
     * this list.
     */
    public final void updateChapterData(HlsMetadataRequest request, List<ChapterData> data) {
        this.helper.saveObjectsToFile(request.getCacheKey(), data);
    }
}
