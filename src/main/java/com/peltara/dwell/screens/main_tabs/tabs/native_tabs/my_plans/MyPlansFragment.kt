/*
 * Shows the user's plans as a vertical list, with tabs for in-progress and completed,
 * pull-to-refresh and an empty-state view. Two view model streams drive it: the loading flag
 * toggles the spinner and hides the empty state, and each plan list emission refills the adapter,
 * toggles the empty state and stops the refresh indicator. Tab changes and long presses go
 * straight to the view model, while a tap opens a details screen chosen by the item's source type.
 * The binding exists only from onCreateView until onDestroy clears it.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentMyPlansBinding
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.custom_views.compose.tabs.TabsView
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.ListeningPlanDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui.PlansEmptyStateView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.ContainerFragment
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyPlansFragment : ObservableFragment(), MyPlansAdapterDelegate, ColorThemable {

    private val viewModel: MyPlansViewModel by viewModel()
    private val tabsViewModel: TabsViewModel by activityViewModel()

    private var _binding: FragmentMyPlansBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has nulled _binding.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in setupRecyclerView, so reading it before onViewCreated throws.
     */
    lateinit var adapter: MyPlansAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyPlansBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local shadows the property, but setupRecyclerView stores the same instance, so both
        // names refer to one adapter.
        val adapter = MyPlansAdapter(this)
        setupRecyclerView(adapter)

        // Hiding the empty state while loading keeps it from showing alongside the spinner.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loading.showHide(it)
            if (it) binding.emptyStateView.hide()
        }

        // Each emission replaces the whole list; an empty list shows the empty state, and any
        // pull-to-refresh spinner is stopped here.
        viewModel.myPlans().observe(viewLifecycleOwner) {
            adapter.updateList(it)
            binding.emptyStateView.showHide(it.isEmpty())
            hideLoading()
        }
        configureNavigationBar()
        configureUserActions()
        configureSwipeToRefresh()
        // Applies the current theme background once at creation; later theme changes arrive
        // through the same ColorThemable callback.
        themeDidChanged()
        binding.emptyStateView.setContent {
            PlansEmptyStateView(viewModel)
        }
        binding.tabsView.setContent {
            val tabList = listOf(
                getString(R.string.in_progress_label),
                getString(R.string.completed)
            )
            TabsView(
                items = tabList,
                state = viewModel.tabsState
            ) {
                // The selection reported by TabsView is passed to the view model unchanged.
                viewModel.switchTab(it)
            }
        }
    }

    private fun configureNavigationBar() {

        navHeader.apply {
            showRightButtons(false)
            setHidden(false)
            setBackButtonTitle(string(R.string.title_for_you))
            setTitle(R.string.title_my_plans, isRoot())
        }
    }

    private fun configureSwipeToRefresh() {
        binding.swipeRefreshLayout.let { refreshLayout ->
            refreshLayout.setOnRefreshListener {
                // The indicator is set on explicitly and is turned off only when the myPlans
                // observer receives a new list.
                showLoading()
                viewModel.refresh()
            }
            // The indicator cycles through these four colors while refreshing.
            refreshLayout.setColorSchemeResources(
                R.color.dwellPinkColor,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
            )
        }
    }

    override val navHeader: NavigationHeader
        get() = binding.navigationHeader

    private fun configureUserActions() {
        // backButton can be null, in which case no listener is attached.
        backButton?.setOnClickListener {
            closeFragment()
        }
    }

    private fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun didSelect(cell: MyPlanCell, model: UpNextDataModel, position: Int) {
        // The source type picks the screen: ListeningPlan opens ListeningPlanDetailsFragment,
        // DwellSeries opens SeriesDetailsFragment, and any other type returns without navigating.
        val fragment: ContainerFragment = when (model.contentIdentifier().type) {
            SourceType.ListeningPlan -> {
                ListeningPlanDetailsFragment()
            }
            SourceType.DwellSeries -> {
                SeriesDetailsFragment()
            }
            else -> return
        }
        // The id is set as a string before push, so the new screen already has it when it starts.
        fragment.containerId = model.contentIdentifier().id.toString()
        push(fragment)
    }

    override fun longPressDidSelect(cell: MyPlanCell, model: UpNextDataModel, position: Int) {
        // Only the model is forwarded; cell and position are not used.
        viewModel.longPressDidSelect(model)
    }

    /**
     * Goes through binding, so it has the same lifetime limits.
     */
    val list: RecyclerView get() = binding.list

    val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    fun setupRecyclerView(adapter: MyPlansAdapter) {
        this.adapter = adapter
        // Vertical and not reversed, so the first plan appears at the top.
        this.list.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        this.list.adapter = adapter
    }

    override fun themeDidChanged() {
        // Reads the theme's current background color each time this is called.
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
    }
}
