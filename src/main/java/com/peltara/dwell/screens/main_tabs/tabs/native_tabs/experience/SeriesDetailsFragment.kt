/*
 * Hosts a Compose series-details screen in a container fragment and routes its view model's events
 * to Android UI. Koin creates the screen view model with this fragment's containerId. The reader
 * and main-activity view models are scoped to the activity, so they are shared with other screens.
 * Observers are added in onViewCreated against the view lifecycle, and reader theme changes lead
 * to a state reload.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui.SeriesDetailsScreenView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.ContainerFragment
import com.peltara.dwell.utils.ext.showActionsAlert
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.R

class SeriesDetailsFragment : ContainerFragment(), ColorThemable {

    /**
     * containerId goes to Koin as a parameter, so it must be readable when viewModel is first
     * accessed, which here happens while building the Compose content.
     */
    val viewModel: SeriesDetailsViewModel by viewModel {
        parametersOf(containerId)
    }

    val readerViewModel: ReaderViewModel by activityViewModel()
    val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    /**
     * It is cleared after its first use in configureSuccesState, so later Success emissions do not
     * start playback again.
     */
    var fromNotification: Boolean = false

    private fun configureSuccesState(success: SeriesViewState.Success) {
        // Only container "1" auto-plays. If the Success state has no experiences, nothing is
        // selected, but the flag is still cleared.
        if (fromNotification && containerId == "1") {
            fromNotification = false
            success.experiences.firstOrNull()?.let {
                viewModel.didSelect(experience = it, play = true)
            }
        }
    }

    private fun showStartOverDialog() {
        // One of the two lambdas subscribes to the plan and the other restarts it.
        requireContext().showActionsAlert(
            AlertActionData(
                getString(R.string.resume_plan),
                getString(R.string.resume_plan_msg),
                getString(R.string.start_over),
                getString(R.string.resume),
                getString(R.string.action_cancel)
            ),
            { viewModel.subscribeToPlan() },
            { viewModel.restartPlan() }
        )
    }

    private fun startObserving() {
        // The fragment acts only on Success states and ignores the others.
        viewModel.viewState().observe(viewLifecycleOwner) {
            when (it) {
                is SeriesViewState.Success -> configureSuccesState(it)
                else -> Unit
            }
        }
        viewModel.closeScreen.observe(viewLifecycleOwner) {
            closeFragment()
        }
        viewModel.errorMsg.observe(viewLifecycleOwner) {
            showToast(message = it)
        }
        viewModel.showStartOverPlan.observe(viewLifecycleOwner) {
            showStartOverDialog()
        }
        viewModel.showChangeReminder.observe(viewLifecycleOwner) {
            mainActivityViewModel.showReminderSettings(reminderInfo = it)
        }

        // Every reader theme emission reloads the screen state through themeDidChanged.
        readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) {
            themeDidChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        containerId
        return ComposeView(requireContext()).apply {
            setContent {
                DwellComposeTheme {
                    SeriesDetailsScreenView(viewModel, mainActivityViewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startObserving()
    }

    override fun themeDidChanged() {
        viewModel.reloadState()
    }
}
