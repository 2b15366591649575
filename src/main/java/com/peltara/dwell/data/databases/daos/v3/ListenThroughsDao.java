/*
 * Room DAO for listen throughs that also assembles a listen through together with its audio
 * tracks. findById loads the listen through row first, then the joined track rows for the same id,
 * and flattens the tracks from every joined result into one list.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThoughtTrackWithAudioTrack;
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughEntity;
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughWithTracks;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ListenThroughsDao extends BaseDao<ListenThroughEntity> {

    @Query("SELECT * FROM listen_through WHERE id = :id")
    ListenThroughEntity findByIdentifier(final long id);

    @Transaction
    @Query("SELECT * FROM audio_track INNER JOIN listen_through_track ON audio_track.id = listen_through_track.audio_track_id WHERE listen_through_id = :id")
    List<ListenThoughtTrackWithAudioTrack> findTracks(final long id);

    default ListenThroughWithTracks findById(final long id) {
        ListenThroughEntity entity = findByIdentifier(id);
        // An unknown id returns null without running the track query.
        if (entity != null) {
            List<ListenThoughtTrackWithAudioTrack> allTracks = findTracks(id);
            List<AudioTrackEntity> tracks = new ArrayList<>();
            // Tracks are appended in the order the joined rows and their getTracks lists give
            // them, and duplicates are kept.
            for (ListenThoughtTrackWithAudioTrack track: allTracks) {
                for (AudioTrackEntity trackEntity: track.getTracks()) {
                    tracks.add(trackEntity);
                }
            }
            return new ListenThroughWithTracks(
                    entity, tracks
            );
        }
        return null;
    }

    default ListenThroughEntity findWith(ListenThroughEntity item) {
        // getListethroughtId supplies the value compared with the id column.
        return findByIdentifier(item.getListethroughtId());
    }
}
