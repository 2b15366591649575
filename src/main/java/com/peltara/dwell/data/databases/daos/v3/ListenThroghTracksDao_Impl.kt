package com.peltara.dwell.data.databases.daos.v3

import androidx.room.Dao
import androidx.room.Query

import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughTrackEntity

//v3
@Dao
interface ListenThroghTracksDao: BaseDao<ListenThroughTrackEntity> {

    /**
     * The return type is nullable; when no rows match, count(*) still yields zero.
     */
    @Query("SELECT count(*) FROM listen_through_track where listen_through_id = :listenThroughId")
    fun countForListenThrought(listenThroughId: Long): Int?

    @Query("SELECT * FROM listen_through_track where  audio_track_id = :audioTrackId and listen_through_id = :listenThroughId")
    fun findByIdentifier(audioTrackId: Long, listenThroughId: Long): ListenThroughTrackEntity?

    override fun findWith(entity: ListenThroughTrackEntity): ListenThroughTrackEntity? =
        findByIdentifier(entity.audioTrackId, entity.listenThroughId)
}
