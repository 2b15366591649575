package com.peltara.dwell.screens.main_tabs.read_along

/**
 * Process-wide read-along state kept in one object, so every user sees the same values.
 */
object ReadAlongState {
    /**
     * Volatile so a write from one thread is seen by readers on other threads. The other fields
     * have no such guarantee.
     */
    @Volatile
    var verseIndex: Int = 0
    var userScrollMode: Boolean = false
    var selectedFontSize: Int = 22

    /**
     * The current verse gets -1, which is fully opaque white as an ARGB int. Other verses get one
     * of two colours chosen by scroll mode.
     */
    fun color(verse: Int): Int {
        return if (isCurrentVerse(verse)) {
            -1
        } else {
            if (userScrollMode) -2046820353 else 905969663
        }
    }

    /**
     * Every verse gets the same scale; the verse argument is not read.
     */
    fun scale(verse: Int): Float = 0.98f

    /**
     * No blur while the user scrolls. Otherwise blur grows with distance from the current verse,
     * for example verseIndex 10 and verse 7 gives 3 + 4 = 7.
     */
    fun blurRadiusFor(verse: Int): Float =
        if (userScrollMode) 0.0f else (Math.abs(verseIndex - verse) + 4).toFloat()

    /**
     * color and blurRadiusFor both rely on this comparison with verseIndex.
     */
    fun isCurrentVerse(verse: Int): Boolean = verseIndex == verse
}
