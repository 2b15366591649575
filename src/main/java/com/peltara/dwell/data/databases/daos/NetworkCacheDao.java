/*
 * Room DAO for cached network responses stored under cache_key: inserts replace the row for an
 * existing key, and reads and deletes go by key or clear the table.
 */
package com.peltara.dwell.data.databases.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.peltara.dwell.data.databases.models.NetworkCacheRoom;

import java.util.List;

@Dao
public interface NetworkCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NetworkCacheRoom object);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<NetworkCacheRoom> object);

    @Query("SELECT * FROM network_cache_table WHERE cache_key = :cacheKey")
    NetworkCacheRoom cachedDataFor(final String cacheKey);

    @Query("DELETE FROM network_cache_table WHERE cache_key = :cacheKey")
    void delete(final String cacheKey);

    /**
     * Rows kept are those matching artwork_% under SQLite LIKE, which ignores ASCII case and reads
     * the underscore as any single character, so a key such as Artwork_1 stays too.
     */
    @Query("DELETE FROM network_cache_table WHERE NOT cache_key LIKE 'artwork_%'")
    void clearAllExpeptArtworks();

    @Query("DELETE FROM network_cache_table")
    void deleteAllRecords();
}
