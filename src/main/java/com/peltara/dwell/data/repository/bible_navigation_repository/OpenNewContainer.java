package com.peltara.dwell.data.repository.bible_navigation_repository;

/**
 * Navigation action to switch playback to a different container; nextTrack records the direction
 * of the move.
 */
public final class OpenNewContainer extends com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationAction {
    @org.jetbrains.annotations.NotNull()
    private final com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer container;
    private final boolean nextTrack;
    public static final int $stable = 8;
    
    public OpenNewContainer(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer container, boolean nextTrack, @org.jetbrains.annotations.NotNull()
    java.lang.String chapterTitle) {
        // The second super argument is always null here, as in the other actions.
        super(chapterTitle, null);
        this.container = container;
        this.nextTrack = nextTrack;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer getContainer() {
        return container;
    }
    
    public final boolean getNextTrack() {
        return nextTrack;
    }
}
