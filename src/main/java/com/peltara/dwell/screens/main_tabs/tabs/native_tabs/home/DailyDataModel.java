/*
 * Carries what a daily home card displays: the audio container, section and card text, the
 * duration, the artwork URL and the primary colour. The constructor fixes all of these. The
 * experience and the listening-plan track are the only mutable fields, and both stay null until
 * their setters are called, so readers must handle null for either until then.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home;

import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackWithPlan;
import com.peltara.dwell.data.databases.models.v3.series.Experience;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

public final class DailyDataModel {
    public static final int $stable = 8;
    /**
     * The source of the audio tracks this card represents, and the one non-text value the
     * constructor takes.
     */
    private final AudioTracksContainer container;
    /**
     * Not set by the constructor; stays null until setExperience is called.
     */
    private Experience experience;
    private final String sectionSubtitle;
    private final String sectionTitle;
    private final String artworkUrl;
    private final String subTitle;
    private final String listenOn;
    private final String title;
    private final String duration;
    /**
     * Not set by the constructor; stays null until setListeningPlanTrack is called.
     */
    private ListeningPlanTrackWithPlan listeningPlanTrack;
    private final String primaryColor;

    /**
     * The arguments are stored as passed, with no null checks or defaults, so a null title or URL
     * reaches the getters unchanged.
     */
    public DailyDataModel(AudioTracksContainer container, String sectionTitle, String sectionSubtitle, String title, String subTitle, String listenOn, String duration, String artworkUrl, String primaryColor) {
        this.container = container;
        this.sectionTitle = sectionTitle;
        this.sectionSubtitle = sectionSubtitle;
        this.title = title;
        this.subTitle = subTitle;
        this.listenOn = listenOn;
        this.duration = duration;
        this.artworkUrl = artworkUrl;
        this.primaryColor = primaryColor;
    }

    public final String getArtworkUrl() {
        return this.artworkUrl;
    }

    public final AudioTracksContainer getContainer() {
        return this.container;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final Experience getExperience() {
        return this.experience;
    }

    public final String getListenOn() {
        return this.listenOn;
    }

    public final ListeningPlanTrackWithPlan getListeningPlanTrack() {
        return this.listeningPlanTrack;
    }

    public final String getPrimaryColor() {
        return this.primaryColor;
    }

    public final String getSectionSubtitle() {
        return this.sectionSubtitle;
    }

    public final String getSectionTitle() {
        return this.sectionTitle;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Overwrites any earlier value. Passing null clears the link again.
     */
    public final void setExperience(Experience experience) {
        this.experience = experience;
    }

    /**
     * Overwrites any earlier track. Nothing links this value to the experience field, so the two
     * can be set independently.
     */
    public final void setListeningPlanTrack(ListeningPlanTrackWithPlan listeningPlanTrack) {
        this.listeningPlanTrack = listeningPlanTrack;
    }
}
