/*
 * Turns a track's data into media session metadata through the compat builder.
 */
package com.peltara.dwell.managers.media_player.providers;

import android.support.v4.media.MediaMetadataCompat;

/**
 * Builds the MediaMetadata for the given track data. Duration and artwork
 * are only set when present.
 */
public final class DwellTrackMetaDataKt {
    public static final MediaMetadataCompat asMediaMetadata(DwellTrackMetaData dwellTrackMetaData) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();

        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, dwellTrackMetaData.getTitle());

        // The reference title fills both the album key and the artist key.
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, dwellTrackMetaData.getReferenceTitle());

        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, dwellTrackMetaData.getReferenceTitle());

        // A zero duration counts as absent, so the key is left unset rather than published as 0.
        if (dwellTrackMetaData.getDuration() > 0L) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, dwellTrackMetaData.getDuration());
        }

        if (dwellTrackMetaData.getArt() != null) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, dwellTrackMetaData.getArt());
        }

        return builder.build();
    }
}
