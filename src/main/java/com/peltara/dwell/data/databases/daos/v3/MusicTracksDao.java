/*
 * Room DAO for music tracks keyed by a text id; findWith matches an entity to its stored row
 * through getId and returns null when none is stored.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.MusicTrackEntity;

@Dao
public interface MusicTracksDao extends BaseDao<MusicTrackEntity> {
    @Query("SELECT * FROM music_tracks where id = :id")
    MusicTrackEntity findByIdentifier(final String id);

    default MusicTrackEntity findWith(MusicTrackEntity musicTrackEntity) {
        return findByIdentifier(musicTrackEntity.getId());
    }
}
