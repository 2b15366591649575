/*
 * Converts an audio track API response into the AudioTrackEntity stored locally, and stamps it
 * with the current user's id.
 */
package com.peltara.dwell.models.v3;

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;
import com.peltara.dwell.data.databases.models.v3.TrackType;
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo;

public final class AudioTrackApiResponseKt {
    public static final AudioTrackEntity asAudioTracks(AudioTrackApiResponse response) {
        // A null track type falls back to TrackType.DEFAULT's value. The user id is read from the
        // shared DwellUserRepo at call time.
        AudioTrackEntity it = new AudioTrackEntity(response.getTrackId(), response.getTitle(), response.getScriptureReferences(), response.getDuration(), "", response.getAvailableVoiceoverArtistIds(), response.getAvailableForSamplePlanUsers(), DwellUserRepo.Companion.shared().getUserId(), response.getTrackType() == null ? TrackType.DEFAULT.getValue() : response.getTrackType(), null);
        return it;
    }
}
