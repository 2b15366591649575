/*
 * Holds a playlist author as sent by the remote API, with JSON key user_id mapped to userId, and
 * turns it into the PlaylistAuthor model.
 */
package com.peltara.dwell.data.models.remote.user_playlist;

import com.peltara.dwell.models.v4.user_playlist.PlaylistAuthor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PlaylistAuthorRemote implements Serializable {
    public static final int $stable = 0;
    private final String name;
    @SerializedName("user_id")
    private final Long userId;

    public PlaylistAuthorRemote(String name, Long userId) {
        this.name = name;
        this.userId = userId;
    }

    /**
     * A null name becomes "" and a null userId becomes 0L. An author sent only as {"user_id": 42}
     * therefore maps to PlaylistAuthor("", 42).
     */
    public final PlaylistAuthor asDomain() {
        String name = this.name;
        if (name == null) {
            name = "";
        }
        Long userId = this.userId;
        return new PlaylistAuthor(name, userId == null ? 0L : userId.longValue());
    }

    public final String getName() {
        return this.name;
    }

    public final Long getUserId() {
        return this.userId;
    }
}
