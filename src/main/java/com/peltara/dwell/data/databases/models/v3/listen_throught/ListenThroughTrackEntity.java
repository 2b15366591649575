/*
 * Holds one mutable record that links an audio track id to a listen-through id at an int position.
 * It uses Gson key names for JSON and supports Java serialization, and each getter or setter reads
 * or writes one field directly.
 */
package com.peltara.dwell.data.databases.models.v3.listen_throught;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ListenThroughTrackEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * Gson reads and writes these fields under the snake_case keys given here, so renaming a Java
     * field leaves the JSON unchanged, while editing a key string changes it.
     */
    @SerializedName("audio_track_id")
    private long audioTrackId;
    @SerializedName("listen_through_id")
    private long listenThroughId;
    @SerializedName("position")
    private int position;

    /**
     * Stores each argument as given and checks nothing, so zero or negative ids and positions are
     * accepted.
     */
    public ListenThroughTrackEntity(long audioTrackId, long listenThroughId, int position) {
        this.audioTrackId = audioTrackId;
        this.listenThroughId = listenThroughId;
        this.position = position;
    }

    public final long getAudioTrackId() {
        return audioTrackId;
    }

    public final void setAudioTrackId(long audioTrackId) {
        this.audioTrackId = audioTrackId;
    }

    public final long getListenThroughId() {
        return listenThroughId;
    }

    public final void setListenThroughId(long listenThroughId) {
        this.listenThroughId = listenThroughId;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
