/*
 * Room DAO for listening time rows, each tied to a calendar day held in separate year, month and
 * day columns and to a voiceover_artist_id. Reads narrow by artist and day, or by day, month or
 * year, or return every row; there is also a change feed and a list of distinct days.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.ListeningTimeEntity;
import com.peltara.dwell.managers.voice_artists_listening_time.YMDRequest;

import java.util.List;

@Dao
public interface ListeningTimesDao extends BaseDao<ListeningTimeEntity> {

    /**
     * Unpacks a YMDRequest into year, month and day and delegates to the four-argument query; note
     * that the artist id moves from the first argument to the last.
     */
    default ListeningTimeEntity findFor(final int vaId, final YMDRequest request) {
        return findFor(request.getYear(), request.getMonth(), request.getDay(), vaId);
    }

    @Query("SELECT * FROM listening_times WHERE year = :year AND month = :month AND day = :day AND voiceover_artist_id = :vaId LIMIT 1")
    ListeningTimeEntity findFor(final int year, final int month, final int day, final int vaId);

    /**
     * Filters on updated_at but sorts by created_at, newest first, so the result is not in update
     * order.
     */
    @Query("SELECT * FROM listening_times WHERE updated_at > :updatedAt ORDER BY created_at DESC")
    List<ListeningTimeEntity> since(final long updatedAt);

    @Query("SELECT * FROM listening_times WHERE year = :year AND month = :month AND day = :day")
    List<ListeningTimeEntity> findFor(final int year, final int month, final int day);

    @Query("SELECT * FROM listening_times WHERE year = :year AND month = :month")
    List<ListeningTimeEntity> findForYearMonth(final int year, final int month);

    @Query("SELECT * FROM listening_times WHERE year = :year")
    List<ListeningTimeEntity> findForYear(final int year);

    @Query("SELECT * FROM listening_times")
    List<ListeningTimeEntity> findAll();

    /**
     * Each distinct day appears once however many artists have rows for it, newest date first, and
     * each maps to a YearlyDataResult.
     */
    @Query("SELECT DISTINCT year, month, day FROM listening_times ORDER BY year DESC, month DESC, day DESC")
    List<YearlyDataResult> findDistictYearsMonthDays();

    @Query("DELETE FROM listening_times")
    void deleteAll();

    /**
     * Uses the same four fields, so the day plus the artist act as the row's lookup key.
     */
    default ListeningTimeEntity findWith(ListeningTimeEntity item) {
        return findFor(item.getYear(), item.getMonth(), item.getDay(), item.getVoiceoverArtistId());
    }
}
