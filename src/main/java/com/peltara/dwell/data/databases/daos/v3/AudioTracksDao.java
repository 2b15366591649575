/*
 * Room DAO for audio tracks in which ids 1 through 100 form a separate range: one query lists the
 * ids in that range, and another deletes every track outside it.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;

import java.util.List;

@Dao
public interface AudioTracksDao extends BaseDao<AudioTrackEntity> {

    @Query("SELECT track_id FROM audio_tracks WHERE track_id BETWEEN 1 AND 100")
    List<Long> fetchSampleAudioTracksIds();

    @Query("SELECT * FROM audio_tracks WHERE track_id = :identifier")
    AudioTrackEntity findByIdentifier(final long identifier);

    @Query("DELETE FROM audio_tracks WHERE track_id NOT BETWEEN 1 AND 100")
    void deleteUserTracks();

    /**
     * Calls the entity's validate before the REPLACE insert.
     */
    default void validateAndInsert(AudioTrackEntity item) {
        item.validate();
        insert(item);
    }

    /**
     * Every item is validated first, and then the whole list goes in with a single insert call.
     */
    default void validateAndInsert(List<AudioTrackEntity> item) {
        for (AudioTrackEntity entity: item) {
            entity.validate();
        }
        insert(item);
    }

    default AudioTrackEntity findWith(AudioTrackEntity item) {
        return findByIdentifier(item.getTrackId());
    }
}
