package com.peltara.dwell.data.databases.models.v3.playlist;

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.models.v3.SourceType;

import kotlin.collections.CollectionsKt;

public final class PlaylistTrackWithPlaylistKt {
    /**
     * Wraps one playlist entry as a single-track container; returns null when the entry has no
     * track.
     */
    public static final AudioTracksContainer asAudioTracksContainer(PlaylistTrackWithPlaylist playlistTrackWithPlaylist) {
        AudioTrackEntity track = playlistTrackWithPlaylist.getTrack();

        if (track == null) {
            return null;
        }
        // Unlike whole collections, a null flag here counts as unavailable.
        Boolean available = track.getAvailableForSamplePlanUsers();
        AudioTracksContainer audioTracksContainer = new AudioTracksContainer(
                playlistTrackWithPlaylist.getPlaylistTrack().getId(),
                SourceType.PlaylistAudioTrack.getValue(),
                CollectionsKt.listOf(track),
                available != null ? available.booleanValue() : false,
                playlistTrackWithPlaylist.getPlaylist().getPrimaryColor() == null ? "" : playlistTrackWithPlaylist.getPlaylist().getPrimaryColor(),
                track.getScriptureReferences() == null ? "" : track.getScriptureReferences(),
                playlistTrackWithPlaylist.getPlaylist().getName(),
                "Playlist Track",
                "Playlist Track");
        audioTracksContainer.setFromContainer(true);
        // Points the artwork at the parent playlist so the single track shows the playlist's
        // image.
        audioTracksContainer.setParentArtworkItemId(playlistTrackWithPlaylist.getPlaylist().getPlayListId());
        audioTracksContainer.setParentArtworkItemType(SourceType.Playlist.getValue());
        return audioTracksContainer;
    }
}
