/*
 * Turns DomainTrack and DomainVersion into stream URLs and into the v2 TrackResponse and
 * TrackVersionResponse shapes. The two URL builders differ only in path. Each appends the track's
 * scripture references as q and the version's voiceover artist id as vaid. asTrackResponse calls
 * asTrackVersionResponse on every version to build its list.
 */
package com.peltara.dwell.models.domain;

import com.peltara.dwell.models.v2.TrackResponse;
import com.peltara.dwell.models.v2.TrackVersionResponse;

import kotlin.collections.CollectionsKt;

public final class DomainContainerKt {
    /**
     * Values are joined by plain string concatenation with no URL encoding, and a null artist id
     * becomes the text null.
     */
    public static final String hslSourceFor(DomainTrack track, DomainVersion version) {
        return "https://media-host.example/audio/v1/hls?q=" + track.getScriptureReferences() + "&vaid=" + version.getVoiceoverArtistId();
    }

    public static final String hslSourceForDownload(DomainTrack track, DomainVersion version) {
        return "https://media-host.example/audio/v1/hls/med?q=" + track.getScriptureReferences() + "&vaid=" + version.getVoiceoverArtistId();
    }

    public static final TrackVersionResponse asTrackVersionResponse(DomainVersion version) {
        return new TrackVersionResponse(version.getItemId(), version.getVoiceoverArtistId(), version.getDuration());
    }

    /**
     * map yields one TrackVersionResponse per version in list order, so the version order is kept.
     */
    public static final TrackResponse asTrackResponse(DomainTrack track) {
        return new TrackResponse(track.getItemId(),
                track.getName(),
                track.getDesc(),
                track.getDuration(),
                track.getScriptureReferences(),
                CollectionsKt.map(track.getVersions(), DomainContainerKt::asTrackVersionResponse),
                track.getVerseCount());
    }
}
