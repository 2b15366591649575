/*
 * Holds one music track's id, album id, name, audio file URL and optional position, and derives
 * the cache key for its audio file from the id.
 */
package com.peltara.dwell.data.databases.models.v3;

public final class MusicTrackEntity {
    private final String id;
    private final String musicAlbumId;
    private final String name;
    private final String audioFileUrl;
    /**
     * Boxed, so a track may have no position (null).
     */
    private final Integer position;
    public static final int $stable = 0;

    public MusicTrackEntity(String id, String musicAlbumId, String name, String audioFileUrl, Integer position) {
        this.id = id;
        this.musicAlbumId = musicAlbumId;
        this.name = name;
        this.audioFileUrl = audioFileUrl;
        this.position = position;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMusicAlbumId() {
        return this.musicAlbumId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAudioFileUrl() {
        return this.audioFileUrl;
    }

    public final Integer getPosition() {
        return this.position;
    }

    /**
     * Joins a fixed prefix, the id and ".mp3". For id "42" this yields "musicTrackFileURL_42.mp3",
     * and a null id gives "musicTrackFileURL_null.mp3".
     */
    public final String audioFileCacheKey() {
        return new StringBuilder().append("musicTrackFileURL_").append(this.id).append(".mp3").toString();
    }
}
