package com.peltara.dwell.data.databases.mappers;

import com.peltara.dwell.data.databases.models.v3.MusicAlbumEntity;
import com.peltara.dwell.data.databases.models.v3.MusicAlbumWithTracks;
import com.peltara.dwell.data.databases.models.v3.MusicTrackEntity;
import com.peltara.dwell.models.MusicAlbum;
import com.peltara.dwell.models.MusicTrack;

import kotlin.collections.CollectionsKt;

@SuppressWarnings("unused")
public final class MusicAlbumMapper {
    public static final int $stable = 0;
    public static final MusicAlbumMapper INSTANCE = new MusicAlbumMapper();

    private MusicAlbumMapper() { }

    public MusicAlbumEntity map(final MusicAlbum from) {
        return new MusicAlbumEntity(
                from.getId(),
                from.getName(),
                from.getAvailable(),
                from.getUpdatedAt(),
                from.getSyncedAt(),
                from.getTag(),
                from.getCategory());
    }

    public MusicTrackEntity map(final MusicTrack from) {
        return new MusicTrackEntity(
                from.getId(),
                from.getMusicAlbumId(),
                from.getName(),
                from.getAudioFileUrl(),
                from.getPosition()
        );
    }

    /**
     * Builds the model from an album and its tracks. Each call shuffles the tracks, so two calls
     * on the same data can give different orders.
     */
    public MusicAlbum map(final MusicAlbumWithTracks from) {
        // Tracks are handed out in random order.
        var tracks = CollectionsKt.shuffled(CollectionsKt.toList(
                CollectionsKt.map(
                        from.getTracks(),
                        it -> INSTANCE.map((MusicTrackEntity) it))));
        return new MusicAlbum(
                from.getAlbum().getId(),
                from.getAlbum().getName(),
                from.getAlbum().getAvailable(),
                from.getAlbum().getCategory(),
                from.getAlbum().getTag(),
                tracks,
                from.getAlbum().getUpdatedAt(),
                from.getAlbum().getSyncedAt()
        );
    }

    /**
     * A null audio file url becomes an empty string so the model always holds a non-null url.
     */
    public MusicTrack map(final MusicTrackEntity from) {
        return new MusicTrack(
                from.getId(),
                from.getMusicAlbumId(),
                from.getName(),
                from.getPosition(),
                from.getAudioFileUrl() == null ? "" : from.getAudioFileUrl()
        );
    }
}
