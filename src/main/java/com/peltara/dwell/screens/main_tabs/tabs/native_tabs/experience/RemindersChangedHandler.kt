/*
 * Refreshes the reminder state of the shown series when a reminders-changed event concerns it.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience

import com.peltara.dwell.events.data_update_events.RemindersChangedEvent
import com.peltara.dwell.models.v3.SourceType

private class RemindersChangedHandler(
    private val event: RemindersChangedEvent,
    private val viewModel: SeriesDetailsViewModel,
) {
    suspend operator fun invoke() {
        // The event passes only if its type is series or experience and its contentId equals
        // seriesIdLong. A series that is still null skips the refresh silently.
        if ((event.contenType == SourceType.DwellSeries.value || event.contenType == SourceType.DwellExperience.value) && event.contentId == viewModel.seriesIdLong) {
            viewModel.series?.let { viewModel.updateRemindersState(it, true) }
        }
    }
}
