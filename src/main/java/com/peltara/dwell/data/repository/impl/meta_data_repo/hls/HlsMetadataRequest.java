/*
 * Pairs a chapter-data URL with a cache key computed from it once in the constructor by sha256;
 * the key names the local cache entry and the URL drives the network call.
 */
package com.peltara.dwell.data.repository.impl.meta_data_repo.hls;

import com.peltara.dwell.utils.StringUtilsKt;

public final class HlsMetadataRequest {
    public static final int $stable = 0;
    private final String cacheKey;
    private final String chapterDataUrl;

    public HlsMetadataRequest(String chapterDataUrl) {
        this.chapterDataUrl = chapterDataUrl;
        this.cacheKey = StringUtilsKt.sha256(chapterDataUrl);
    }

    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final String getChapterDataUrl() {
        return this.chapterDataUrl;
    }
}
