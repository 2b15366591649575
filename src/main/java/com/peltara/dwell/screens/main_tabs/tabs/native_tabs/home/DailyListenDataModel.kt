/*
 * Holds the audio container, listen-on date and reminder flag for a daily listen, plus an optional
 * today's experience and devotional series used for playback and series lookup.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

class DailyListenDataModel(
    val container: AudioTracksContainer,
    val listenOn: String,
    val isReminderEnabled: Boolean,
    val todayExperience: Experience? = null,
    val devotionalSeries: Series? = null,
    val playCompanionVersesFirst: Boolean = false
) {
    /** Today's experience as an [AudioTracksContainer], falling back to the devotional series; null if neither is set. */
    fun experienceContainer(companionFirst: Boolean): AudioTracksContainer? =
        todayExperience?.asAudioTracksContainer(companionFirst)
            ?: devotionalSeries?.asAudioTracksContainer()

    val referenceLabel: String
        get() = container.subTitle.orEmpty()

    /**
     * Checks the devotional series first, so its id wins over the experience's seriesId; null when
     * neither is set.
     */
    val seriesId: Long?
        get() = devotionalSeries?.id ?: todayExperience?.seriesId
}
