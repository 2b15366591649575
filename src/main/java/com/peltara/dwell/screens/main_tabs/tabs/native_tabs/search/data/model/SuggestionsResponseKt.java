package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model;

import coil.util._Utils$0;

public final class SuggestionsResponseKt {

    /**
     * Returns the same strings as the SerializedName annotations on SearchItemType. Keep the two
     * in step, and give every new constant a case here.
     */
    public static final String toApiValue(SearchItemType searchItemType) {
        switch (searchItemType) {
        case AUDIOBOOK:
            return "Audiobook";
        case AUDIO_TRACK:
            return "AudioTrack";
        case BIBLICAL_FIGURE:
            return "BiblicalFigure";
        case EXPERIENCE:
            return "Experience";
        case LISTENING_PLAN:
            return "ListeningPlan";
        case PLAYLIST:
            return "Playlist";
        case SERIES:
            return "Series";
        case SCRIPTURE_BOOK:
            return "ScriptureBook";
        default:
            _Utils$0.m$3();
            return null;
        }
    }
}
