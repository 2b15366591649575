package com.peltara.dwell.data.databases.models.v3.playlist;

import androidx.fragment.app.Fragment$5$0;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.models.v3.SourceType;

public final class PlaylistEntityKt {
    /**
     * Uses the playlist id as the container id and the playlist's tracks as its contents.
     */
    public static final AudioTracksContainer asAudioTracksContainer(PlaylistEntity playlistEntity) {
        // A null flag falls back to true, so playlists without the flag stay available.
        Boolean available = playlistEntity.getAvailableForSamplePlanUsers();
        AudioTracksContainer audioTracksContainer = new AudioTracksContainer(
                playlistEntity.getPlayListId(),
                SourceType.Playlist.getValue(),
                playlistEntity.getAudioTracks(),
                available != null ? available.booleanValue() : true,
                playlistEntity.getPrimaryColor() == null ? "" : playlistEntity.getPrimaryColor(),
                playlistEntity.getName(),
                Fragment$5$0.m_2(playlistEntity.getAudioTracks().size(), " Tracks"),
                "Playlist",
                "Playlist");
        audioTracksContainer.setFromContainer(true);
        return audioTracksContainer;
    }
}
