/*
 * Flips an experience's completed flag through the subscription repository. On success it stores
 * the returned subscription, updates the local experience and rebuilds the screen state. On
 * failure it shows the error message instead.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience

import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.models.RequestResult

private class ToggleCompletionAction(
    private val experience: Experience,
    private val viewModel: SeriesDetailsViewModel,
) {
    suspend operator fun invoke() {
        val completed = !experience.completed
        val requestResult = viewModel.subscriptionRepository.completeItem(experience.identifier, completed, false)

        when (requestResult) {
            is RequestResult.Success -> {
                // Local state changes only after the request succeeds, so a failure leaves the
                // experience and subscription as they were.
                viewModel.subscription = requestResult.data
                experience.updateCompletedState(completed)
                viewModel.reloadState()
            }
            is RequestResult.Failure -> {
                viewModel.showError(requestResult.message)
            }
        }
    }
}
