/*
 * Wraps each playlist endpoint of the API as a suspend call that executes the request and converts
 * the response into a RequestResult. Responses are either mapped to domain models with asDomain or
 * reduced to a Boolean with asSimpleBoolRequestResult. The two listing operations page through the
 * server with a cursor, 50 records per request, and gather every page into one list before
 * returning. The class keeps no state of its own beyond the injected api.
 */
package com.peltara.dwell.data.remote.user_playlist

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.asSimpleBoolRequestResult
import com.peltara.dwell.data.models.remote.user_playlist.bodies.CreatePlaylistWithTitle
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UpdateUserPlaylistItemsOrderBody
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UserPlaylistItemBody
import com.peltara.dwell.models.v4.user_playlist.UserPlaylist
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem
import com.peltara.dwell.utils.cIlog
import com.peltara.dwell.utils.log

class UserPlaylistRemoteDataSourceImpl(
    val api: DwellAPIInterface,
) : UserPlaylistRemoteDataSource {

    /**
     * Sends the item's id and its type's value as the body for the given playlist, and maps the
     * returned record to a domain UserPlaylistItem.
     */
    override suspend fun add(
        identifier: ItemIdentifier,
        playlistId: Long
    ): RequestResult<UserPlaylistItem> {

        val body = UserPlaylistItemBody(
            identifier.id,
            identifier.type.value,
        )
        return api.addUserPlaylistItem(playlistId, body)
            .executeCall()
            .asRequestResult { it.asDomain() }
    }

    /**
     * Only success or failure is surfaced here, as a Boolean result; the response body is not
     * mapped to a model.
     */
    override suspend fun addPlaylistToLibrary(playlistId: Long): RequestResult<Boolean> {
        return api.addToLibrary(playlistId)
            .executeCall()
            .asSimpleBoolRequestResult()
    }

    override suspend fun createPlaylist(title: String): RequestResult<UserPlaylist> {
        val body = CreatePlaylistWithTitle(title)
        return api.createPlaylist(body)
            .executeCall()
            .asRequestResult { it.asDomain() }
    }

    /**
     * Creating and deleting a share link both return the whole playlist mapped to the domain, so
     * callers can take the updated share state from it.
     */
    override suspend fun createShare(playlistId: Long): RequestResult<UserPlaylist> {
        return api.createPlaylistShareLink(playlistId)
            .executeCall()
            .asRequestResult { it.asDomain() }
    }

    override suspend fun deleteItem(itemId: Long): RequestResult<Boolean> {
        return api.deleteUserPlaylistItem(itemId)
            .executeCall()
            .asSimpleBoolRequestResult()
    }

    override suspend fun deletePlaylist(playlistId: Long): RequestResult<Boolean> {
        return api.deletePlaylist(playlistId)
            .executeCall()
            .asSimpleBoolRequestResult()
    }

    override suspend fun deleteShare(playlistId: Long): RequestResult<UserPlaylist> {
        return api.deletePlaylistShareLink(playlistId)
            .executeCall()
            .asRequestResult { it.asDomain()}
    }

    /**
     * Takes the playlist id as a String, unlike the Long ids used by the other methods, and
     * returns every item across all pages.
     */
    override suspend fun getItemsForPlaylist(playlistId: String): RequestResult<List<UserPlaylistItem>> {
        return fetchAllUserPlaylistItems(playlistId)
    }

    /**
     * Collects all pages into one list, or returns the first failure met.
     */
    private fun fetchAllUserPlaylistItems(playlistId: String) : RequestResult<List<UserPlaylistItem>> {

        // Follows the page cursor recursively, accumulating every page into previousItems
        fun fetchAllData(playListId: String, previousItems : MutableList<UserPlaylistItem>, cursor : String? = null) : RequestResult<List<UserPlaylistItem>> {
            // Requests pages of 50; the cursor is null on the first call and afterwards comes from
            // the previous page's pageInfo.
            api.getUserPlaylistItems(playListId, 50, cursor, null)
                .executeCall()
                .asRequestResult()
                .run {
                    return when(this) {
                        is RequestResult.Success -> {
                            // Each page's records are mapped to the domain before they are
                            // appended, so previousItems only ever holds domain items.
                            val items = data.records.map { it.asDomain() }
                            this@UserPlaylistRemoteDataSourceImpl.log("fetchAllUserPlaylistItems: result size: ${items.size}")
                            previousItems.addAll(items)
                            // Recursion continues only while a next cursor is present, and a
                            // missing pageInfo also ends it. For example, 120 items take three
                            // calls of 50, 50 and 20, and the third call returns Success with all
                            // 120.
                            if(data.pageInfo?.nextPageCursor != null) {
                                fetchAllData(playListId, previousItems, data.pageInfo.nextPageCursor)
                            } else {
                                RequestResult.Success(previousItems)
                            }
                        }
                        is RequestResult.Failure -> {
                            // On a failed page, the items gathered from earlier pages are dropped
                            // and only the request error is passed on.
                            this@UserPlaylistRemoteDataSourceImpl.cIlog("fetchAllUserPlaylistItems: failed ${this.logMsg}")
                            RequestResult.Failure(requestError = requestError)
                        }
                    }
                }
        }

        return fetchAllData(playlistId, mutableListOf())
    }

    override suspend fun getPlaylist(playlistId: String): RequestResult<UserPlaylist> {
        return api.getUserPlaylist(playlistId)
            .executeCall()
            .asRequestResult { it.asDomain() }
    }

    /**
     * Uses the same cursor loop as fetchAllUserPlaylistItems, applied to the user's playlists and
     * with no playlist id.
     */
    private fun fetchAllUserPlaylists() : RequestResult<List<UserPlaylist>> {

        // Follows the page cursor recursively, accumulating every page into previousItems
        fun fetchAllData(previousItems : MutableList<UserPlaylist>, cursor : String? = null) : RequestResult<List<UserPlaylist>> {
            api.getUserPlaylists(50, cursor, null)
                .executeCall()
                .asRequestResult()
                .run {
                    return when(this) {
                        is RequestResult.Success -> {
                            val items = data.records.map { it.asDomain() }
                            this@UserPlaylistRemoteDataSourceImpl.log("fetchAllUserPlaylists: result size: ${items.size}")
                            previousItems.addAll(items)
                            if(data.pageInfo?.nextPageCursor != null) {
                                fetchAllData(previousItems, data.pageInfo.nextPageCursor)
                            } else {
                                RequestResult.Success(previousItems)
                            }
                        }
                        is RequestResult.Failure -> {
                            this@UserPlaylistRemoteDataSourceImpl.cIlog("fetchAllUserPlaylists: failed ${this.logMsg}")
                            RequestResult.Failure(requestError = requestError)
                        }
                    }
                }
        }

        return fetchAllData(mutableListOf())
    }

    override suspend fun listAll(): RequestResult<List<UserPlaylist>> {
        return fetchAllUserPlaylists()
    }

    /**
     * Calls removeFromToLibrary, a different endpoint from the one deletePlaylist uses, and
     * reports only a Boolean outcome.
     */
    override suspend fun removePlaylist(playlistId: Long): RequestResult<Boolean> {
        return api.removeFromToLibrary(playlistId)
            .executeCall()
            .asSimpleBoolRequestResult()
    }

    override suspend fun renamePlaylist(
        playlistId: Long,
        title: String
    ): RequestResult<UserPlaylist> {
        // Renaming reuses the same title body that createPlaylist sends.
        val body = CreatePlaylistWithTitle(title)
        return api.renamePlaylist(playlistId, body)
            .executeCall()
            .asRequestResult { it.asDomain() }
    }

    override suspend fun updateItemsForPlaylist(
        playlistId: Long,
        itemIds: List<Long>,
        orderIds: List<Long>
    ): RequestResult<Boolean> {
        // The interface passes the added (ordered) ids first and the removed ids second; the body
        // takes removals first.
        val body = UpdateUserPlaylistItemsOrderBody(orderIds, itemIds)
        // The server's reply is reduced to a Boolean result, so the updated order is not returned
        // and callers must re-fetch the items to see it.
        return api.updateUserPlaylistItems(playlistId, body)
            .executeCall()
            .asSimpleBoolRequestResult()
    }
}
