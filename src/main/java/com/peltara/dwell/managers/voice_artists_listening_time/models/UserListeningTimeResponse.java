/*
 * Holds a listening-time entry: its id, the owning user id, the seconds listened and a date
 * string. Gson reads user_id and seconds_listened by their annotated names, while id and date use
 * their field names as JSON keys.
 */
package com.peltara.dwell.managers.voice_artists_listening_time.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserListeningTimeResponse implements Serializable {
    @SerializedName("user_id")
    private final String userId;
    @SerializedName("seconds_listened")
    private final long secondsListened;
    private final String id;
    private final String date;

    /**
     * Argument order here (id first) differs from the field declaration order.
     */
    public UserListeningTimeResponse(String id, String userId, long secondsListened, String date) {
        this.id = id;
        this.userId = userId;
        this.secondsListened = secondsListened;
        this.date = date;
    }

    public final String getDate() {
        return date;
    }

    public final String getId() {
        return id;
    }

    public final long getSecondsListened() {
        return secondsListened;
    }

    public final String getUserId() {
        return userId;
    }

    public static final int $stable = 0;

}
