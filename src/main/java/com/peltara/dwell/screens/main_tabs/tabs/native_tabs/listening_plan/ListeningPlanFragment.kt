/*
 * Shows a listening plan screen by turning the view model's LiveData states into a swipe-refresh
 * list, an error view and a navigation header. The view model is built from containerId and
 * searchMode. Load states drive the refresh spinner and the error view, while a success state sets
 * the header title and either creates the list adapter or hands it new details. The fragment is
 * the adapter's delegate and routes row taps back into the view model. Action states show a
 * loading overlay and toasts, and theme changes from the shared reader view model repaint the
 * screen.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentListeningPlanBinding
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.adapter.ListeningPlanAdapter
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.adapter.ListeningPlanAdapterDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanActionState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanDetailsData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanTrackData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanViewError
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanViewState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.ContainerFragment
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ListeningPlanFragment
    : ContainerFragment(),
    ListeningPlanAdapterDelegate {

    // Set in onCreateView and cleared in onDestroy; reading binding outside that window throws a
    // NullPointerException from the !! operator.
    private var _binding: FragmentListeningPlanBinding? = null
    private val binding: FragmentListeningPlanBinding
        get() = _binding!!

    // containerId and searchMode are passed as Koin parameters when the view model is first
    // created.
    private val viewModel by viewModel<ListeningPlanViewModel> {
        parametersOf(containerId, searchMode)
    }

    // Both view models are activity-scoped, so other fragments of the same activity share them.
    private val mainActivityViewModel by activityViewModel<MainActivityViewModel>()
    private val readerViewModel by activityViewModel<ReaderViewModel>()

    override val navHeader: NavigationHeader
        get() = binding.navigationHeader

    // Null until the first Success state creates the adapter; the as? cast also gives null if the
    // list holds any other adapter type.
    private val adapter: ListeningPlanAdapter?
            get() = binding.list.adapter as? ListeningPlanAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListeningPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on, any access to binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation bar and background are set up before observing starts, so the header
        // reads "loading" until the first state arrives.
        configureUserActions()
        configureSwipeToRefresh()
        configureNavigationBar()
        themeDidChanged()
        startObserving()
    }

    private fun startObserving() {
        viewModel.listeningPlan().observe(viewLifecycleOwner) { state ->
            when(state) {
                is ListeningPlanViewState.Loading -> {
                    // A Loading state with show false only stops the spinner and leaves the error
                    // view as it is.
                    if (state.show) showLoading() else hideLoading()
                }
                is ListeningPlanViewState.FetchError -> {
                    showError(state.message)
                }
                is ListeningPlanViewState.Success -> {
                    hideLoading()
                    // Hides an error view left over from an earlier failed fetch.
                    binding.errorView.visibility = View.GONE
                    configureAdapter(state.planDetails)
                }
            }
        }

        viewModel.actionState().observe(viewLifecycleOwner) { state ->
            handleActionState(state)
        }

        readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) {
            themeDidChanged()
            // Rebinds every row so existing rows pick up the new theme colours.
            adapter?.notifyDataSetChanged()
            navHeader.themeDidChanged()
            binding.errorView.themeDidChanged()
        }
    }

    override fun themeDidChanged() {
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
        binding.errorView.themeDidChanged()
    }

    override fun subscribeToPlan() {
        viewModel.subscribe()
    }

    override fun cancelPlan() {
        showUnsubscribeDialog()
    }

    override fun changeReminder() {
        // Each call adds a lifecycle-bound observer to the LiveData that changeReminderAction
        // returns; null actions are ignored, and non-null ones are sent to the activity view model
        // to navigate.
        viewModel.changeReminderAction().observe(viewLifecycleOwner) { action: NavigationActon? ->
            if (action != null) {
                mainActivityViewModel.sendNavAction(action)
            }
        }
    }

    override fun play(track: ListeningPlanTrackData) {
        viewModel.didSelect(track, true)

        // Outside regular mode, the container is closed once a track is selected.
        if (!isRegularMode()) {
            closeAll()
        }
    }

    override fun showAdditionalActions(track: ListeningPlanTrackData) {
        viewModel.didSelect(track, false)

        if (!isRegularMode()) {
            closeAll()
        }
    }

    override fun toggleCompleted(track: ListeningPlanTrackData) {
        // Toggling is allowed only when the view model permits it; otherwise the user sees a toast
        // asking them to subscribe first.
        if (viewModel.canToggleCompleted()) {
            viewModel.toggleCompleted(track)
        } else {
            showToast(R.string.msg_subscribe_to_listening_plan_at_first)
        }
    }

    override fun toggleShowHideArchived() {
        viewModel.toggleShowHideArchived()
    }

    // handle actions

    private fun handleActionState(state: ListeningPlanActionState ) {
        // Every non-Loading state hides the overlay, but only the two locally-saved states also
        // show a toast.
        when(state) {
            is ListeningPlanActionState.Loading -> {
                if (state.show) binding.loading.showLoading() else binding.loading.hideLoading()
            }
            is ListeningPlanActionState.SavedLocallyOffline -> {
                binding.loading.hideLoading()
                showToast(R.string.msg_action_in_offline_saved_locally)
            }
            is ListeningPlanActionState.SavedLocallyAfterNetworkError -> {
                binding.loading.hideLoading()
                showToast(R.string.msg_action_error_saved_locally)
            }
            is ListeningPlanActionState.SavedToServer -> {
                binding.loading.hideLoading()
            }
        }
    }

    // view state's

    private fun showError(error: Any?) {
        hideLoading()

        // The header title is replaced by an error title until a later Success state sets the plan
        // title again.
        navHeader.setTitle(string(R.string.error), isRoot())
        // The OFFLINE value is mapped to a string resource, and any other value goes to
        // setErrorMessage unchanged.
        binding.errorView.setErrorMessage(if (error == ListeningPlanViewError.OFFLINE) R.string.msg_network_action_offline else error)
        binding.errorView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        // The swipe-refresh spinner doubles as the loading indicator, and starting it hides any
        // error view.
        binding.swipeRefreshLayout.isRefreshing = true
        binding.errorView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    // configure

    private fun configureSwipeToRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh calls refresh, while the retry button below calls load.
            viewModel.refresh()
        }

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.dwellPinkColor,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )

        binding.errorView.retryBtn.setOnClickListener {
            viewModel.load()
        }
    }

    private fun configureAdapter(planDetails: ListeningPlanDetailsData) {
        navHeader.setTitle(planDetails.plan.title, isRoot())

        // The adapter is created once with this fragment as its delegate, and later Success states
        // update it in place.
        if (adapter == null) {
            binding.list.adapter = ListeningPlanAdapter(planDetails, this)
        } else {
            adapter?.update(planDetails)
        }
    }

    private fun configureUserActions() {
        backButton?.setOnClickListener {
            closeFragment()
        }
    }

    private fun configureNavigationBar() {
        navHeader.showRightButtons(false)
        navHeader.setHidden(false)
        // Sets an empty back-button title.
        navHeader.setBackButtonTitle("", false)
        navHeader.setTitle(R.string.loading, isRoot())
    }

    // dialogs

    private fun showUnsubscribeDialog() {
        val data = AlertActionData(
            title = getString(R.string.are_you_sure),
            message = getString(R.string.msg_cancel_plan),
            actionTitle = getString(R.string.action_unsubscribe)
        )

        // The view model's unsubscribe runs only if the user confirms the danger alert.
        this.showDangerAlert(data, { viewModel.unsubscribe() })
    }
}
