/*
 * Room DAO for the link rows between listen throughs and audio tracks, found by the pair of
 * audio_track_id and listen_through_id.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughTrackEntity;

@Dao
public interface ListenThroghTracksDao extends BaseDao<ListenThroughTrackEntity> {
    @Query("SELECT * FROM listen_through_track WHERE audio_track_id = :audioTrackId AND listen_through_id = :listenThroughId")
    ListenThroughTrackEntity findByIdentifier(final long audioTrackId, final long listenThroughId);

    /**
     * Returns how many track links a listen through has; SQL count gives 0 rather than NULL when
     * there are none.
     */
    @Query("SELECT count(audio_track_id) FROM listen_through_track WHERE listen_through_id = :listenThroughId")
    Integer countForListenThrought(final long listenThroughId);
    
    default ListenThroughTrackEntity findWith(ListenThroughTrackEntity trackEntity) {
        return findByIdentifier(trackEntity.getAudioTrackId(), trackEntity.getListenThroughId());
    }
}
