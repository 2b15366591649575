/*
 * Declares the storage contract for user playlists: converting between the playlist models, saving
 * playlists and their items, deleting, fetching a single playlist or its info by id, and observing
 * every legacy playlist through LiveData.
 */
package com.peltara.dwell.data.repository.impl.user_playlists;

import androidx.lifecycle.LiveData;

import com.peltara.dwell.data.databases.models.UserPlayListLegacy;
import com.peltara.dwell.data.databases.models.UserPlayListWithItems;
import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy;
import com.peltara.dwell.data.databases.models.v3.playable_data.UserPlaylistInfoEntity;

import java.util.List;

public interface UserPlaylistRepo {

    UserPlayListLegacy map(UserPlayListWithItems item);

    UserPlaylistInfoEntity map(UserPlayListLegacy item);

    void saveUserPlayList(UserPlayListLegacy playList);

    void addUserPlaylistItem(UserPlaylistItemLegacy playlistItem);

    void deletePlaylist(String id);

    /**
     * Overload of the id-based delete that takes the playlist object joined with its items.
     */
    void deletePlaylist(UserPlayListWithItems playList);

    LiveData<List<UserPlayListLegacy>> userPlayListsLiveData();

    void addUserPlaylistItems(List<UserPlaylistItemLegacy> list);

    UserPlayListLegacy fetchUserPlaylist(String id);

    UserPlaylistInfoEntity fetchUserPlaylistInfo(String id);
}
