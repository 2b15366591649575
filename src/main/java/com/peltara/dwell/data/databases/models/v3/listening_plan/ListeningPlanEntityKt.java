package com.peltara.dwell.data.databases.models.v3.listening_plan;

import androidx.fragment.app.Fragment$5$0;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

public final class ListeningPlanEntityKt {
    /**
     * Same mapping as the other collections, but the source type is the literal "ListeningPlan"
     * rather than a SourceType value.
     */
    public static final AudioTracksContainer asAudioTracksContainer(ListeningPlanEntity listeningPlanEntity) {
        // A missing availability flag means the plan is open to sample plan users.
        Boolean available = listeningPlanEntity.getAvailableForSamplePlanUsers();
        AudioTracksContainer audioTracksContainer = new AudioTracksContainer(
                listeningPlanEntity.getListeningPlanId(),
                "ListeningPlan",
                listeningPlanEntity.getAudioTracks(),
                available != null ? available.booleanValue() : true,
                listeningPlanEntity.getPrimaryColor() == null ? "" : listeningPlanEntity.getPrimaryColor(),
                listeningPlanEntity.getName(),
                Fragment$5$0.m_2(listeningPlanEntity.getAudioTracks().size(), " Days"),
                "Listening Plan",
                "Listening Plan");
        audioTracksContainer.setFromContainer(true);
        return audioTracksContainer;
    }
}
