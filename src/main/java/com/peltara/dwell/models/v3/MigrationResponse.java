/*
 * Serializable payload read through Gson that pairs an item's type and id with its audio track;
 * all three fields are final and are set only by the constructor.
 */
package com.peltara.dwell.models.v3;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MigrationResponse implements Serializable {
    public static final int $stable = 8;
    /**
     * The JSON keys are snake_case, so these annotations map audio_track, item_id and item_type
     * onto the camel-case fields.
     */
    @SerializedName("audio_track")
    private final AudioTrackApiResponse audioTrack;
    @SerializedName("item_id")
    private final long itemId;
    @SerializedName("item_type")
    private final String itemType;

    public MigrationResponse(String itemType, long itemId, AudioTrackApiResponse audioTrack) {
        this.itemType = itemType;
        this.itemId = itemId;
        this.audioTrack = audioTrack;
    }

    public final AudioTrackApiResponse getAudioTrack() {
        return this.audioTrack;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final String getItemType() {
        return this.itemType;
    }
}
