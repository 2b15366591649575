package com.peltara.dwell.data.databases.models.v3.listen_throught;

import androidx.fragment.app.Fragment$5$0;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.models.v3.SourceType;

public final class ListenThroughEntityKt {
    /**
     * Maps a listen-through to a player container whose id is the listen-through id and whose
     * tracks are the entity's audio tracks, in the order the entity returns them.
     */
    public static final AudioTracksContainer asAudioTracksContainer(ListenThroughEntity listenThroughEntity) {
        // A null availability flag counts as available, so a listen-through with no stored flag
        // stays playable for sample plan users.
        Boolean available = listenThroughEntity.getAvailableForSamplePlanUsers();
        AudioTracksContainer audioTracksContainer = new AudioTracksContainer(
                listenThroughEntity.getListethroughtId(),
                SourceType.ListenThrough.getValue(),
                listenThroughEntity.getAudioTracks(),
                available != null ? available.booleanValue() : true,
                listenThroughEntity.getPrimaryColor() == null ? "" : listenThroughEntity.getPrimaryColor(),
                listenThroughEntity.getName(),
                Fragment$5$0.m_2(listenThroughEntity.getAudioTracks().size(), " Chapters"),
                "Listen Through",
                "Listen Through");
        // Marks the container as coming from a collection rather than a single track.
        audioTracksContainer.setFromContainer(true);
        return audioTracksContainer;
    }
}
