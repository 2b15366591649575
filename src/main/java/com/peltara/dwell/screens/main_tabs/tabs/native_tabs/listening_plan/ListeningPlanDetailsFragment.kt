/*
 * Hosts the listening plan details screen: a Compose view driven by a fragment-scoped view model
 * and the activity-wide main view model. On each resume it asks the view model to refresh
 * download, favorite and reminder state. Once the view exists it observes the view model's
 * LiveData, turning errors and locally saved action results into toasts and close or reminder
 * events into navigation. Cancelling a plan goes through a danger alert whose action calls
 * unsubscribe.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanActionState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.ContainerFragment
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ListeningPlanDetailsFragment : ContainerFragment() {

    /**
     * Koin builds this lazily with containerId and searchMode as parameters, so both must be set
     * before the first access in onCreateView.
     */
    private val viewModel: ListeningPlanViewModel by viewModel { parametersOf(containerId, searchMode) }
    /**
     * Activity scope shares this instance with the host activity, which receives the reminder
     * navigation actions.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    val readerViewModel: ReaderViewModel by activityViewModel()

    override fun themeDidChanged() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ListeningPlanDetailsView(viewModel, mainActivityViewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeDidChanged()
        startObserving()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made on other screens while this one was paused show up
        // on return.
        viewModel.updateDownloadsState()
        viewModel.updateFavoritesState()
        viewModel.updateRemindersState()
    }

    fun subscribeToPlan() {
        viewModel.subscribe()
    }

    fun cancelPlan() {
        showUnsubscribeDialog()
    }

    /**
     * Only the two saved-locally outcomes give feedback; loading and every other state are
     * ignored.
     */
    private fun handleActionState(state: ListeningPlanActionState) {
        when (state) {
            is ListeningPlanActionState.Loading -> {
                // Do nothing
            }

            is ListeningPlanActionState.SavedLocallyOffline -> {
                showToast(R.string.msg_action_in_offline_saved_locally)
            }

            is ListeningPlanActionState.SavedLocallyAfterNetworkError -> {
                showToast(R.string.msg_action_error_saved_locally)
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun showUnsubscribeDialog() {
        showDangerAlert(
            AlertActionData(
                title = getString(R.string.are_you_sure),
                message = getString(R.string.msg_cancel_plan),
                positiveTitle = getString(R.string.action_unsubscribe)
            ),
            { viewModel.unsubscribe() }
        )
    }

    private fun startObserving() {
        // Observers are bound to viewLifecycleOwner, so they are dropped with the view and are not
        // stacked when the view is recreated.
        viewModel.errorMsg.observe(viewLifecycleOwner) { showToast(it) }
        viewModel.errorMsgRes.observe(viewLifecycleOwner) { showToast(it) }
        viewModel.actionState().observe(viewLifecycleOwner) { handleActionState(it) }

        // Navigation actions
        viewModel.closeAction.observe(viewLifecycleOwner) { closeFragment() }
        viewModel.closeAllAction.observe(viewLifecycleOwner) { closeAll() }
        // Reminder changes are not handled here; the event goes to the activity view model to
        // navigate.
        viewModel.changeReminderAction.observe(viewLifecycleOwner) { mainActivityViewModel.sendNavAction(it) }
    }
}
