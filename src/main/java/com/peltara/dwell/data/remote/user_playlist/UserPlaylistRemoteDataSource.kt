package com.peltara.dwell.data.remote.user_playlist

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.models.v4.user_playlist.UserPlaylist
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem

/**
 * This data source interacts with remote data stored at the DWELL backend. This content belongs to one user.
 */
interface UserPlaylistRemoteDataSource {
    /** Listing all user's playlists */
    suspend fun listAll(): RequestResult<List<UserPlaylist>>

    /** Get specific user's playlist info by ID */
    suspend fun getPlaylist(id: String): RequestResult<UserPlaylist>

    /** Get playlist items by playlist id */
    suspend fun getItemsForPlaylist(id: String): RequestResult<List<UserPlaylistItem>>

    /** Updates playlist items */
    suspend fun updateItemsForPlaylist(id: Long, added: List<Long>, removed: List<Long>): RequestResult<Boolean>

    /** Create user's playlist */
    suspend fun createPlaylist(name: String): RequestResult<UserPlaylist>

    /** Create local user's playlist share */
    suspend fun createShare(id: Long): RequestResult<UserPlaylist>

    /** Delete local user's playlist share */
    suspend fun deleteShare(id: Long): RequestResult<UserPlaylist>

    /** Delete user's playlist */
    suspend fun deletePlaylist(id: Long): RequestResult<Boolean>

    /** Update user's playlist */
    suspend fun renamePlaylist(id: Long, name: String): RequestResult<UserPlaylist>

    /** Delete user's playlist item */
    suspend fun deleteItem(id: Long): RequestResult<Boolean>

    /**
     * Adds the identified item to the playlist with the given id and returns the created playlist
     * item.
     */
    suspend fun add(itemIdentifier: ItemIdentifier, playlistId: Long): RequestResult<UserPlaylistItem>

    /**
     * Returns whether the playlist was removed; separate from deletePlaylist, which takes the same
     * id type.
     */
    suspend fun removePlaylist(id: Long): RequestResult<Boolean>

    /** Returns whether the playlist was added to the user's library. */
    suspend fun addPlaylistToLibrary(playlistId: Long): RequestResult<Boolean>
}
