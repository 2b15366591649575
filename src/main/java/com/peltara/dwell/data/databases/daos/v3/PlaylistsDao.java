/*
 * Declares playlist queries beyond the generic DAO: sample playlist ids, a playlist with its
 * tracks, a single playlist row, and a bulk delete of user-group playlists.
 */
package com.peltara.dwell.data.databases.daos.v3;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistEntity;
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistWithTracks;

import java.util.List;

public interface PlaylistsDao extends BaseDao<PlaylistEntity> {
    List<Long> fetchSamplePlaylistIds();

    PlaylistWithTracks findPlaylist(final long playlistId);

    void deleteUserGroupPlaylists();

    PlaylistEntity findByIdentifier(final long playlistId);

    @Override
    default PlaylistEntity findWith(PlaylistEntity entity) {
        return findByIdentifier(entity.getPlayListId());
    }

    final class DefaultImpls {}
}
