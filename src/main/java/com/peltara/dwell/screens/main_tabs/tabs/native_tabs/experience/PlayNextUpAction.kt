/*
 * Posts a playable event for one experience, built from its audio tracks and the view model's
 * current companion-verse setting, so playback starts elsewhere.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience

import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.events.PlayableEvent

private class PlayNextUpAction(
    private val experience: Experience?,
    private val viewModel: SeriesDetailsViewModel,
) {
    suspend operator fun invoke() {
        // A null experience posts nothing.
        val currentNextUp = experience ?: return
        viewModel.eventSender.post(
            PlayableEvent(
                currentNextUp.asAudioTracksContainer(viewModel.playCompanionVerses()),
            ),
        )
    }
}
