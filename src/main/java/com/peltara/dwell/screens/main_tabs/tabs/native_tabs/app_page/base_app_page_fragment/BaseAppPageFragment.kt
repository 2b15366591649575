/*
 * Base screen for a server-driven "app page": it inflates one shared layout and renders the
 * `appPage` state of a subclass's view model as a refreshable list of sections. Subclasses supply
 * `viewModel`, `title()` and `path()`. Swipe-to-refresh and the error view's retry button both
 * call `viewModel.refresh()`, and the result comes back through `appPage` as Loading, Error or
 * Success. Taps from section cells arrive through the adapter delegate and end up in one of three
 * places: pushed detail fragments, calls on the view model, or the activity-scoped
 * `MainActivityViewModel` and `TabsViewModel`. The adapter is kept across reloads and dropped when
 * the view is destroyed.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.managers.favorites.FavoritesManager
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.billing.special_offer.SpecialOfferFragment
import com.peltara.dwell.screens.main_tabs.downloads.DownloadsListFragment
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionAdapter
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionAdapterDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment.AppPageFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan.DevotionalPlanFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites.FavoritesFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.group_content.GroupContentAppPageFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ScriptureBookFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.ListeningPlanDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.PlayListFragment
import com.peltara.dwell.screens.main_tabs.tabs.web.ContentInfo
import com.peltara.dwell.screens.main_tabs.tabs.web.WebErrorView
import com.peltara.dwell.screens.main_tabs.tabs.sourceType
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.OldMyPlaylistsFragment
import com.peltara.dwell.utils.DwellLog
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements the section adapter's delegate, so each cell callback below runs on this fragment.
 * Implements `ColorThemable` so reader theme changes can recolour the screen.
 */
abstract class BaseAppPageFragment : ObservableFragment() , AppPageSectionAdapterDelegate, ColorThemable {

    private val favoritesRepo: FavoritesManager by inject()
    /**
     * Activity-scoped view models are shared with the hosting activity and its other fragments, so
     * play and navigation requests sent here are handled outside this screen.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()
    private val tabsViewModel: TabsViewModel by activityViewModel()
    private val readerViewModel: ReaderViewModel by activityViewModel()

    /**
     * Source of the page state and action streams observed below, and the target of every refresh.
     */
    abstract val viewModel: BaseAppPageViewModel

    var info: ContentInfo? = null
    abstract fun title(): String

    abstract fun path(): String

    /**
     * Read when an error is shown, so the error view can present the offline case differently.
     */
    fun isOffline() = NetworkState.shared().isOffline()

    /**
     * Observing with `viewLifecycleOwner` ties the observer to the view, so it is removed when the
     * view is destroyed and registered again when a new view is created.
     */
    open fun observeAppPageData() {
        viewModel.appPage.observe(viewLifecycleOwner, Observer {
            when (it) {
                is AppPageUiModel.Loading -> showLoading()

                is AppPageUiModel.Error -> showError(it.error)
                is AppPageUiModel.Success -> {
                    hideLoading()
                    // The title is first reset from `title()`, which clears the error title set by
                    // `showError`, and then replaced by the page name if there is one.
                    setTitle(title())
                    errorView?.visibility = View.GONE
                    configureAdapter(it.sections)
                    // An empty name keeps the subclass title. For example, a name of "Psalms"
                    // replaces it, while "" leaves `title()` showing.
                    if (it.name.isNotEmpty()) {
                        setTitle(it.name)
                    }
                }
            }

        })
    }

    /**
     * Four streams are wired here: open requests become pushed fragments, play and more-options
     * requests go to the activity view model, and reader theme changes recolour the screen.
     */
    open fun observeActions() {
        this.viewModel.showActionLiveData.observe(viewLifecycleOwner, Observer {
            this.handleShowAction(it)
        })
        this.viewModel.playContainerAction.observe(viewLifecycleOwner, Observer {
            this.mainActivityViewModel.handlePlayAction(it)
        })
        this.viewModel.showAdditionalActionDialogAction.observe(viewLifecycleOwner, Observer {
            // Marks the container as the one being processed before the additional-actions UI is
            // asked to show for it.
            this.mainActivityViewModel.setNewProcessedContainer(it)
            this.mainActivityViewModel.showAdditionalActionsFor(it)
        })
        // The theme value itself is not read. Views are recoloured from `DwellColor`, and the
        // whole list is rebound so every cell redraws with the new colours.
        this.readerViewModel.observeReaderTheme().observe(viewLifecycleOwner, Observer {  _theme ->
            themeDidChanged()
            adapter?.notifyDataSetChanged()
        })
    }

    /**
     * Picks a detail fragment by the action's source type, sets the id on it before pushing, and
     * ignores any other type.
     */
    private fun handleShowAction(action: ContainerAction) {

        when (action.sourceType()) {

            SourceType.DwellSeries -> {
                SeriesDetailsFragment().also {
                    it.containerId = action.containerId
                }.also {
                    push(it)
                }
            }

            SourceType.Playlist -> {
                PlayListFragment().also {
                    it.containerId = action.containerId
                }.also {
                    push(it)
                }
            }

            SourceType.DevotionalPlan -> {
                DevotionalPlanFragment().also {
                    it.containerId = action.containerId
                }.also {
                    push(it)
                }
            }

            SourceType.ListeningPlan -> {
                DwellLog.cILog("LPShow", "BaseAppPageFragment: handleShowAction:ListeningPlanId: ${action.containerId}")
                ListeningPlanDetailsFragment().also {
                    it.containerId = action.containerId
                }.also {
                    push(it)
                }
            }

            SourceType.ScriptureBook -> {
                ScriptureBookFragment().also {
                    // Scripture books take a numeric id. A `containerId` of "19" becomes 19, and a
                    // non-numeric string makes Kotlin's `toInt` throw `NumberFormatException`.
                    it.bookId = action.containerId.toInt()
                }.also {
                    push(it)
                }
            }

            else -> return
        }


    }

    override fun showDailyReminderSettings(data: DailyListenDataModel) {
        // The container's sample-plan flag decides whether the reminder setup opens. When the
        // content is not unlocked, a locked-content dialog is requested through the navigation
        // channel instead.
        if (UserState.isUnLocked(data.container.isAvailableForSamplePlanUsers)) {
            mainActivityViewModel.showSetDailyListenReminder()
        } else {
            mainActivityViewModel.sendNavAction(
                NavigationActon(
                    NavigationCase.SHOW_LOCKED_DIALOG
                )
            )
        }
    }

    /**
     * MARK: UI
     */

    open fun setTitle(title: String) {
        navigationHeader?.setTitle(title, isRoot())
    }

    fun showLoading() {
        // Hiding the error view here keeps the spinner and an earlier error from showing at the
        // same time.
        swipeRefreshLayout?.isRefreshing = true
        errorView?.visibility = View.GONE
    }

    fun hideLoading() {
        swipeRefreshLayout?.isRefreshing = false
    }

    fun setTitle(title: Int) {
        navigationHeader?.setTitle(title, isRoot())
    }

    open fun showError(error: String) {
        // Stops the spinner and puts the generic error title in the header. The current offline
        // state is passed along with the message.
        hideLoading()
        setTitle(R.string.error)
        errorView?.showError(error, isOffline())
    }

    override fun themeDidChanged() {
        // Each lookup uses a safe call, so this does nothing for views that are missing or when
        // the fragment has no view.
        view?.findViewById<LinearLayout>(R.id.llRoot)?.setBackgroundColor(DwellColor.background.value)
        this.navigationHeader?.themeDidChanged()
        this.errorView?.themeDidChanged()

    }

    private fun configureSwipeToRefresh() {
        swipeRefreshLayout?.setOnRefreshListener {
            // A pull only starts the reload; the spinner is cleared later by `hideLoading` when
            // Success or Error arrives.
            viewModel.refresh()
        }
        swipeRefreshLayout?.setColorSchemeResources(
            R.color.dwellPinkColor,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )

        this.errorView?.retryBtn?.setOnClickListener {
            this.viewModel.refresh()
        }
    }

    /**
     * These getters search the current view on every access. They return null before
     * `onCreateView` and after the view is destroyed, which is why every caller uses safe calls.
     */
    val navigationHeader: NavigationHeader?
        get() = view?.findViewById(R.id.navigation_header)

    private val errorView: WebErrorView?
        get() = view?.findViewById(R.id.error_view)

    private val swipeRefreshLayout: SwipeRefreshLayout?
        get() = view?.findViewById(R.id.swipe_refresh_layout)

    val list: RecyclerView?
        get() = view?.findViewById(R.id.list)

    /**
     * MARK : setup adapter
     */
    protected var adapter: AppPageSectionAdapter? = null
    /**
     * The first Success creates the adapter with this fragment as its delegate. Later results
     * reuse it through `reload`, and the adapter is attached again if the RecyclerView has none.
     */
    private fun configureAdapter(items: List<SectionData>) {
        if (adapter == null) {
            adapter = AppPageSectionAdapter(
                list = items,
                delegate = this
            )
            list?.adapter = adapter
            adapter?.notifyDataSetChanged()

        } else {
            if (list?.adapter == null) {
                list?.adapter = adapter
            }
            adapter?.reload(items)
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter before the view goes away means the next view's first Success
        // builds a fresh adapter and attaches it to the new RecyclerView.
        adapter = null
        super.onDestroyView()
    }

    /**
     * MARK: user actions
     */

    private fun configureUserActions() {
        navigationHeader?.rightButton?.setOnClickListener {
            showQueue()
        }

        navigationHeader?.leftBtn?.setOnClickListener {
            leftButtonTapped()
        }

        navigationHeader?.offlineButton?.setOnClickListener {
            this.showDownloads()
        }
    }

    private fun configureNavigationBar() {

        // Both branches hide the right buttons. A non-root page also clears the back button title
        // before the title is set from `title()`.
        if (isRoot()) {
            navigationHeader?.showRightButtons(show = false)
        } else {
            navigationHeader?.showRightButtons(show = false)
            navigationHeader?.setBackButtonTitle("", false)
        }
        setTitle(title = title())
    }

    private fun showQueue() {
        tabsViewModel.showQueue()
    }

    private fun showDownloads() {
        tabsViewModel.showDownloads()
    }

    private fun leftButtonTapped() {
        // On a root page the left button opens settings; on a pushed page it closes this fragment.
        if (this.isRoot()) {
            tabsViewModel.showSettings()
        } else {
            closeFragment()
        }
    }

    /**
     * Life cycle
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every id looked up by the getters above (`navigation_header`, `error_view`,
        // `swipe_refresh_layout`, `list`, `llRoot`) is expected in this layout.
        return inflater.inflate(R.layout.fragment_app_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureUserActions()
        // The layout manager is set before any adapter is attached, so the first Success can lay
        // out rows straight away. Listeners and theme are set up before the observers are
        // registered.
        list?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        configureSwipeToRefresh()
        themeDidChanged()
        observeAppPageData()
        observeActions()
        configureNavigationBar()
    }

    override fun didSelectNavigationActions(action: NavigationActon) {
        // A few destinations are pushed inside this tab. Every other case is forwarded unchanged
        // to the activity's navigation channel.
        when (action.case) {
            NavigationCase.SHOW_MY_PALNS -> {
                MyPlansFragment().also {
                    this.push(it)
                }
            }
            NavigationCase.SHOW_FAIVORITES -> {
                FavoritesFragment().also {
                    this.push(it)
                }
            }
            NavigationCase.SHOW_DOWNLOADS -> {
                DownloadsListFragment().also {
                    this.push(it)
                }
            }
            NavigationCase.SHOW_MY_PLAYLIST -> {
                OldMyPlaylistsFragment().also {
                    this.push(it)
                }
            }
            NavigationCase.OPEN_GROUP_CONTENT -> {
                GroupContentAppPageFragment().also {
                    this.push(it)
                }
            }

            NavigationCase.OPEN_APP_PAGE_TABLE -> {
                // A table page needs its path as a `String` in the action data; any other payload,
                // including null, leaves the action unhandled.
                val path = action.data as? String ?: return
                (AppPageFragment().also {
                    it.path = path
                }).also {
                    push(it)
                }
            }

            else -> mainActivityViewModel.sendNavAction(action)
        }
    }


    /**
     * MARK: app page cell delegate methotds
     */

    override fun playDailyListen(data: DailyListenDataModel, playimediatly:Boolean) {
        // The `playimediatly` flag is passed to the view model as its autoplay setting.
        viewModel.playListeningDailyListen(model = data, autoplay = playimediatly)
    }

    override fun showDailyDevotionalDetails(data: DailyListenDataModel) {
        // Nothing opens when the model has no series id; otherwise the id is converted to a string
        // for the series screen.
        data.seriesId?.let { seriesId ->
            SeriesDetailsFragment().also {
                it.containerId = seriesId.toString()
            }.also {
                push(it)
            }
        }
    }

    override fun playDailyDevotion(data: DailyListenDataModel, playimediatly:Boolean) {
        // The container is built according to whether companion verses should play first. When no
        // container can be built, the tap does nothing; otherwise the flag chooses between playing
        // now and showing options.
        data.experienceContainer(data.playCompanionVersesFirst)?.let {
            if (playimediatly) {
                mainActivityViewModel.handlePlayAction(it)
            } else {
                mainActivityViewModel.showAdditionalActionsFor(it)
            }
        }
    }

    override fun playListeningPlan(model: UpNextDataModel) {
        this.viewModel.playListeningPlan(model)
    }

    override fun showListeningPlan(model: UpNextDataModel, play: Boolean) {
        this.viewModel.showSubscribedPlan(model)
    }

    override fun showAdditionalOptions(model: UpNextDataModel) {
        this.viewModel.showAdditionalOptions(model)
    }

    override fun didSelect(
        item: AppPageSectionItemEntity,
        inSection: AppPageSectionEntity
    ) {
        viewModel.didSelect(entity = item)
    }

    override fun longPressSelect(item: AppPageSectionItemEntity, inSection: AppPageSectionEntity) {
        viewModel.longPressSelect(item)
    }

    override fun sectionAdditionalActionTapped(section: AppPageSectionEntity) {
        // Sections without a secondary action URL ignore the tap.
        section.secondaryActionURL?.let { DwellUrlHelper.handleUrl(urlString = it) }
    }

    override fun additionalActionTapped(additionalActionUrl: String) {
        DwellUrlHelper.handleUrl(additionalActionUrl)
    }

    override fun continueToSpecialOfferTapped() {
        // `showNow` commits the dialog at once on the activity's fragment manager under a fixed
        // tag.
        SpecialOfferFragment().showNow(
            requireActivity().supportFragmentManager,
            "SpecialOfferFragment"
        )
    }

    override fun unlockAllContentAction(startWithMonthly: Boolean, productId: String?) {
        // The plan preference and optional product id are passed through to the activity's
        // purchase screen unchanged.
        mainActivityViewModel.showPurchasesScreen(startWithMonthly, productId)
    }

    override fun playDailyItem(data: DailyDataModel, playimediatly: Boolean) {
        viewModel.playDailyItem(data, playimediatly)
    }

    override fun showUnlockDialog() {
        mainActivityViewModel.showUnlockContentDialog()
    }


}
