/*
 * Holds how many seconds a user listened on a date, with a type string and three nullable ids for
 * the voiceover artist, experience and audiobook. Gson binds the snake_case keys to the annotated
 * fields, while type and date use their field names as JSON keys.
 */
package com.peltara.dwell.managers.voice_artists_listening_time.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserListeningTime implements Serializable {
    /**
     * Boxed Long, so this id and the two below may be null, while secondsListened is a primitive
     * long and cannot be.
     */
    @SerializedName("voiceover_artist_id")
    private final Long voiceoverArtistId;
    @SerializedName("experience_id")
    private final Long experienceId;
    @SerializedName("audiobook_id")
    private final Long audiobookId;
    private final String type;
    @SerializedName("seconds_listened")
    private final long secondsListened;
    private final String date;

    public UserListeningTime(String type, long secondsListened, String date, Long voiceoverArtistId, Long experienceId, Long audiobookId) {
        this.type = type;
        this.secondsListened = secondsListened;
        this.date = date;
        this.voiceoverArtistId = voiceoverArtistId;
        this.experienceId = experienceId;
        this.audiobookId = audiobookId;
    }
    public final Long getAudiobookId() {
        return audiobookId;
    }

    public final String getDate() {
        return date;
    }

    public final Long getExperienceId() {
        return experienceId;
    }

    public final long getSecondsListened() {
        return secondsListened;
    }

    public final String getType() {
        return type;
    }

    public final Long getVoiceoverArtistId() {
        return voiceoverArtistId;
    }

    public static final int $stable = 0;

}
