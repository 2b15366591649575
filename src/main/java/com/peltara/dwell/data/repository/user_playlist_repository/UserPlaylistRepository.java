/*
 * Declares the playlist operations the app calls: listing, creating, fetching, renaming and
 * removing user playlists, changing their items, sharing them, and reading their playable and
 * summary info. Every method follows the Kotlin suspend calling convention. The caller passes a
 * Continuation, and the returned Object is either the result or a marker that the result will
 * arrive later through that continuation. Every result except the artwork string comes wrapped in
 * RequestResult, and how each call reaches its data is left to the implementation.
 */
package com.peltara.dwell.data.repository.user_playlist_repository;

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.models.domain.RecordId;
import com.peltara.dwell.models.v4.user_playlist.UserPlaylist;
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo;
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UserPlaylistRepository {
    Object listAll(
            Continuation<? super RequestResult<List<UserPlaylist>>> continuation);

    Object createPlaylist(String title,
                          Continuation<? super RequestResult<UserPlaylist>> continuation);

    /**
     * A playlist can be looked up three ways: by numeric id, by RecordId or by UUID string. The
     * overloads differ only in key type, and a String argument selects the UUID one.
     */
    Object getPlaylist(long playlistId,
                       Continuation<? super RequestResult<UserPlaylist>> continuation);

    Object getPlaylist(RecordId recordId,
                       Continuation<? super RequestResult<UserPlaylist>> continuation);

    Object getPlaylist(String uuid,
                       Continuation<? super RequestResult<UserPlaylist>> continuation);

    Object getItemsForPlaylist(RecordId recordId,
                               Continuation<? super RequestResult<List<UserPlaylistItem>>> continuation);

    /**
     * Added and removed item ids arrive as two separate lists in one call, and a single Boolean
     * reports the outcome for the whole batch.
     */
    Object updateItemsForPlaylist(
            long playlistId,
            List<Long> addedItemIds,
            List<Long> removedItemIds,
            Continuation<? super RequestResult<Boolean>> continuation);

    Object renamePlaylist(
            long playlistId,
            String newName,
            Continuation<? super RequestResult<UserPlaylist>> continuation);

    Object add(ItemIdentifier item,
               long playlistId,
               Continuation<? super RequestResult<UserPlaylistItem>> continuation);

    /**
     * Unlike the other methods, the artwork result is a bare String with no RequestResult around
     * it, so a caller gets no failure details from this call.
     */
    Object artworkFor(long playlistId,
                      Continuation<? super String> continuation);

    Object addPlaylistToLibrary(long playlistId,
                                Continuation<? super RequestResult<Boolean>> continuation);

    Object removePlaylist(long playlistId,
                          Continuation<? super RequestResult<Boolean>> continuation);

    Object deletePlaylist(long playlistId,
                          Continuation<? super RequestResult<Boolean>> continuation);

    Object createShare(long playlistId,
                       Continuation<? super RequestResult<UserPlaylist>> continuation);

    Object deleteShare(long playlistId,
                       Continuation<? super RequestResult<UserPlaylist>> continuation);

    Object deleteItem(long playlistItemId,
                      Continuation<? super RequestResult<Boolean>> continuation);

    Object getPlaylistPlayableInfo(long playlistId,
                                   Continuation<? super RequestResult<PlayableItemInfoEntity>> continuation);

    Object getPlaylistPlayableInfoByUuid(
            String uuid,
            Continuation<? super RequestResult<PlayableItemInfoEntity>> continuation);

    Object getPlaylistInfo(long playlistId,
                           Continuation<? super RequestResult<UserPlaylistInfo>> continuation);

    Object getPlaylistInfo(RecordId recordId,
                           Continuation<? super RequestResult<UserPlaylistInfo>> continuation);

    Object getPlaylistInfoByUuid(
            String uuid,
            Continuation<? super RequestResult<UserPlaylistInfo>> continuation);
}
