/*
 * Stores user playlists and their items in the local database, builds playable lists and summary
 * info records from them, and caches one info record per playlist. Writes go through
 * saveUserPlayList, which stores everything and then syncs and notifies the offline manager. Info
 * reads reuse the cached record while it is fresh, otherwise refreshUserPlaylistInfo rebuilds it
 * through fetchUserPlaylist and map.
 */
package com.peltara.dwell.data.repository.impl.user_playlists

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.daos.UserPlayListDao
import com.peltara.dwell.data.databases.daos.UserPlayListItemsDao
import com.peltara.dwell.data.databases.models.UserPlayListLegacy
import com.peltara.dwell.data.databases.models.UserPlayListWithItems
import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.UserPlaylistInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asUserPlaylistInfo
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.UpdatePeriodThreshHoldRepo
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.syncWithServer

class UserPlayListRepoImpl(val apiService: DwellAPIInterface,
                           val db: DwellDataBase,
                           val containerRepo: ContainerV3Repo,
                           val threshHoldRepo: UpdatePeriodThreshHoldRepo = UserPlayListRepoThreshHold()):
        UserPlaylistRepo{

    val userPlaylistDao: UserPlayListDao = db.userPlaylistDao();
    val userPlaylistItemsDao: UserPlayListItemsDao = db.userPlaylistItemsDao();

    /**
     * Returns null when no playlist row has that ID; otherwise map resolves the items, so the
     * result carries playable items.
     */
    @WorkerThread
    override fun fetchUserPlaylist(playListID: String): UserPlayListLegacy? {
        val targetPlaylist = this.userPlaylistDao.userPlayListWithItems(playListID);
        return if (targetPlaylist != null) this.map(targetPlaylist) else null;
    }

    /**
     * A missing playlist row counts as time zero, so stored info with a nonzero duration and a set
     * time is reused; info at 1000 against a playlist at 1200 is rebuilt.
     */
    @WorkerThread
    override fun fetchUserPlaylistInfo(playListID: String): UserPlaylistInfoEntity?{
        val targetPlayListInfo = this.db.userPlaylistInfoDao().findById(playListID);
        val _targetPlaylist = this.db.userPlaylistDao().findById(playListID);
        // Stored info is reused unless the playlist was updated after it
        return if(targetPlayListInfo != null && targetPlayListInfo.duration != 0f &&
                targetPlayListInfo.updatedAt != null && targetPlayListInfo.updatedAt!!.time >= (_targetPlaylist?.updatedAt?.time ?: 0L)){
            targetPlayListInfo;
        }else{
            this.refreshUserPlaylistInfo(playListID);
        };
    }

    @WorkerThread
    override fun addUserPlaylistItem(item: UserPlaylistItemLegacy) {
        this.addUserPlaylistItems(listOf(item));
    }

    /**
     * The parent playlist is looked up from the first item only, so the items are expected to
     * share one playlist; saving it bumps its update time, stores a new info record and starts a
     * sync.
     */
    @WorkerThread
    override fun addUserPlaylistItems(items: List<UserPlaylistItemLegacy>) {
        items.forEach(UserPlaylistItemLegacy::markAsUpdated);
        this.userPlaylistItemsDao.insert(items);
        this.userPlaylistDao.findById(items.firstOrNull()?.userPlayListId ?: "")?.let { playList ->
            run {
                playList.markAsUpdated();
                this@UserPlayListRepoImpl.saveUserPlayList(playList);
            }
        };
    }

    /**
     * Order is playlist row, its items when present, the info derived from the playlist, then the
     * server sync and offline manager notice.
     */
    @WorkerThread
    override fun saveUserPlayList(playlist: UserPlayListLegacy) {
        playlist.markAsUpdated();
        this.userPlaylistDao.insert(playlist);
        playlist.userPlaylistItems?.let(this.userPlaylistItemsDao::insert);
        this.db.userPlaylistInfoDao().insert(playlist.asUserPlaylistInfo());
        syncWithServer {};
        OfflineManager.shared().userPlaylistWasChanged(playlist);
    }

    @WorkerThread
    override fun deletePlaylist(playListID: String) {
        this.db.userPlaylistDao().findById(playListID)?.let(this@UserPlayListRepoImpl::deletePlaylist);
    }

    /**
     * The row is kept with its deleted flag and a new update time rather than removed, and only
     * the cached info is dropped; item rows are untouched.
     */
    @WorkerThread
    private fun deletePlaylist(playList: UserPlayListLegacy) {
        playList.markAsDeleted();
        playList.markAsUpdated();
        this.db.userPlaylistDao().update(playList);
        this.db.userPlaylistInfoDao().delete(playList.playListId);
        syncWithServer {};
    }
    @WorkerThread
    override fun deletePlaylist(playList: UserPlayListWithItems) {
        this.deletePlaylist(playList.playlist);
    }

    /**
     * Mutates and returns the wrapped playlist: deleted items are dropped and the rest sorted, so
     * positions 2, 0, 1 become 0, 1, 2.
     */
    @WorkerThread
    override fun map(playList: UserPlayListWithItems): UserPlayListLegacy{
        val playListItems = playList.items
            .filter { !it.deleted }
            .sortedBy { it.position }
        val items = mutableListOf<PlayableItemInfoEntity>();
        for (legacy in playListItems){
            // Items containerRepo cannot resolve are skipped by continue; resolved entities take
            // the playlist item's ID as uuid.
            items.add(
                this.containerRepo.fetchPlableInfo(PlayableItem(legacy))?.also { it.uuid = legacy.playlistItemId } ?: continue
            );
        }
        playList.playlist.playableItems = items;
        return playList.playlist;
    }

    /**
     * Same freshness rule, but against the passed object's time; with no playlist row the info is
     * built from the passed object and not stored.
     */
    @WorkerThread
    override fun map(userPlayList: UserPlayListLegacy): UserPlaylistInfoEntity{
        val targetPlayListInfo = this.db.userPlaylistInfoDao().findById(userPlayList.playListId);
        return if(targetPlayListInfo != null && targetPlayListInfo.duration != 0f &&
                targetPlayListInfo.updatedAt != null && targetPlayListInfo.updatedAt!!.time >= (userPlayList.updatedAt?.time ?: 0L)){
            targetPlayListInfo;
        }else{
            this.refreshUserPlaylistInfo(userPlayList.playListId);
        }?: userPlayList.asUserPlaylistInfo();
    }

    /**
     * Rebuilds info from the stored playlist and writes it back, or returns null when the row is
     * absent.
     */
    @WorkerThread
    private fun refreshUserPlaylistInfo(playListID: String): UserPlaylistInfoEntity?{
        return this.fetchUserPlaylist(playListID)?.let {playlist ->
            run{
                val info = playlist.asUserPlaylistInfo();
                this.db.userPlaylistInfoDao().insert(info);
                info;
            }
        };
    }

    @MainThread
    override fun userPlayListsLiveData(): LiveData<List<UserPlayListLegacy>>{
        return this.db.userPlaylistDao().activeUserPlayLists();
    }

}
