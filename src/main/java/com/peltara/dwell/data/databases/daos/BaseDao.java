/*
 * Generic Room DAO contract that the entity-specific DAOs extend: insert with REPLACE on conflict,
 * plus delete and update, each for one entity or a list.
 */
package com.peltara.dwell.data.databases.daos;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

public interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<? extends T> object);

    @Delete
    void delete(T item);

    @Delete
    void delete(List<? extends T> object);

    @Update
    void update(T item);

    @Update
    void update(List<? extends T> object);

    /**
     * Returns null unless a sub-interface overrides it to look up the stored row matching the
     * item's key.
     */
    default T findWith(T item) {
        return null;
    }
}
