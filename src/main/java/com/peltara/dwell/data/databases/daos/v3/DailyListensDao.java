/*
 * Room DAO for daily listens, found by daily_listen_id or by daily_date; the date lookup returns a
 * DailyListenWithTrack read under @Transaction.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.DailyListenEntity;
import com.peltara.dwell.data.databases.models.v3.DailyListenWithTrack;

@Dao
public interface DailyListensDao extends BaseDao<DailyListenEntity> {
    
    @Query("SELECT * FROM daily_listens WHERE daily_listen_id = :daliyListenId")
    DailyListenEntity findByIdentifier(final long daliyListenId);

    @Transaction
    @Query("SELECT * FROM daily_listens WHERE daily_date = :date LIMIT 1")
    DailyListenWithTrack findByDate(final String date);

    default DailyListenEntity findWith(DailyListenEntity dailyListenEntity) {
        return findByIdentifier(dailyListenEntity.getDailyListenId());
    }
}
