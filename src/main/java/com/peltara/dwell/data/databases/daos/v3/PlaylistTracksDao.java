/*
 * Declares playlist-track lookups on top of the generic DAO. Single rows can be found by audio
 * track or row id, and rows joined with their playlist by playlist, by track, or by track plus
 * playlist.
 */
package com.peltara.dwell.data.databases.daos.v3;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.playlist.PlayListTrackEntity;
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistTrackWithPlaylist;

import java.util.List;

public interface PlaylistTracksDao extends BaseDao<PlayListTrackEntity> {
    PlayListTrackEntity findByAudioTrackId(final long audioTrackId);

    PlayListTrackEntity findByIdentifier(final long id);

    List<PlaylistTrackWithPlaylist> findByPlaylistId(final long playlistId);

    PlaylistTrackWithPlaylist findTrackWithPlanByTrackId(final long trackId);

    PlaylistTrackWithPlaylist findTrackWithPlaylistByAudioTrackIdAndPlaylistId(final long trackId, final long playlistId);

    @Override
    default PlayListTrackEntity findWith(PlayListTrackEntity entity) {
        return findByIdentifier(entity.getId());
    }

    final class DefaultImpls {}
}
