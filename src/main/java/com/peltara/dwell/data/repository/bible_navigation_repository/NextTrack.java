package com.peltara.dwell.data.repository.bible_navigation_repository;

/**
 * Navigation action to step forward within the given container, labelled with the chapter title.
 */
public final class NextTrack extends com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationAction {
    @org.jetbrains.annotations.NotNull()
    private final com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer container;
    public static final int $stable = 8;
    
    public NextTrack(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer container, @org.jetbrains.annotations.NotNull()
    java.lang.String chapterTitle) {
        // The second super argument is always null here.
        super(chapterTitle, null);
        this.container = container;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer getContainer() {
        return container;
    }
}
