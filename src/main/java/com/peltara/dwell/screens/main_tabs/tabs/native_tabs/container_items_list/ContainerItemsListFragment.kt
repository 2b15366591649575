/*
 * Base screen for a paged list of container items, with swipe-to-refresh, a navigation header and
 * an empty-state view; subclasses supply the view model, the titles and the empty-state text.
 * onViewCreated connects the adapter to the view model's paged LiveData and ties the view state's
 * loading flag to the refresh spinner. A play tap is routed by item type: container types go to
 * the activity-scoped TabsViewModel, audiobooks push a details fragment, and everything else is
 * posted as a playable item through the view model. The binding can only be used between
 * onCreateView and onDestroy.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentFavoritesBinding
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.audiobook.AudioBookDetailsFragment
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.base.common.paginated_fragment.BasePaginatedListFragment
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.NativeContentAction
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class ContainerItemsListFragment : BasePaginatedListFragment<ContainerItemsAdapter>(),
    FavoritesAdapterDelegate, ColorThemable {

    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroy, so no callback
     * may touch it outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so content actions are handled by the tabs host shared with other
     * screens.
     */
    private val tabsViewModel: TabsViewModel by activityViewModel()

    abstract val viewModel: ContainerItemsViewModel

    abstract fun topBarTitle(): String
    abstract fun emptyStateMessage(): String

    open fun emptyStateActionTitle(): String = string(R.string.action_explore_dwell)
    /**
     * Default action handed to TabsViewModel when the empty-state button is tapped; subclasses can
     * override it along with its button title.
     */
    open fun emptyStateAction(): NativeContentAction = NativeContentAction("", "explore")

    open fun backBtnTitle(): String = ""

    private fun configureUserActions() {
        backButton?.setOnClickListener { closeFragment() }
    }

    private fun configureSwipeToRefresh() {
        // Each pull refreshes the adapter's paged data and also asks the view model to refresh;
        // the as? cast skips the adapter step if the list holds no ContainerItemsAdapter.
        binding.swipeRefreshLayout.setOnRefreshListener {
            (binding.list.adapter as? ContainerItemsAdapter)?.refresh()
            viewModel.refreshData()
        }

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.dwellPinkColor,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
    }

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout
    override fun getList(): RecyclerView = binding.list
    override fun getPrependProgress(): ProgressBar = binding.prependProgressBar
    override fun getAppendProgress(): ProgressBar = binding.appendProgressBar
    override val navHeader: NavigationHeader get() = binding.navHeader.navigationHeader

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureUserActions()
        configureSwipeToRefresh()
        // Applies the theme background before the list is set up.
        themeDidChanged()

        // The fragment is passed as the adapter's delegate, so cell callbacks arrive at the
        // overrides below.
        val adapter = ContainerItemsAdapter(this)
        setupRecyclerView(adapter)

        // Each new PagingData emitted by the view model replaces the adapter's current stream.
        viewModel.paginatedLiveData().observe(viewLifecycleOwner) { data ->
            adapter.submitData(lifecycle, data)
        }

        viewModel.viewState().observe(viewLifecycleOwner) {
            // The spinner follows the loading flag; a default ViewState has loading true, so the
            // first state shows it.
            if (it.loading) showLoading() else hideLoading()
        }

        configureNavigationBar()
    }

    private fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    private fun configureNavigationBar() {
        val navHeader = this.navHeader
        navHeader.showRightButtons(false)
        navHeader.setHidden(false)
        navHeader.setBackButtonTitle(backBtnTitle())
        navHeader.setTitle(topBarTitle(), isRoot())
    }

    override fun deleteItem(position: Int) {
        super.deleteItem(position)
    }

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        super.moveItem(fromPosition, toPosition)
    }

    override fun didSelect(cell: ContainerItemCell, model: ContainerItemDataModel, index: Int) {
        super.didSelect(cell, model, index)
    }

    override fun longPressDidSelect(
        cell: ContainerItemCell,
        model: ContainerItemDataModel,
        index: Int
    ) {
        super.longPressDidSelect(cell, model, index)
    }

    override fun showAdditionalActions(model: ContainerItemDataModel) {
        // Posts the item as a non-play PlayableItem with no AdditionalActionContext, unlike
        // longPressWithContext.
        viewModel.didSelect(model, false)
    }

    override fun playAction(model: ContainerItemDataModel) {
        // Matches the itemType string against SourceType values; a null item falls to the else
        // branch, where didSelect returns without posting.
        when (model.item?.itemType) {
            SourceType.ListeningPlan.value,
            SourceType.ScriptureBook.value,
            SourceType.UserPlaylist.value,
            SourceType.Playlist.value,
            SourceType.DwellSeries.value -> {
                // The numeric id is converted to a string for ContainerAction and handled by the
                // activity-level TabsViewModel.
                val action =
                    ContainerAction(model.item!!.itemType, model.item!!.itemId.toString())
                tabsViewModel.handleShowContentAction(action)

            }

            SourceType.AudioBook.value -> {
                val audioDetails = AudioBookDetailsFragment()
                // bookId is set before push so the details screen knows which book to load.
                audioDetails.bookId = model.item!!.itemId

                push(audioDetails)
            }

            else -> {
                // Other types are posted with play set to true, where showAdditionalActions posts
                // the same item with false.
                viewModel.didSelect(model, true)
            }
        }
    }

    override fun themeDidChanged() {
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
    }

    override fun onFinishLoading(isEmpty: Boolean) {
        configureEmptyState(isEmpty)
    }

    /**
     * The text, button title and click listener are set again on every finished load; only the
     * visibility depends on isEmpty.
     */
    private fun configureEmptyState(isEmpty: Boolean) {
        binding.emptyStateView.binding.infoLabel.text = emptyStateMessage()
        binding.emptyStateView.binding.actionBtn.text = emptyStateActionTitle()
        binding.emptyStateView.binding.actionBtn.setOnClickListener {
            tabsViewModel.handleShowContentAction(emptyStateAction())
        }

        if (isEmpty) binding.emptyStateView.show()
        else binding.emptyStateView.hide()
    }
}
