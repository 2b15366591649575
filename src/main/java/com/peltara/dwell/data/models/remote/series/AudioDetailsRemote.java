/*
 * Carries audio data for a series item as it comes from the remote API and converts it to the
 * AudioDetails model. JSON key hls_manifest_url maps to hlsManifestUrl.
 */
package com.peltara.dwell.data.models.remote.series;

import com.peltara.dwell.data.databases.models.v3.series.AudioDetails;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AudioDetailsRemote implements Serializable {
    public static final int $stable = 0;
    private final Double duration;
    @SerializedName("hls_manifest_url")
    private final String hlsManifestUrl;

    public AudioDetailsRemote(String hlsManifestUrl, Double duration) {
        this.hlsManifestUrl = hlsManifestUrl;
        this.duration = duration;
    }

    /**
     * Replaces missing values so the domain model never receives null. A response with no manifest
     * URL and no duration gives AudioDetails("", 0.0), and a duration of 312.5 is passed through
     * as 312.5.
     */
    public final AudioDetails asDomain() {
        String url = this.hlsManifestUrl;
        if (url == null) {
            url = "";
        }
        Double duration = this.duration;
        return new AudioDetails(url, duration == null ? 0.0d : duration.doubleValue());
    }

    public final Double getDuration() {
        return this.duration;
    }

    public final String getHlsManifestUrl() {
        return this.hlsManifestUrl;
    }
}
