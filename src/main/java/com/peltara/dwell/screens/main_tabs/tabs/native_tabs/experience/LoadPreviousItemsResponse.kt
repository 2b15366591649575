/*
 * Fetches the page of experiences before the given cursor for the view model's series, reading the
 * repository, series id and future-availability flag from the view model on each call.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience

import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.dwell_series.ExperiencesPaginatedResult

private class LoadPreviousItemsResponse(
    private val viewModel: SeriesDetailsViewModel,
    private val cursor: String,
) {
    suspend operator fun invoke(): RequestResult<ExperiencesPaginatedResult> {
        // The page size is fixed at 30, matching the forward load.
        return viewModel.repository.loadPreviousExperiences(
            viewModel.seriesId,
            cursor,
            30,
            viewModel.availableInFuture,
        )
    }
}
