package com.peltara.dwell.data.repository.bible_navigation_repository

sealed class BibleNavigationAction private constructor(val title: String) {
    data object PrevTrack : BibleNavigationAction(title = "Previous track")
    data object NextTrack : BibleNavigationAction(title = "Next track")
    /**
     * title1 becomes the shared title shown for this action.
     */
    data class OpenNewContainer(val title1: String, val nextTrack: Boolean) :
        BibleNavigationAction(title = title1)

    fun isNext(): Boolean {
        if (this is PrevTrack) return false
        if (this is NextTrack) return true
        /**
         * OpenNewContainer has no fixed direction; its nextTrack flag decides.
         */
        if (this is OpenNewContainer) return this.nextTrack
        return false
    }
}
