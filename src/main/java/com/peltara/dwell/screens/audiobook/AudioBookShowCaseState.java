/*
 * Screen state for an audiobook showcase. It wraps an AudioBookWithSections together with a
 * ShowCaseBackground, and it also exposes the book and its section list directly. The book and
 * sections are read from the wrapper once, in the constructor, and held as separate fields next to
 * the wrapper itself.
 */
package com.peltara.dwell.screens.audiobook;

import com.peltara.dwell.data.models.remote.audiobooks.AudioBook;
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection;
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookWithSections;

import java.util.List;

public final class AudioBookShowCaseState {
    public static final int $stable = 8;
    private final AudioBook audioBook;
    private final List<AudioBookSection> audioBookSections;
    private final AudioBookWithSections audioBookWithSections;
    private final ShowCaseBackground background;

    public AudioBookShowCaseState(AudioBookWithSections audioBookWithSections, ShowCaseBackground background) {
        this.audioBookWithSections = audioBookWithSections;
        this.background = background;
        // Reading from the wrapper here means audioBookWithSections must not be null, because a
        // null argument throws NullPointerException during construction.
        this.audioBook = audioBookWithSections.getAudioBook();
        this.audioBookSections = audioBookWithSections.getAudioBookSections();
    }

    public final AudioBook getAudioBook() {
        return this.audioBook;
    }

    public final List<AudioBookSection> getAudioBookSections() {
        return this.audioBookSections;
    }

    public final AudioBookWithSections getAudioBookWithSections() {
        return this.audioBookWithSections;
    }

    public final ShowCaseBackground getBackground() {
        return this.background;
    }
}
