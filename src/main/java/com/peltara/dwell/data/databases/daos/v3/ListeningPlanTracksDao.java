/*
 * Room DAO for the tracks of listening plans. Rows are found by their own listeningplan_track_id,
 * by audio track, by plan, or by plan and day. Variants returning ListeningPlanTrackWithPlan or
 * ListeningPlanTrackWithAudioTrack hand back each row along with its related data, and the list
 * forms of these run under @Transaction.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity;
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackWithAudioTrack;
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackWithPlan;

import java.util.List;

@Dao
public interface ListeningPlanTracksDao extends BaseDao<ListeningPlanTrackEntity> {
    
    @Query("SELECT * FROM listening_plan_tracks WHERE audio_track_id = :audioTrackId AND listeningplan_id = :planId")
    ListeningPlanTrackEntity findByPlanAndAudioTrackId(final long planId, final long audioTrackId);

    /**
     * An audio track can belong to several plans, and this returns only the first matching row;
     * use findByPlanAndAudioTrackId when the plan is known.
     */
    @Query("SELECT * FROM listening_plan_tracks WHERE audio_track_id = :audioTrackId")
    ListeningPlanTrackEntity findByAudioTrackId(final long audioTrackId);

    @Query("SELECT * FROM listening_plan_tracks WHERE listeningplan_track_id = :identifier")
    ListeningPlanTrackEntity findByIdentifier(final long identifier);

    /**
     * Returns plain entity rows for a plan, unlike findByListeningPlanId, which wraps each row
     * with its plan.
     */
    @Query("SELECT * FROM listening_plan_tracks WHERE listeningplan_id = :identifier")
    List<ListeningPlanTrackEntity> findLpTracksByListeningPlanId(final long identifier);

    @Transaction
    @Query("SELECT * FROM listening_plan_tracks WHERE listeningplan_id = :planId")
    List<ListeningPlanTrackWithPlan> findByListeningPlanId(final long planId);

    @Transaction
    @Query("SELECT * FROM listening_plan_tracks WHERE listeningplan_id = :planId AND day = :day")
    List<ListeningPlanTrackWithPlan> findByListeningPlanForDate(final long planId, final String day);

    /**
     * LIMIT 1 treats the pair of audio track and plan as a unique key for this lookup.
     */
    @Query("SELECT * FROM listening_plan_tracks WHERE audio_track_id = :audioTrackId AND listeningplan_id = :listeningPlanId LIMIT 1")
    ListeningPlanTrackWithPlan findTrackWithPlanByAudioTrackIdAndPlanId(final long audioTrackId, final long listeningPlanId);

    @Query("SELECT * FROM listening_plan_tracks WHERE listeningplan_track_id = :listeningPlanTrackId LIMIT 1")
    ListeningPlanTrackWithPlan findTrackWithPlanByListeningPlanTrackId(final long listeningPlanTrackId);

    /**
     * The inner join keeps only plan tracks whose audio_track_id has a matching track_id in
     * audio_tracks; plan tracks whose audio is not stored are dropped.
     */
    @Query("SELECT * FROM listening_plan_tracks " +
            "INNER JOIN audio_tracks ON audio_track_id = track_id " +
            "WHERE listeningplan_id = :listeningPlanId")
    @Transaction
    List<ListeningPlanTrackWithAudioTrack> findListeningPlanTrackWithAudioTrackByPlanId(final long listeningPlanId);

    /**
     * Looks up the stored copy by the plan track's own id.
     */
    default ListeningPlanTrackEntity findWith(ListeningPlanTrackEntity item) {
        // getId supplies the value compared with listeningplan_track_id.
        return findByIdentifier(item.getId());
    }
}
