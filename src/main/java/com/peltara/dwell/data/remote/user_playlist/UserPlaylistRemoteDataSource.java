package com.peltara.dwell.data.remote.user_playlist;

/**
 * This data source interacts with remote data stored at the DWELL backend. This content belongs to one user.
 */
public interface UserPlaylistRemoteDataSource {
    /**
     * Listing all user's playlists
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object listAll(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.util.List<com.peltara.dwell.models.v4.user_playlist.UserPlaylist>>> $completion);
    
    /**
     * Get specific user's playlist info by ID
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getPlaylist(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.models.v4.user_playlist.UserPlaylist>> $completion);
    
    /**
     * Get playlist items by playlist id
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getItemsForPlaylist(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.util.List<com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem>>> $completion);
    
    /**
     * Updates playlist items
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object updateItemsForPlaylist(long id, @org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.Long> added, @org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.Long> removed, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.lang.Boolean>> $completion);
    
    /**
     * Create user's playlist
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object createPlaylist(@org.jetbrains.annotations.NotNull()
    java.lang.String name, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.models.v4.user_playlist.UserPlaylist>> $completion);
    
    /**
     * Create local user's playlist share
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object createShare(long id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.models.v4.user_playlist.UserPlaylist>> $completion);
    
    /**
     * Delete local user's playlist share
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object deleteShare(long id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.models.v4.user_playlist.UserPlaylist>> $completion);
    
    /**
     * Delete user's playlist
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object deletePlaylist(long id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.lang.Boolean>> $completion);
    
    /**
     * Update user's playlist
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object renamePlaylist(long id, @org.jetbrains.annotations.NotNull()
    java.lang.String name, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.models.v4.user_playlist.UserPlaylist>> $completion);
    
    /**
     * Delete user's playlist item
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object deleteItem(long id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.lang.Boolean>> $completion);
    
    /**
     * Adds the identified item to the playlist with the given id and returns the created playlist
     * item.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object add(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier itemIdentifier, long playlistId, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem>> $completion);
    
    /**
     * Returns whether the playlist was removed; separate from deletePlaylist, which takes the same
     * id type.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object removePlaylist(long id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.lang.Boolean>> $completion);
    
    /**
     * Returns whether the playlist was added to the user's library.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object addPlaylistToLibrary(long playlistId, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.lang.Boolean>> $completion);
}
