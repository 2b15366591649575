package com.peltara.dwell.screens.main_tabs.read_along;

/**
 * Process-wide read-along state kept in static fields, so every use of INSTANCE sees the same
 * values.
 */
public final class ReadAlongState {

    public static final ReadAlongState INSTANCE = new ReadAlongState();
    /**
     * Volatile so a write from one thread is seen by readers on other threads. The other fields
     * have no such guarantee.
     */
    static volatile private int verseIndex = 0;
    static private boolean userScrollMode = false;
    static private int selectedFontSize = 22;

    private ReadAlongState() {
    }

    public final int getVerseIndex() {
        return verseIndex;
    }

    public final void setVerseIndex(int value) {
        verseIndex = value;
    }

    public final boolean getUserScrollMode() {
        return userScrollMode;
    }

    public final void setUserScrollMode(boolean value) {
        userScrollMode = value;
    }

    public final int getSelectedFontSize() {
        return selectedFontSize;
    }

    public final void setSelectedFontSize(int value) {
        selectedFontSize = value;
    }

    /**
     * The current verse gets -1, which is fully opaque white as an ARGB int. Other verses get one
     * of two colours chosen by scroll mode.
     */
    public final int color(int verse) {
        if (isCurrentVerse(verse)) {
            return -1;
        } else {
            return userScrollMode ? -2046820353 : 905969663;
        }
    }

    public final float scale(int verse) {
        return 0.98F;
    }

    /**
     * No blur while the user scrolls. Otherwise blur grows with distance from the current verse,
     * for example verseIndex 10 and verse 7 gives 3 + 4 = 7.
     */
    public final float blurRadiusFor(int verse) {
        return userScrollMode
                ? 0.0F
                : (float) (Math.abs(this.verseIndex - verse) + 4);
    }

    public final boolean isCurrentVerse(int verse) {
        return this.verseIndex == verse;
    }
}
