/*
 * Holds the mutable playback progress a display reads: a numeric progress value, elapsed and
 * remaining time strings, a reference title and a description, plus verse and track indices and
 * flags for track readiness, reflection playback and a skip-intro prompt. Only the five text and
 * progress values are exposed through ProgressStateInterface; the rest is reached through the
 * concrete class. Nothing is posted or observed here, so callers must read the values themselves
 * after setting them.
 */
package com.peltara.dwell.managers.media_player.states;

public final class ProgressState implements ProgressStateInterface {
    public static final int $stable = 8;
    private double progressValue;
    /**
     * Both time strings start as 00:00, so a display shows a zeroed timer before the first update.
     */
    private String elapsedTime = "00:00";
    private String remainingTime = "00:00";
    private String referenceTitle = "";
    private int verseIndex;
    private int trackIndex;
    private boolean isTrackReady;
    private boolean isPlayingReflection;
    private boolean showSkipIntro;
    private String progressDescription = "progressDescription";

    @Override
    public double progressValue() {
        return progressValue;
    }

    public final void setProgressValue(double progressValue) {
        this.progressValue = progressValue;
    }

    @Override
    public String elapsedTime() {
        return elapsedTime;
    }

    public final void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    @Override
    public String remainingTime() {
        return remainingTime;
    }

    public final void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    @Override
    public String referenceTitle() {
        return referenceTitle;
    }

    public final void setReferenceTitle(String referenceTitle) {
        this.referenceTitle = referenceTitle;
    }

    public final int getVerseIndex() {
        return verseIndex;
    }

    public final void setVerseIndex(int verseIndex) {
        this.verseIndex = verseIndex;
    }

    public final int getTrackIndex() {
        return trackIndex;
    }

    public final void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public final boolean isTrackReady() {
        return isTrackReady;
    }

    public final void setTrackReady(boolean isTrackReady) {
        this.isTrackReady = isTrackReady;
    }

    public final boolean isPlayingReflection() {
        return isPlayingReflection;
    }

    /**
     * Changing reflection playback in either direction also hides the skip-intro prompt. If the
     * prompt should show, call setShowSkipIntro after this.
     */
    public final void setPlayingReflection(boolean isPlayingReflection) {
        this.isPlayingReflection = isPlayingReflection;
        showSkipIntro = false;
    }

    public final boolean getShowSkipIntro() {
        return showSkipIntro;
    }

    public final void setShowSkipIntro(boolean showSkipIntro) {
        this.showSkipIntro = showSkipIntro;
    }

    @Override
    public String progressDescription() {
        return progressDescription;
    }

    public final void setProgressDescription(String progressDescription) {
        this.progressDescription = progressDescription;
    }
}
