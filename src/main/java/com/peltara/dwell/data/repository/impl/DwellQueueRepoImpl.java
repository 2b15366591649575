/*
 * Implements ContainerV3Repo by delegating every interface method to a wrapped ContainerV3Repo. It
 * adds the ability to build containers for legacy user playlists. A user playlist is fetched from
 * UserPlaylistRepo and turned into a container. Each of its playable items is then expanded
 * through the same fetchContainer path, and the gathered tracks replace the container's track
 * list.
 */
package com.peltara.dwell.data.repository.impl;

import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanWithEntries;
import com.peltara.dwell.data.databases.models.UserPlayListLegacy;
import com.peltara.dwell.data.databases.models.UserPlayListLegacyKt;
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistWithTracks;
import com.peltara.dwell.data.repository.impl.user_playlists.UserPlaylistRepo;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.AddNewPlaylistViewModelKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DwellQueueRepoImpl implements ContainerV3Repo {
    public static final int $stable = 0;
    /**
     * The inner repository answers every ContainerV3Repo call. This class only forwards to it and
     * reuses it for each item of a user playlist.
     */
    private final ContainerV3Repo containerV3Repo;
    /**
     * The playlist source is used only by fetchUserPlaylist and fetchUserPlaylistContainer.
     */
    private final UserPlaylistRepo userPlaylistRepo;

    public DwellQueueRepoImpl(ContainerV3Repo containerV3Repo, UserPlaylistRepo userPlaylistRepo) {
        this.containerV3Repo = containerV3Repo;
        this.userPlaylistRepo = userPlaylistRepo;
    }

    public final ContainerV3Repo getContainerV3Repo() {
        return this.containerV3Repo;
    }

    public final UserPlaylistRepo getUserPlaylistRepo() {
        return this.userPlaylistRepo;
    }

    @Override // com.peltara.dwell.data.repository.impl.ContainerV3Repo
    public void fetchContainer(PlayableItem playableItem, Function1<? super AudioTracksContainer, Unit> completion) {
        // The callback is wrapped in a lambda that returns Unit, which Function1 requires. The
        // container is passed on unchanged, and the call stays asynchronous in the same way as the
        // inner repository.
        this.containerV3Repo.fetchContainer(playableItem, audioTracksContainer -> {
            completion.invoke(audioTracksContainer);
            return Unit.INSTANCE;
        });
    }

    @Override // com.peltara.dwell.data.repository.impl.ContainerV3Repo
    public AudioTracksContainer fetchContainer(PlayableItem playableItem) {
        return this.containerV3Repo.fetchContainer(playableItem);
    }

    @Override // com.peltara.dwell.data.repository.impl.ContainerV3Repo
    public Object fetchContainerWithCompanionVerses(AudioTracksContainer audioTracksContainer, Continuation<? super AudioTracksContainer> continuation) {
        return this.containerV3Repo.fetchContainerWithCompanionVerses(audioTracksContainer, continuation);
    }

    @Override // com.peltara.dwell.data.repository.impl.ContainerV3Repo
    public AudioTracksContainer fetchNextChapterContainer(long chapterId) {
        return this.containerV3Repo.fetchNextChapterContainer(chapterId);
    }

    @Override // com.peltara.dwell.data.repository.impl.ContainerV3Repo
    public AudioTracksContainer fetchNextBookContainer(long bookId) {
        return this.containerV3Repo.fetchNextBookContainer(bookId);
    }

    @Override // com.peltara.dwell.data.repository.impl.ContainerV3Repo
    public List<AudioTracksContainer> fetchScriptureBookChaptersContainers(long bookId) {
        return this.containerV3Repo.fetchScriptureBookChaptersContainers(bookId);
    }

    @Override // com.peltara.dwell.data.repository.impl.ContainerV3Repo
    public PlaylistWithTracks fetchPlaylist(long playlistId) {
        return this.containerV3Repo.fetchPlaylist(playlistId);
    }

    @Override // com.peltara.dwell.data.repository.impl.ContainerV3Repo
    public DevotionPlanWithEntries fetchDevotionalPlan(long planId) {
        return this.containerV3Repo.fetchDevotionalPlan(planId);
    }

    @Override // com.peltara.dwell.data.repository.impl.ContainerV3Repo
    public PlayableItemInfoEntity fetchPlableInfo(PlayableItem playableSequenceItem) {
        return this.containerV3Repo.fetchPlableInfo(playableSequenceItem);
    }

    public final UserPlayListLegacy fetchUserPlaylist(String userPlaylistId) {
        return this.userPlaylistRepo.fetchUserPlaylist(userPlaylistId);
    }

    /**
     * Returns null when no playlist exists for the id. Otherwise the container takes its artwork
     * from the playlist's playable items and its source UUID from the playlist id.
     */
    public final AudioTracksContainer fetchUserPlaylistContainer(String id) {
        UserPlayListLegacy playlist = fetchUserPlaylist(id);
        if (playlist == null) {
            return null;
        }
        AudioTracksContainer playlistContainer = UserPlayListLegacyKt.asAudioTracksContainer(playlist);
        // The artwork is derived from the full list of playable items, including items whose
        // container later comes back null.
        playlistContainer.setArtworkInfo(AddNewPlaylistViewModelKt.artworkInfo(playlist.getPlayableItems()));
        playlistContainer.setSourceObjectUUID(playlist.getPlayListId());
        ArrayList<AudioTrackEntity> tracks = new ArrayList<>();
        // Each item is resolved one at a time, in the order the playlist gives. Each resolved
        // item's tracks are appended, so the final track list keeps the playlist order.
        for (PlayableItemInfoEntity playableItemInfoEntity : playlist.getPlayableItems()) {
            // This call goes through this class's own synchronous fetchContainer, so it resolves
            // through the inner repository. The loop blocks until every item has been looked up.
            AudioTracksContainer itemContainer = fetchContainer(new PlayableItem(playableItemInfoEntity, true));
            // Items that resolve to no container are skipped instead of failing. For example, with
            // three items where the first gives 3 tracks, the second null and the third 2, the
            // container ends up with 5 tracks.
            if (itemContainer != null) {
                tracks.addAll(itemContainer.getAudioTracks());
            }
        }
        // This overwrites whatever list the conversion left on the container. A playlist with no
        // items therefore ends with an empty track list, not null.
        playlistContainer.setAudioTracks(tracks);
        return playlistContainer;
    }
}
