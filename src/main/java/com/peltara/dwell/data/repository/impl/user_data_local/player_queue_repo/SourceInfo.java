/*
 * Immutable pair of a container id and a track id, used to identify where a queued track came
 * from.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo;

import com.peltara.dwell.models.MusicTrack;

public final class SourceInfo {
    public static final int $stable = 0;
    private final String containerID;
    private final String trackId;

    public SourceInfo(MusicTrack track) {
        // For a music track, the album id serves as the container id.
        this(track.getMusicAlbumId(), track.getId());
    }

    public SourceInfo(String containerID, String trackId) {
        this.containerID = containerID;
        this.trackId = trackId;
    }

    public final String getContainerID() {
        return this.containerID;
    }

    public final String getTrackId() {
        return this.trackId;
    }
}
