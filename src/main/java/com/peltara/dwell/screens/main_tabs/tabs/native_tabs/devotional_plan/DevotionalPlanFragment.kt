/*
 * Shows one devotional plan as a list. The fragment inflates its view binding and observes the
 * plan view model's state, switching between a refreshing spinner, an error view and a list driven
 * by a DevotionalPlanAdapter. Swipe-to-refresh and the error view's retry button both call
 * viewModel.load(). The adapter calls back through the delegate methods at the end. Play requests
 * become audio track containers handed to the activity-scoped MainActivityViewModel, while toggles
 * go back to the plan view model.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanEntity
import com.peltara.dwell.data.databases.models.v3.devotion.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.devotion.asDevotionalTracksContainer
import com.peltara.dwell.databinding.FragmentDevotionalPlanBinding
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.ContainerFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DevotionalPlanFragment : ContainerFragment(), DevotionalPlanAdapterDelegate {

    private var _binding: FragmentDevotionalPlanBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroy
     * clears it.
     */
    private val binding get() = _binding!!

    /**
     * Read through the binding, so it throws outside the binding's lifetime even though the type
     * is nullable.
     */
    override val navHeader: NavigationHeader?
        get() = binding.navHeader.navigationHeader

    // view model
    val viewModel: DevotionPlanViewModel by viewModel { parametersOf(containerId, searchMode) }
    /**
     * Scoped to the host activity rather than this fragment, so every play action goes to the
     * activity's instance.
     */
    val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    // adapters
    val adapter: DevotionalPlanAdapter? get() = binding.rvList.adapter as? DevotionalPlanAdapter

    // lifecycle events
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDevotionalPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // configure behavior
        configureUserActions()
        configureSwipeToRefresh()
        configureNavigationBar()

        // Observed with viewLifecycleOwner so updates stop when the view is torn down. The
        // fragment never calls load() itself, so the first state depends on the view model.
        viewModel.viewState().observe(viewLifecycleOwner) { state ->
            if (state is DevotionPlanViewState.Loading) {
                showLoading()
            } else if (state is DevotionPlanViewState.Error) {
                showError(state.message)
            } else if (state is DevotionPlanViewState.Success) {
                configureDevotionPlanInfo(state.planData)
            }
        }
    }

    private fun configureDevotionPlanInfo(dataModel: DevotionPlanDataModel) {
        hideLoading()

        // Replaces the loading title set in configureNavigationBar with the plan's title.
        navHeader!!.setTitle(dataModel.title, isRoot())

        configureAdapter(dataModel)
    }

    // show/hide loading
    private fun showError(error: Any?) {
        hideLoading()
        // The header title is replaced by the localized error string. The error view stays visible
        // until the next Loading state hides it.
        navHeader!!.setTitle(string(R.string.error), isRoot())
        binding.errorView.setErrorMessage(error)
        binding.errorView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
        binding.errorView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun configureSwipeToRefresh() {
        // set default action
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The result returns through the observed state, whose handlers reset isRefreshing.
            viewModel.load()
        }

        // configure color scheme
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.dwellPinkColor,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )

        binding.errorView.retryBtn.setOnClickListener { viewModel.load() }
    }

    // list adapter
    private fun configureAdapter(model: DevotionPlanDataModel) {
        // The first Success creates the adapter with this fragment as its delegate. Later ones
        // keep that adapter, swap its model and redraw every row.
        if (adapter == null) {
            val newAdapter = DevotionalPlanAdapter(model, this)
            binding.rvList.adapter = newAdapter
        } else {
            adapter?.model = model
            adapter?.notifyDataSetChanged()
        }
    }

    // user actions
    private fun configureUserActions() {
        // If backButton is null, no back handler is set.
        backButton?.setOnClickListener { closeFragment() }
    }

    private fun configureNavigationBar() {
        // configure navigation bar
        navHeader!!.showRightButtons(false)
        navHeader!!.setHidden(false)
        navHeader!!.setBackButtonTitle("", false)

        // Shown until a Success or Error state replaces it.
        navHeader!!.setTitle(R.string.loading, isRoot())
    }

    // recycler view delegate actions
    override fun play(track: DevotionEntryTrack) {
        // Builds the same container as playCurrentEntry: the entry's tracks titled with the plan
        // title.
        val container = track.entry.asAudioTracksContainer(track.devotionPlanTitle)
        mainActivityViewModel.handlePlayAction(container)
    }

    override fun playIntroduction(devotionPlan: DevotionPlanEntity) {
        val container = devotionPlan.introduction.asAudioTracksContainer(devotionPlan)
        mainActivityViewModel.handlePlayAction(container)
    }

    override fun toggleDevotionEntryTrack(track: DevotionEntryTrack) {
        // The fragment does not change the list here. Any visible change must arrive as a new
        // observed state.
        viewModel.toggleDevotionEntryTrack(track)
    }

    override fun playCurrentEntry(track: DevotionEntryTrack) {
        val container = track.entry.asAudioTracksContainer(track.devotionPlanTitle)
        mainActivityViewModel.handlePlayAction(container)
    }

    override fun playCurrentEntryScripture(track: DevotionEntryTrack) {
        // Nothing plays when the entry has no audioTrack or the conversion yields null.
        track.entry.audioTrack?.asAudioTracksContainer()?.let {
            mainActivityViewModel.handlePlayAction(it)
        }
    }

    override fun playCurrentEntryDevotion(track: DevotionEntryTrack) {
        // Uses the devotional-track conversion rather than the full entry's audio tracks.
        val container = track.entry.asDevotionalTracksContainer(track.devotionPlanTitle)
        mainActivityViewModel.handlePlayAction(container)
    }

    override fun toggleShowHideArchived() {
        // Which entries are listed is decided by the view model, and the adapter only redraws when
        // a new model arrives.
        viewModel.toggleShowHideArchived()
    }

}
