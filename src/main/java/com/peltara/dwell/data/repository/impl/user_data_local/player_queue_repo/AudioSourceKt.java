/*
 * Helper functions for playback. They build the cache key and the play address for a track
 * version, compare section items, containers to play and container responses by their identifying
 * fields, and choose a track version for a voiceover artist.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo;


import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.models.domain.ContainerToPlay;
import com.peltara.dwell.models.domain.DomainContainer;
import com.peltara.dwell.models.domain.DomainTrack;
import com.peltara.dwell.models.domain.DomainVersion;
import com.peltara.dwell.models.v2.TrackContainerResponse;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;


public final class AudioSourceKt {
    public static final String audioFileCacheKey(DomainVersion domainVersion) {
        // Because the key depends only on the item id, every version with the same id maps to the
        // same cached file, for example "audioTrackVersionFileURL_42.mp3" for id 42.
        return "audioTrackVersionFileURL_" + domainVersion.getItemId() + ".mp3";
    }

    public static final boolean isEqualTo(AppPageSectionItemEntity appPageSectionItemEntity, AppPageSectionItemEntity itemEntity) {
        // Two items count as equal when both the source object id and the source object type
        // match, whatever their other fields hold.
        return Long.valueOf(appPageSectionItemEntity.getSourceObjectId()).equals(itemEntity.getSourceObjectId()) && appPageSectionItemEntity.getSourceObjectType().equals(itemEntity.getSourceObjectType());
    }

    public static final boolean isEqualTo(ContainerToPlay containerToPlay, ContainerToPlay other) {
        DomainContainer container = containerToPlay.getContainer();
        DomainContainer otherContainer = other.getContainer();
        // Containers match only when the item id, container type, start and end all agree, so the
        // same container played over a different start-to-end range counts as a different entry.
        return Integer.valueOf(container.getItemId()).equals(otherContainer.getItemId()) && container.getContainerType().equals(otherContainer.getContainerType()) && container.getStartAt().equals(otherContainer.getStartAt()) && container.getEndAt().equals(otherContainer.getEndAt());
    }

    public static final boolean isEqualTo(TrackContainerResponse trackContainerResponse, TrackContainerResponse container) {
        // Applies the same four-field comparison to container responses.
        return Integer.valueOf(trackContainerResponse.getItemId()).equals(container.getItemId()) && trackContainerResponse.getContainerType().equals(container.getContainerType()) && trackContainerResponse.startAt().equals(container.startAt()) && trackContainerResponse.endAt().equals(container.endAt());
    }

    public static final String playUrl(DomainVersion domainVersion) {
        // Appends the version's item id to a fixed playback endpoint, so each version gets its own
        // play address.
        return "https://audio.example/api/v2/play/" + domainVersion.getItemId();
    }

    /**
     * Returns the first version, in list order, whose voiceover artist id equals artistId.
     */
    public static final DomainVersion versionFor(DomainTrack domainTrack, String artistId) {
        Iterator<DomainVersion> it = domainTrack.getVersions().iterator();
        while (it.hasNext()) {
            DomainVersion next = it.next();
            if (next.getVoiceoverArtistId().equals(artistId)) {
                return next;
            }
        }
        // no version by this artist: fall back to any version
        return (DomainVersion) CollectionsKt.randomOrNull(domainTrack.getVersions(), Random.Default);
    }
}
