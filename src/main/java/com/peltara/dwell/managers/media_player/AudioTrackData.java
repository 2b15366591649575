/*
 * Describes one playable track request: container, track and version ids, scripture and
 * verse-offset bounds, a start time offset, and flags for prefetching and immediate playback.
 * Three of these values (play-immediately, preferred voice and the scripture-reference flag) have
 * setters and can change after creation.
 */
package com.peltara.dwell.managers.media_player;

public interface AudioTrackData {
    int containerId();
    int trackId();
    int trackVersionId();
    boolean shouldPrefetchMetaData();
    boolean isScriptureReference();
    String scripture();
    String containerType();
    String startAtVerseOffsetId();
    String endAtVerseOffsetId();
    boolean playImmediately();
    void setPlayImmediately(boolean playImmediately);
    String debugInfo();
    double startAtTimeOffset();
    String getPreferedVoiceId();
    void setPreferedVoiceId(String preferedVoiceId);
    void setScriptureReference(boolean scriptureReference);
}
