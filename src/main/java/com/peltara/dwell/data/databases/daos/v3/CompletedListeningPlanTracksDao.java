/*
 * Room DAO for completed listening plan tracks, stored by uuid and also searchable by track_id; it
 * offers a change feed by updated_at and a LiveData count of rows.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity;

import java.util.List;

@Dao
public interface CompletedListeningPlanTracksDao extends BaseDao<CompletedListeningPlanTrackEntity> {

    @Query("SELECT * FROM completed_listening_plan_tracks WHERE uuid = :uuid")
    CompletedListeningPlanTrackEntity findByIdentifier(final String uuid);

    /**
     * Returns one entity, so if several rows share a track_id, Room hands back the first row the
     * query yields.
     */
    @Query("SELECT * FROM completed_listening_plan_tracks WHERE track_id = :trackId")
    CompletedListeningPlanTrackEntity findByTrackId(final long trackId);

    /**
     * Rows come strictly after timeStamp, oldest update first, so a caller can walk changes in
     * order and resume from the last updated_at it saw.
     */
    @Query("SELECT * FROM completed_listening_plan_tracks WHERE updated_at > :timeStamp ORDER BY updated_at ASC")
    List<CompletedListeningPlanTrackEntity> since(final long timeStamp);

    /**
     * count(track_id) skips rows whose track_id is NULL.
     */
    @Query("SELECT count(track_id) FROM completed_listening_plan_tracks")
    LiveData<Integer> completedTracksCount();

    default CompletedListeningPlanTrackEntity findWith(CompletedListeningPlanTrackEntity item) {
        return findByIdentifier(item.getUuid());
    }
    
    @Query("DELETE FROM completed_listening_plan_tracks")
    void deleteAll();
}
