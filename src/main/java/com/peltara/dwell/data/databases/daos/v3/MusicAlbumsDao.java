/*
 * Room DAO for music albums, listed with their tracks either once or as LiveData, and found singly
 * by their text id.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.MusicAlbumEntity;
import com.peltara.dwell.data.databases.models.v3.MusicAlbumWithTracks;

import java.util.List;

@Dao
public interface MusicAlbumsDao extends BaseDao<MusicAlbumEntity> {

    @Transaction
    @Query("SELECT * FROM music_albums")
    List<MusicAlbumWithTracks> findAll();

    @Transaction
    @Query("SELECT * FROM music_albums")
    LiveData<List<MusicAlbumWithTracks>> allLiveData();

    @Query("SELECT * FROM music_albums where id = :id")
    MusicAlbumEntity findByIdentifier(final String id);

    default MusicAlbumEntity findWith(MusicAlbumEntity musicAlbumEntity) {
        return findByIdentifier(musicAlbumEntity.getId());
    }
}
