/*
 * Room DAO for downloaded segments keyed by segment_key; findWith matches an entity to its stored
 * row through that key.
 */
package com.peltara.dwell.data.databases.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.models.v3.DownloadedSegment;

@Dao
public interface DownloadSegmentsDao extends BaseDao<DownloadedSegment> {

    @Query("SELECT * FROM downloaded_segment WHERE segment_key = :segmentKey")
    DownloadedSegment findByKey(final String segmentKey);
    
    default DownloadedSegment findWith(DownloadedSegment downloadedSegment) {
        return findByKey(downloadedSegment.getSegmentKey());
    }
}
