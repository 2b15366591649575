/*
 * Declares how playback containers are built from playable items, scripture books and chapters,
 * playlists and devotional plans. fetchContainer comes in two forms, a direct return and a
 * completion callback. Companion verses are added to an existing container through a suspending
 * call.
 */
package com.peltara.dwell.data.repository.impl;

import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanWithEntries;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistWithTracks;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface ContainerV3Repo {
    AudioTracksContainer fetchContainer(PlayableItem playableItem);

    void fetchContainer(PlayableItem playableItem, Function1<? super AudioTracksContainer, Unit> completion);

    /**
     * Takes an already built container and suspends until a version with companion verses comes
     * back, so callers must build the base container first.
     */
    Object fetchContainerWithCompanionVerses(AudioTracksContainer audioTracksContainer, Continuation<? super AudioTracksContainer> continuation);

    /**
     * The next-book and next-chapter lookups start from the id of the current book or chapter.
     */
    AudioTracksContainer fetchNextBookContainer(long bookId);

    AudioTracksContainer fetchNextChapterContainer(long chapterId);

    PlayableItemInfoEntity fetchPlableInfo(PlayableItem playableItem);

    PlaylistWithTracks fetchPlaylist(long playlistId);

    DevotionPlanWithEntries fetchDevotionalPlan(long planId);

    List<AudioTracksContainer> fetchScriptureBookChaptersContainers(long bookId);
}
