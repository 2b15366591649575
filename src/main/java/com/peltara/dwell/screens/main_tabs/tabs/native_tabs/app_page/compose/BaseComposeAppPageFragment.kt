/*
 * Hosts an app page as a Compose screen whose state comes from the subclass's view model and whose
 * inner screens run on a nested navigation host. The appPage LiveData is rendered through
 * AppPageStateHandler. The last Success is kept so that a later Loading shows the old content with
 * a refresh indicator instead of a blank page. User gestures arrive through the AppPageNavCallback
 * built by createNavCallback and go one of four ways: to the page view model, to the
 * activity-scoped view models, as a pushed fragment, or as a route on navController. Many of these
 * entry points, and the show-action observer, share one click throttler.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.domain.RecordId
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.AppPageNavigationHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation.AppPageNavHost
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation.AppPageRoute
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites.FavoritesFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.up_next.UpNextDetailFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadsComposeFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.recent_listens.RecentListensFragment
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.UserPlayListDetailsFragment
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.OldMyPlaylistsFragment
import com.peltara.dwell.utils.ClickThrottler
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.screens.main_tabs.tabs.sourceType
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Subclasses supply the view model and path(), and may override the callback, observeActions,
 * title() or ExtraContent to change behaviour.
 */
abstract class BaseComposeAppPageFragment : ObservableFragment(), ColorThemable {
    /**
     * These three are activity-scoped through Koin, so state and events on them are shared with
     * the activity and the other fragments it hosts.
     */
    val mainActivityViewModel: MainActivityViewModel by activityViewModel()
    val tabsViewModel: TabsViewModel by activityViewModel()
    val readerViewModel: ReaderViewModel by activityViewModel()

    /**
     * Drives the whole screen: appPage feeds the UI, the three action LiveData are consumed in
     * observeActions, and popupManager feeds the header.
     */
    abstract val viewModel: BaseAppPageViewModel

    /**
     * Assigned during composition, so it stays null until the first composition runs, and every
     * navigate on it before then is a no-op.
     */
    var navController: NavHostController? = null

    /**
     * Set during composition from a Success with a non-empty name, and later read by title() so
     * the header keeps that name while the page reloads.
     */
    var pageTitle: String = ""

    /**
     * A single instance is shared by the callback's open and play paths and by the show-action
     * observer, so whatever limit it applies covers all of them together.
     */
    val openItemThrottler = ClickThrottler()

    /**
     * Each call builds a new callback object, and onCreateView calls it on every recomposition.
     * Most methods only forward to a view model; the ones with logic are commented below.
     */
    open fun createNavCallback(): AppPageNavCallback = object : AppPageNavCallback {
        override fun didSelect(
            entity: AppPageSectionItemEntity,
            sectionEntity: AppPageSectionEntity,
        ) {
            viewModel.didSelect(entity)
        }

        override fun longPressSelect(entity: AppPageSectionItemEntity, sectionEntity: AppPageSectionEntity){
            viewModel.longPressSelect(entity)
        }

        override fun playDailyItem(model: DailyDataModel, longClick: Boolean) {
            openItemThrottler.throttle {
                viewModel.playDailyItem(model, longClick)
            }
        }

        override fun playDailyListen(model: DailyListenDataModel, longClick: Boolean) {
            openItemThrottler.throttle {
                viewModel.playListeningDailyListen(model, longClick)
            }
        }

        override fun playDailyDevotion(model: DailyListenDataModel, longClick: Boolean) {
            openItemThrottler.throttle {
                // On each throttled tap, playCompanionVerseFirst is observed and its value turns
                // the model into a container. No container means nothing happens. A long click
                // plays it, and a normal click opens the additional actions for it.
                viewModel.playCompanionVerseFirst().observe(viewLifecycleOwner) {
                    val container = model.experienceContainer(it)
                    if (container != null) {
                        if (longClick) {
                            mainActivityViewModel.handlePlayAction(container)
                        } else {
                            mainActivityViewModel.showAdditionalActionsFor(container)
                        }
                    }
                }
            }
        }

        override fun showDailyDevotionalDetails(model: DailyListenDataModel) {
            // A missing seriesId drops the tap entirely, before the throttler is consulted; a
            // present id such as 12 navigates to SeriesDetails("12").
            val id = model.seriesId
            if (id != null) {
                openItemThrottler.throttle {
                    navController?.navigate(
                        AppPageRoute.SeriesDetails(containerId = id.toString())
                    )
                }
            }
        }

        override fun playListeningPlan(model: UpNextDataModel) {
            viewModel.playListeningPlan(model)
        }

        override fun showListeningPlan(model: UpNextDataModel, longClick: Boolean) {
            viewModel.showSubscribedPlan(model)
        }

        override fun showAdditionalOptions(model: UpNextDataModel) {
            viewModel.showAdditionalOptions(model)
        }

        override fun downloadAllUpNext(list: List<UpNextDataModel>) {
            viewModel.downloadAllListeningPlans(list)
        }

        override fun showDownloads() {
            tabsViewModel.showDownloads()
        }

        override fun showQueue() {
            tabsViewModel.showQueue()
        }

        override fun showSettings() {
            tabsViewModel.showSettings()
        }

        override fun showPopupMessage() {
            this@BaseComposeAppPageFragment.showPopupMessage()
        }

        override fun closeFragment() {
            this@BaseComposeAppPageFragment.closeFragment()
        }

        override fun additionalActionTapped(url: String) {
            openItemThrottler.throttle {
                DwellUrlHelper.handleUrl(url)
            }
        }

        override fun unlockAllContentAction(premierMember: Boolean, secondaryAction: String?) {
            mainActivityViewModel.showPurchasesScreen(premierMember, secondaryAction)
        }

        // Each case either pushes a fresh fragment or opens a route inside the nested host, and
        // every case runs only when the shared throttler lets the block run.
        override fun didSelectNavigationActions(acton: NavigationActon) {
            openItemThrottler.throttle {
                when (acton.case) {
                    NavigationCase.SHOW_MY_PALNS -> {
                        push(MyPlansFragment())
                    }

                    NavigationCase.SHOW_UP_NEXT -> {
                        push(UpNextDetailFragment())
                    }

                    NavigationCase.SHOW_FAIVORITES -> {
                        push(FavoritesFragment())
                    }

                    NavigationCase.SHOW_DOWNLOADS -> {
                        push(DownloadsComposeFragment())
                    }

                    NavigationCase.SHOW_MY_PLAYLIST -> {
                        push(OldMyPlaylistsFragment())
                    }

                    NavigationCase.SHOW_RECENT_LISTENS -> {
                        push(RecentListensFragment())
                    }

                    // Always uses the fixed key "group_content", whatever data the action carries.
                    NavigationCase.OPEN_GROUP_CONTENT -> {
                        navController?.navigate(
                            AppPageRoute.GroupContent("group_content")
                        )
                    }

                    NavigationCase.OPEN_APP_PAGE_TABLE -> {
                        // Only a String payload is accepted as the nested page key; any other type
                        // or null leaves the tap with no effect.
                        val i = acton.data as? String
                        if (i != null) {
                            navController?.navigate(
                                AppPageRoute.AppPageNested(i)
                            )
                        }
                    }

                    else -> {
                        // Cases not handled here are left to the activity's own navigation
                        // handling.
                        mainActivityViewModel.sendNavAction(acton)
                    }
                }
            }
        }

        override fun showDailyReminderSettings(model: DailyListenDataModel) {
            // Locked content sends a SHOW_LOCKED_DIALOG action instead of opening the reminder
            // settings.
            val hasAccess = UserState.isUnLocked(model.container.isAvailableForSamplePlanUsers)
            if (hasAccess) {
                mainActivityViewModel.showSetDailyListenReminder()
            } else {
                mainActivityViewModel.sendNavAction(NavigationActon(NavigationCase.SHOW_LOCKED_DIALOG))
            }
        }

        override fun showDailyListenReminder() {
            mainActivityViewModel.showSetDailyListenReminder()
        }

        override fun handlePlayAction(container: AudioTracksContainer) {
            mainActivityViewModel.handlePlayAction(container)
        }

        override fun showAdditionalActionsFor(container: AudioTracksContainer) {
            mainActivityViewModel.showAdditionalActionsFor(container)
        }

        override fun showUnlockDialog() {
            mainActivityViewModel.showUnlockContentDialog()
        }

        override fun sectionAdditionalActionTapped(entity: AppPageSectionEntity) {
            val url = entity.secondaryActionURL
            if (url != null) {
                openItemThrottler.throttle {
                    DwellUrlHelper.handleUrl(url)
                }
            }
        }

        override fun sendNavAction(acton: NavigationActon) {
            mainActivityViewModel.sendNavAction(acton)
        }

        override fun handleShowAction(action: ContainerAction) {
            this@BaseComposeAppPageFragment.handleShowAction(action)
        }
    }

    abstract fun path(): String

    /**
     * Maps a container action's source type to a nested route, or to a pushed fragment for user
     * playlists. Source types not listed are ignored.
     */
    fun handleShowAction(action: ContainerAction) {
        when(action.sourceType()) {
            SourceType.DwellSeries -> {
                navController?.navigate(
                    AppPageRoute.SeriesDetails(containerId = action.containerId)
                )
            }

            SourceType.UserPlaylist -> {
                // A user playlist is opened only when containerId parses as a Long; for example
                // "57" gives RecordId.Id(57), and a non-numeric id does nothing.
                val id = NumberUtils.parseLong(action.containerId)
                if (id != null){
                    push(UserPlayListDetailsFragment().apply {
                        this.recordId = RecordId.Id(id)
                    })
                }
            }

            SourceType.Playlist -> {
                navController?.navigate(
                    AppPageRoute.PlaylistDetails(containerId = action.containerId)
                )
            }

            SourceType.ListeningPlan -> {
                navController?.navigate(
                    AppPageRoute.ListeningPlanDetails(containerId = action.containerId)
                )
            }

            SourceType.ScriptureBook -> {
                navController?.navigate(
                    AppPageRoute.ScriptureBook(bookId = action.containerId.toInt())
                )
            }

            SourceType.AudioBook -> {
                // When containerId does not parse as a Long, bookId 1 is used, so "abc" opens
                // AudioBookDetails(1).
                navController?.navigate(
                    AppPageRoute.AudioBookDetails(bookId = NumberUtils.parseLong(action.containerId) ?: 1)
                )
            }

            else -> {

            }
        }
    }

    /**
     * Must run after the view exists, because all three observers are bound to viewLifecycleOwner
     * and are removed when the view is destroyed.
     */
    open fun observeActions() {
        viewModel.showActionLiveData.observe(viewLifecycleOwner) {
            // Show actions that the throttler rejects are dropped, not queued.
            if (!openItemThrottler.allow()) return@observe
            // When navigation() returns null, the action is posted to the tabs view model for it
            // to push, instead of being handled by this fragment.
            if (navigation() == null) {
                tabsViewModel.pushFromContainerAction.postValue(it)
                return@observe
            }
            handleShowAction(it)
        }
        // Play and additional-action events skip the throttler and always reach the activity view
        // model.
        viewModel.playContainerAction.observe(viewLifecycleOwner) {
            mainActivityViewModel.handlePlayAction(it)
        }
        // The container is recorded as the one being processed before the actions dialog is
        // requested for it.
        viewModel.showAdditionalActionDialogAction.observe(viewLifecycleOwner) {
            mainActivityViewModel.setNewProcessedContainer(it)
            mainActivityViewModel.showAdditionalActionsFor(it)
        }
    }

    /**
     * Returns true after popping one nested screen when there is an entry below the current one;
     * returns false on the root screen or before navController is set, so the caller handles back
     * itself.
     */
    override fun onBackPressed(): Boolean {
        return if (navController?.previousBackStackEntry != null) {
            navController?.popBackStack()
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inside apply and the composable lambdas, this refers to the ComposeView, so the fragment
        // is captured here for the calls below.
        val f = this

        return ComposeView(requireContext()).apply {
            // Ties the composition's lifetime to the view tree's lifecycle owner, so it is
            // disposed when the fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The remembered controller survives recomposition; writing it to the field each
                // time keeps the fragment's navigate calls and onBackPressed on the same host.
                val controller = rememberNavController()
                navController = controller

                // Loading is the initial value, so the first frame shows the loading state until
                // the LiveData emits.
                val modelLiveData = viewModel.appPage.observeAsState(AppPageUiModel.Loading)

                val readerTheme = readerViewModel.observeReaderTheme().observeAsState()

                // Holds the latest Success across recompositions. Error and Loading never
                // overwrite it, so an earlier Success survives a failed reload.
                val cachedState = remember { mutableStateOf<AppPageUiModel?>(null) }

                if (modelLiveData.value is AppPageUiModel.Success) {
                    cachedState.value = modelLiveData.value as AppPageUiModel.Success
                }

                // For example, after Success(A) a refresh emits Loading: loadingInBg is true and
                // the screen keeps showing A with the refresh indicator. Loading before any
                // Success leaves loadingInBg false.
                val loadingInBg = modelLiveData.value is AppPageUiModel.Loading && cachedState.value != null

                // An Error is shown as is even when an earlier Success is cached; only Loading
                // falls back to the cache.
                val state: AppPageUiModel = if (loadingInBg) cachedState.value!! else modelLiveData.value


                val appPageUiModel = modelLiveData.value
                // The title follows the live value, not state. During a background reload it comes
                // from title(), which returns the pageTitle stored from the last non-empty Success
                // name.
                val title = when (appPageUiModel) {
                    is AppPageUiModel.Error -> string(R.string.error)
                    is AppPageUiModel.Loading -> title()
                    is AppPageUiModel.Success -> {
                        // A Success with an empty name keeps the earlier pageTitle, or the loading
                        // text if none was ever stored.
                        if (appPageUiModel.name.isNotEmpty()) {
                            pageTitle = appPageUiModel.name
                            appPageUiModel.name
                        } else {
                            title()
                        }
                    }
                }

                // Also handed to AppPageNavHost, so nested screens report their gestures through
                // the same callback as the root content.
                val navCallback = createNavCallback()

                AppPageNavHost(
                    controller = controller,
                    callback = navCallback,
                    rootContent = {
                        Column(
                            modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor())
                        ) {
                            // Decides whether the header shows a back action; the header's back
                            // click closes this fragment, not a nested screen.
                            val isRoot = f.isRoot()

                            val popupMessage =
                                f.viewModel.popupManager.popupMessage.value

                            // The remember(f) lambdas are keyed on the fragment, so the header and
                            // the state handler get the same lambda instances across
                            // recompositions.
                            AppPageNavigationHeader(
                                title = title,
                                isRoot = isRoot,
                                onBackClick = remember(f) {
                                    {
                                        f.closeFragment()
                                    }
                                },
                                onSettingsClick = remember(f) {
                                    {
                                        f.tabsViewModel.showSettings()
                                    }
                                },
                                popupMessage = popupMessage,
                                onPopupMessageClick = remember(f) {
                                    {
                                        f.showPopupMessage()
                                    }
                                }
                            )

                            // The weight makes the state content take all the height left between
                            // the header and ExtraContent.
                            AppPageStateHandler(
                                uiModel = state,
                                callbacks = navCallback,
                                modifier = Modifier.weight(1f),
                                onRefresh = remember(f) {
                                    {
                                        f.viewModel.refresh()
                                    }
                                },
                                isRefreshing = loadingInBg
                            )

                            // Anything a subclass adds is laid out under the page content, inside
                            // the same full-size column.
                            ExtraContent()
                        }
                    }
                )
            }
        }
    }

    /**
     * Hook for subclasses; the default adds nothing to the layout.
     */
    @Composable
    open fun ExtraContent() {

    }

    /**
     * observeActions runs here, not in onCreateView, because viewLifecycleOwner is available only
     * after the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeActions()
    }

    /**
     * Does nothing when the popup manager currently has no message.
     */
    fun showPopupMessage() {
        val message =
            viewModel.popupManager.popupMessage.value ?: return

        tabsViewModel.showPopupMessage(
            message
        )
    }

    /**
     * Returns the loading text until a Success with a non-empty name has stored pageTitle.
     */
    open fun title() = if (pageTitle.isEmpty()) string(R.string.loading) else pageTitle

    override fun themeDidChanged() {

    }

}
