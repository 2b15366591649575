/*
 * Holds a mutable track entry in a listening plan: its own id, the audio track and plan ids, an
 * int position and a deletion date. It is Java-serializable but has no Gson key annotations,
 * unlike the playlist entity. Each getter and setter reads or writes one field directly.
 */
package com.peltara.dwell.data.databases.models.v3.listening_plan;

import java.io.Serializable;
import java.util.Date;

public class ActiveListeningPlanTrack implements Serializable {
    public static final int $stable = 8;

    private long id;

    private long audioTrackId;

    private long listeningPlanId;

    private int position;

    /**
     * The constructor and setter keep the Date reference they are passed, not a copy, so if the
     * caller later changes that Date, this entry changes too.
     */
    private Date deletedAt;

    /**
     * Every value is stored unchecked, so position may repeat or be negative, and deletedAt may be
     * null because nothing rejects it.
     */
    public ActiveListeningPlanTrack(long id, long audioTrackId, long listeningPlanId, int position, Date deletedAt) {
        this.id = id;
        this.audioTrackId = audioTrackId;
        this.listeningPlanId = listeningPlanId;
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

    public final long getListeningPlanId() {
        return this.listeningPlanId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setAudioTrackId(long value) {
        this.audioTrackId = value;
    }

    public final void setDeletedAt(Date tempDate) {
        this.deletedAt = tempDate;
    }

    public final void setId(long value) {
        this.id = value;
    }

    public final void setListeningPlanId(long value) {
        this.listeningPlanId = value;
    }

    public final void setPosition(int value) {
        this.position = value;
    }
}
