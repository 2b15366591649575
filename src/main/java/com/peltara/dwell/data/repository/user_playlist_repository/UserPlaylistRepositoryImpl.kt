/*
 * Wraps a remote user-playlist data source and adds two database caches on top of it. The first
 * cache maps numeric playlist ids to share ids. The second holds artwork URLs. The share id
 * mapping is refreshed from the results of listAll, createShare, deleteShare, getPlaylist and
 * renamePlaylist. getSafeId then reads it so that requests made with a numeric id go out with the
 * share id as a slug when one is cached. listAll also fills an in-memory playlist list, which uuid
 * lookups search and fill first when it is empty. The info methods chain a playlist fetch with an
 * item fetch and return the first failure they meet.
 */
package com.peltara.dwell.data.repository.user_playlist_repository

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.NetworkCacheRoom
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.remote.user_playlist.UserPlaylistRemoteDataSource
import com.peltara.dwell.models.domain.RecordId
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylist
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem
import java.util.Date

/**
 * Holds mutable state in allUserPlaylists and writes to the database's network cache table, so
 * results depend on which calls have already run.
 */
internal class UserPlaylistRepositoryImpl(
    val remoteDataSource: UserPlaylistRemoteDataSource,
    val db: DwellDataBase
) : UserPlaylistRepository {

    companion object {
        /**
         * Prefix for share id cache keys. Playlist 42 gets the key "UserPlaylistSafeIdKey_42".
         */
        const val SAFE_IDS_KEY = "UserPlaylistSafeIdKey"
    }

    //Cache all user playlists that are returned from listAll
    var allUserPlaylists = listOf<UserPlaylist>()

    /** Clear the "safe id" for the provided [playlistId] */
    private fun clearSafeId(playlistId: Long) {
        // Uses the same key builder as storeSafeId, so after this delete getSafeId falls back to
        // the numeric id for this playlist.
        val safeIdCacheKey = getSafeIdCacheKey(playlistId)
        db.networkCacheDao().delete(safeIdCacheKey)
    }

    /** Get a playlist by its [uuid] */
    private suspend fun getPlaylistByUuid(uuid: String): RequestResult<UserPlaylist> {
        //If the [allUserPlaylists] are empty, first load them
        if(allUserPlaylists.isEmpty()) listAll()

        //If allUserPlaylists is still empty then fail
        return allUserPlaylists.firstOrNull { it.uuid == uuid }?.let { playlist ->
            RequestResult.Success(playlist)
        } ?: RequestResult.unexpectedFailure("Failed to find playlist wiht paylist uuid: $uuid")
    }

    /** Returns the [RecordId] that should be used for any network request. */
    private suspend fun getSafeId(id: RecordId): RecordId {
        // Slugs pass through unchanged. A numeric id is swapped for its cached share id when one
        // exists: Id(42) with a cached "abc" becomes Slug("abc"), and with no cache entry it stays
        // Id(42).
        return when(id) {
            is RecordId.Slug -> id
            is RecordId.Id -> {
                val idCacheKey = getSafeIdCacheKey(id.id)
                db.networkCacheDao().cachedDataFor(idCacheKey)?.data?.let { uuid ->
                    RecordId.Slug(uuid)
                } ?: id
            }
        }
    }

    /** Returns the cache key for a playlistId */
    private fun getSafeIdCacheKey(playlistId: Long): String =
        "${SAFE_IDS_KEY}_$playlistId"

    /**Store a safeId for a UserPlaylist */
    private fun storeSafeId(playlist: UserPlaylist) {
        // When the playlist has no shareId nothing is written, and any existing entry is kept.
        // deleteShare calls clearSafeId separately for that case.
        playlist.shareId?.let { shareId ->
            val cacheValue = NetworkCacheRoom(
                getSafeIdCacheKey(playlist.id),
                shareId,
                Date().time
            )
            db.networkCacheDao().insert(cacheValue)
        }
    }

    /**
     * Rebuilds the share id entries for every playlist in allUserPlaylists, so it must run after
     * listAll has replaced that list.
     */
    private fun storeSafeIds() {
        //Clear existing safeIds
        allUserPlaylists.forEach { p ->
            val safeIdCacheKey = getSafeIdCacheKey(p.id)
            // Deleting each key first means a playlist whose share id was removed loses its old
            // entry, rather than keeping a value the insert below would never overwrite.
            db.networkCacheDao().delete(safeIdCacheKey)
        }

        // Playlists without a shareId map to null and are dropped by filterNotNull, so only shared
        // playlists get an entry.
        val playlistsByShareIds = allUserPlaylists.map { playlist ->
            playlist.shareId?.let { shareId ->
                NetworkCacheRoom(
                    getSafeIdCacheKey(playlist.id),
                    shareId,
                    Date().time
                )
            }
        }.filterNotNull()

        // Skips the batch insert when no playlist in the list is shared.
        if(playlistsByShareIds.isNotEmpty()) {
            db.networkCacheDao().insert(playlistsByShareIds)
        }
    }

    /**
     * Forwards to the remote source without touching either cache.
     */
    override suspend fun add(
        identifier: ItemIdentifier,
        playlistId: Long
    ): RequestResult<UserPlaylistItem> =
        remoteDataSource.add(identifier, playlistId)

    override suspend fun addPlaylistToLibrary(playlistId: Long): RequestResult<Boolean> =
        remoteDataSource.addPlaylistToLibrary(playlistId)

    /**
     * Cache key combines the source type value with the playlist id.
     */
    override suspend fun artworkFor(playlistId: Long): String? {
        //Check cache for artworkUrl
        val cacheKey = "artwork_${SourceType.UserPlaylist.value}_$playlistId"
        val cachedArtwork = db.networkCacheDao().cachedDataFor(cacheKey)?.data
        // A blank cached value counts as missing and triggers a fresh fetch.
        if(cachedArtwork?.isNotBlank() == true) {
            return cachedArtwork
        } else {
            // getPlaylist also refreshes the share id entry. The URL is null if the fetch fails or
            // the playlist has no images.
            val artworkUrl = getPlaylist(playlistId).data()?.images?.imageUrl(ArtworkSize.LARGE)
            artworkUrl?.let { url ->
                db.networkCacheDao().insert(
                    NetworkCacheRoom(cacheKey, url, Date().time)
                )
            }
            // Reached only when the cache held nothing usable, so on a failed fetch this returns
            // null or the blank cached string.
            return artworkUrl ?: cachedArtwork
        }
    }

    override suspend fun createPlaylist(name: String): RequestResult<UserPlaylist> =
        remoteDataSource.createPlaylist(name)

    /**
     * Caches the new share id, so later numeric id requests for this playlist go out as a slug.
     */
    override suspend fun createShare(playlistId: Long): RequestResult<UserPlaylist> =
        remoteDataSource.createShare(playlistId).also { result ->
            result.data()?.let { playlist -> storeSafeId(playlist) }
        }

    override suspend fun deleteItem(playlistId: Long): RequestResult<Boolean> =
        remoteDataSource.deleteItem(playlistId)


    override suspend fun deletePlaylist(playlistId: Long): RequestResult<Boolean> =
        remoteDataSource.deletePlaylist(playlistId)

    /**
     * If the returned playlist still has a share id it is stored; otherwise the entry is removed
     * so requests revert to the numeric id.
     */
    override suspend fun deleteShare(playlistId: Long): RequestResult<UserPlaylist> =
        remoteDataSource.deleteShare(playlistId).also { result ->
            result.data()?.let { playlist ->
                if(playlist.shareId != null) {
                    storeSafeId(playlist)
                } else {
                    clearSafeId(playlistId)
                }
            }
        }


    /**
     * The id is resolved through the share id cache before the remote call.
     */
    override suspend fun getItemsForPlaylist(id: RecordId): RequestResult<List<UserPlaylistItem>> {
        val safeId = getSafeId(id)
        return remoteDataSource.getItemsForPlaylist(safeId.recordIdValue)
    }

    override suspend fun getPlaylist(playlistId: Long): RequestResult<UserPlaylist> =
        getPlaylist(RecordId.Id(playlistId))

    /**
     * Every successful fetch re-stores the share id, keeping the mapping current for later calls.
     */
    override suspend fun getPlaylist(id: RecordId): RequestResult<UserPlaylist> {
        val safeId = getSafeId(id)
        return remoteDataSource.getPlaylist(safeId.recordIdValue).also { result ->
            result.data()?.let { playlist -> storeSafeId(playlist ) }
        }
    }

    override suspend fun getPlaylist(uuid: String): RequestResult<UserPlaylist> =
        getPlaylist(RecordId.Slug(uuid))

    /**
     * Items are requested only after the playlist fetch succeeds. Both calls go through getSafeId,
     * and a failure from either is wrapped in a new Failure carrying the same requestError.
     */
    override suspend fun getPlaylistInfo(playlistId: Long): RequestResult<UserPlaylistInfo> {
        return when(val result = getPlaylist(playlistId)) {
            is RequestResult.Success -> {
                when(val infoResult = getItemsForPlaylist(RecordId.Id(playlistId))) {
                    is RequestResult.Success -> RequestResult.Success(
                        UserPlaylistInfo(
                            playlist = result.data,
                            items = infoResult.data
                        )
                    )
                    is RequestResult.Failure -> RequestResult.Failure(infoResult.requestError)
                }
            }
            is RequestResult.Failure -> RequestResult.Failure(result.requestError)
        }
    }

    /**
     * Same chain as the numeric overload, but the given RecordId is used for both calls, so a slug
     * is sent as is.
     */
    override suspend fun getPlaylistInfo(id: RecordId): RequestResult<UserPlaylistInfo> {
        return when(val result = getPlaylist(id)) {
            is RequestResult.Success -> {
                when(val infoResult = getItemsForPlaylist(id)) {
                    is RequestResult.Success -> RequestResult.Success(
                        UserPlaylistInfo(
                            playlist = result.data,
                            items = infoResult.data
                        )
                    )
                    is RequestResult.Failure -> RequestResult.Failure(infoResult.requestError)
                }
            }
            is RequestResult.Failure -> RequestResult.Failure(result.requestError)
        }
    }

    /**
     * The uuid is matched against the in-memory list, which may trigger listAll. Items are then
     * fetched by the matched playlist's numeric id, which getSafeId may turn into its share id.
     */
    override suspend fun getPlaylistInfoByUuid(uuid: String): RequestResult<UserPlaylistInfo> {
        return when(val result = getPlaylistByUuid(uuid)) {
            is RequestResult.Success -> {
                val id = RecordId.Id(result.data.id)
                when(val infoResult = getItemsForPlaylist(id)) {
                    is RequestResult.Success -> RequestResult.Success(
                        UserPlaylistInfo(
                            playlist = result.data,
                            items = infoResult.data
                        )
                    )
                    is RequestResult.Failure -> RequestResult.Failure(infoResult.requestError)
                }
            }
            is RequestResult.Failure -> RequestResult.Failure(result.requestError)
        }
    }

    /**
     * Items are not fetched: an empty item list is passed and only the playlist's own data feeds
     * the playable info.
     */
    override suspend fun getPlaylistPlayableInfo(playlistId: Long): RequestResult<PlayableItemInfoEntity> {
        return when(val result = getPlaylist(playlistId)) {
            is RequestResult.Success -> {
                RequestResult.Success(
                    UserPlaylistInfo(result.data, emptyList()).asAudioTrackContainer().asPlayableItemInfo().apply {
                        // Artwork is set after conversion from the large image size and is null
                        // when the playlist has no images.
                        this.playerArtworkUrl = result.data.images?.imageUrl(ArtworkSize.LARGE)
                    }
                )
            }
            is RequestResult.Failure -> RequestResult.Failure(result.requestError)
        }
    }

    /**
     * Same conversion as getPlaylistPlayableInfo, but the playlist comes from the in-memory uuid
     * lookup instead of a remote fetch.
     */
    override suspend fun getPlaylistPlayableInfoByUuid(uuid: String): RequestResult<PlayableItemInfoEntity> {
        return when(val result = getPlaylistByUuid(uuid)) {
            is RequestResult.Success -> {
                RequestResult.Success(
                    UserPlaylistInfo(result.data, emptyList()).asAudioTrackContainer().asPlayableItemInfo().apply {
                        this.playerArtworkUrl = result.data.images?.imageUrl(ArtworkSize.LARGE)
                    }
                )
            }
            is RequestResult.Failure -> RequestResult.Failure(result.requestError)
        }
    }

    /**
     * On success the in-memory list is replaced, with null data becoming an empty list, and share
     * ids are rewritten. On failure the previous list and cache entries are kept.
     */
    override suspend fun listAll(): RequestResult<List<UserPlaylist>> =
        remoteDataSource.listAll().also { result ->
            if(result.successful()) {
                allUserPlaylists = result.data() ?: listOf()
                storeSafeIds()
            }
        }

    override suspend fun removePlaylist(playlistId: Long): RequestResult<Boolean> =
        remoteDataSource.removePlaylist(playlistId)

    /**
     * The renamed playlist returned by the remote source refreshes its share id entry.
     */
    override suspend fun renamePlaylist(
        playlistId: Long,
        name: String
    ): RequestResult<UserPlaylist> =
        remoteDataSource.renamePlaylist(playlistId, name).also { result ->
            result.data()?.let { playlist ->  storeSafeId(playlist) }
        }

    /**
     * Forwards additions and removals in one remote call; no cached state is updated.
     */
    override suspend fun updateItemsForPlaylist(
        playlistId: Long,
        addIds: List<Long>,
        removeIds: List<Long>
    ): RequestResult<Boolean> =
        remoteDataSource.updateItemsForPlaylist(
            playlistId, addIds, removeIds
        )

}
