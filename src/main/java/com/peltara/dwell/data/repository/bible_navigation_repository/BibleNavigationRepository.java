/*
 * Declares suspend-style lookups that take an audio tracks container and the current track index
 * and produce the navigation action for moving to the next or previous position.
 */
package com.peltara.dwell.data.repository.bible_navigation_repository;

public interface BibleNavigationRepository {
    
    /**
     * The result is marked nullable, so callers must handle a null action for either direction.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object nextForContainerFor(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer container, int trackIndex, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationAction> $completion);
    
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object previousForContainerFor(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer container, int trackIndex, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationAction> $completion);
}
