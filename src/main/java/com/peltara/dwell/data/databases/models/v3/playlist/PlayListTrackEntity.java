/*
 * Holds a playlist track row with the same five fields as the active playlist entry, plus Gson key
 * names and Java serialization. This lets it travel as JSON or as a serialized object. Getters and
 * setters give direct field access with no validation.
 */
package com.peltara.dwell.data.databases.models.v3.playlist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PlayListTrackEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * Each snake_case key fixes the JSON name apart from the Java field name, so renaming a field
     * does not break existing JSON.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("audio_track_id")
    private long audioTrackId;

    @SerializedName("playlist_id")
    private long playlistId;

    @SerializedName("position")
    private int position;

    /**
     * Gson turns the deleted_at value into a Date with its own date handling, so the string's
     * format must match what the Gson instance expects or parsing fails.
     */
    @SerializedName("deleted_at")
    private Date deletedAt;

    public PlayListTrackEntity(long id, long audioTrackId, long playlistId, int position, Date deletedAt) {
        this.id = id;
        this.audioTrackId = audioTrackId;
        this.playlistId = playlistId;
        this.position = position;
        this.deletedAt = deletedAt;
    }

    public final long getAudioTrackId() {
        return this.audioTrackId;
    }

    public final Date getDeletedAt() {
        return this.deletedAt;
    }

    public final long getId() {
        return this.id;
    }

    public final long getPlaylistId() {
        return this.playlistId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setAudioTrackId(long value) {
        this.audioTrackId = value;
    }

    /**
     * Stores the given Date reference itself, not a copy.
     */
    public final void setDeletedAt(Date tempDate) {
        this.deletedAt = tempDate;
    }

    public final void setId(long value) {
        this.id = value;
    }

    public final void setPlaylistId(long value) {
        this.playlistId = value;
    }

    public final void setPosition(int value) {
        this.position = value;
    }
}
