/*
 * Holds a share code and its share URL, which Gson binds to share_code and share_url.
 */
package com.peltara.dwell.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SharedItem implements Serializable {

    @SerializedName("share_code")
    private final String shareCode;

    @SerializedName("share_url")
    private final String shareUrl;

    /**
     * Both strings are stored unchanged, and nothing here checks that the code matches the URL.
     */
    public SharedItem(String shareCode, String shareUrl) {
        this.shareCode = shareCode;
        this.shareUrl = shareUrl;
    }

    public final String getShareCode() {
        return shareCode;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public static final int $stable = 0;

}
