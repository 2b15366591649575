/*
 * Builds file names from a version's item id.
 */
package com.peltara.dwell.managers.media_player.providers;

import com.peltara.dwell.models.domain.DomainVersion;

public final class TrackHolderKt {
    /**
     * Item id 42 gives "audioTrackVersionFileURL_42.mp3". Changing this format means files saved
     * under the old name are no longer found.
     */
    public static final String audioFileCacheKey(DomainVersion domainVersion) {
        return "audioTrackVersionFileURL_" + domainVersion.getItemId() + ".mp3";
    }
    /**
     * No separator follows the id, so item id 42 gives "42verse_offsets.json".
     */
    public static final String verseOffsetFileName(DomainVersion domainVersion) {
        return domainVersion.getItemId() + "verse_offsets.json";
    }
}
