/*
 * Pairs a scripture text URL with a cache key computed from it by sha256 in the constructor; the
 * repositories read and write the local entry under the key and fetch from the URL.
 */
package com.peltara.dwell.data.repository.impl.meta_data_repo.hls;

import com.peltara.dwell.utils.StringUtilsKt;

public final class ScriptureTextRequest {
    public static final int $stable = 0;
    private final String cacheKey;
    private final String scriptureTextDataUrl;

    public ScriptureTextRequest(String scriptureTextDataUrl) {
        this.scriptureTextDataUrl = scriptureTextDataUrl;
        this.cacheKey = StringUtilsKt.sha256(scriptureTextDataUrl);
    }

    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final String getScriptureTextDataUrl() {
        return this.scriptureTextDataUrl;
    }
}
