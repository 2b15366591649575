/*
 * Holds one search hit as read by Gson. It carries the source object's class name and integer id,
 * a title, a subtitle, an optional AudioTrackEntity and a nullable flag for sample-plan
 * availability. Every field is final except that flag, which setAvailableForSamplePlanUsers can
 * change after parsing.
 */
package com.peltara.dwell.models.v2;

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SearchResult implements Serializable {
    /**
     * The JSON key class cannot be a Java field name, so it is bound to sourceObjectType.
     */
    @SerializedName("class")
    private final String sourceObjectType;
    /**
     * A primitive int, so unlike the boxed flag below it never holds null.
     */
    @SerializedName("id")
    private final int sourceObjectId;

    public final Boolean getAvailableForSamplePlanUsers() {
        return availableForSamplePlanUsers;
    }

    public final String getSourceObjectType() {
        return sourceObjectType;
    }

    public final int getSourceObjectId() {
        return sourceObjectId;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final void setAvailableForSamplePlanUsers(Boolean availableForSamplePlanUsers) {
        this.availableForSamplePlanUsers = availableForSamplePlanUsers;
    }

    public final String getTitle() {
        return title;
    }

    public final AudioTrackEntity getAudioTrack() {
        return audioTrack;
    }

    @SerializedName("title")
    private final String title;
    @SerializedName("subtitle")
    private final String subTitle;
    /**
     * Boxed Boolean with three states: true, false, or null when no value was given.
     */
    @SerializedName("available_for_sample_plan_users")
    private Boolean availableForSamplePlanUsers;

    @SerializedName("audio_track")
    private final AudioTrackEntity audioTrack;

    public SearchResult(String sourceObjectType, int sourceObjectId, String title, String subTitle, Boolean availableForSamplePlanUsers, AudioTrackEntity audioTrack) {
        this.sourceObjectType = sourceObjectType;
        this.sourceObjectId = sourceObjectId;
        this.title = title;
        this.subTitle = subTitle;
        this.availableForSamplePlanUsers = availableForSamplePlanUsers;
        this.audioTrack = audioTrack;
    }

    public static final int $stable = 8;
}
