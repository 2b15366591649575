/*
 * Holds a mutable track entry in a playlist: a row id, the audio track and playlist ids, an int
 * position and a deletion date. Each field is read and written through a plain getter and setter.
 * Unlike the other entry types here, it neither implements Serializable nor carries Gson key
 * names.
 */
package com.peltara.dwell.data.databases.models.v3.playlist;

import java.util.Date;

public final class ActivePlaylistTrack {
    public static final int $stable = 8;

    private long id;

    private long audioTrackId;

    private long playlistId;

    private int position;

    private Date deletedAt;

    /**
     * No argument is validated, so callers must keep the ids and positions consistent.
     */
    public ActivePlaylistTrack(long id, long audioTrackId, long playlistId, int position, Date deletedAt) {
        this.id = id;
        this.audioTrackId = audioTrackId;
        this.playlistId = playlistId;
        this.position = position;
        this.deletedAt = deletedAt;
    }

    public final long getAudioTrackId() {
        return audioTrackId;
    }

    public final void setAudioTrackId(long value) {
        this.audioTrackId = value;
    }

    public final Date getDeletedAt() {
        return deletedAt;
    }

    /**
     * Keeps the caller's Date reference, so changing that Date afterwards also changes this
     * entry's deletion date.
     */
    public final void setDeletedAt(Date tempDate) {
        this.deletedAt = tempDate;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long value) {
        this.id = value;
    }

    public final long getPlaylistId() {
        return playlistId;
    }

    public final void setPlaylistId(long value) {
        this.playlistId = value;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int value) {
        this.position = value;
    }
}
