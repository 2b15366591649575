/*
 * Builds the personalized home tab as a Compose screen inside a fragment. It observes the base app
 * page LiveData, the announcement badge and the personalized view model's screen state flow. From
 * these it lays out one lazy list: personalized sections first, then the CMS sections of the app
 * page. While the page reloads, the last successful page stays on screen. The list appears only
 * after Up Next, Keep Listening and Recent Favorites have all loaded; until then a skeleton
 * cross-fades in its place. Pending content tips are read from preferences each time the Up Next
 * list changes, and are handed to the Up Next section.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.peltara.dwell.R
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.screens.announcements.AnnouncementsComposeFragment
import com.peltara.dwell.screens.main_tabs.main_activity.showLockedDialog
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.appPageSectionItems
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.BaseComposeAppPageFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.PromoBanner
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.AppPageNavigationHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation.AppPageNavHost
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.FavoritesHomeSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.FavoritesHomeSectionSkeleton
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.KeepListeningHomeSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.KeepListeningHomeSectionSkeleton
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.PersonalizedHomeSkeleton
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.UpNextHomeSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.UpNextHomeSectionSkeleton
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.UserDownloadsHomeSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.UserPlaylistsHomeSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.ContentTipKind
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.Mode
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.AddNewPlaylistsFragment
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home tab that shows personalized sections (Up Next, Keep Listening, downloads, playlists,
 * favorites) above the CMS-driven app page sections.
 */
class PersonalizedHomeFragment : BaseComposeAppPageFragment() {
    /**
     * Declared with the base type but created as PersonalizedHomeViewModel, so
     * getPersonalizedViewModel can downcast it.
     */
    override val viewModel: BaseAppPageViewModel by viewModel<PersonalizedHomeViewModel>()
    internal val pUtils: PreferenceUtils by inject()

    /**
     * Content tip kinds that have not been marked as shown yet; reloaded whenever the
     * Up Next list changes.
     */
    internal var pendingTipKinds: MutableState<Set<ContentTipKind>> = mutableStateOf(emptySet())

    /**
     * The cast holds because the viewModel delegate above always builds a
     * PersonalizedHomeViewModel.
     */
    private fun getPersonalizedViewModel(): PersonalizedHomeViewModel =
        viewModel as PersonalizedHomeViewModel

    /**
     * title() is also the fallback navigation title when the loaded page has an empty name, and
     * while loading.
     */
    override fun path() = string(R.string.explore_path)
    override fun title() = string(R.string.title_home)

    override fun createNavCallback(): AppPageNavCallback {
        // Every member is delegated to the base callback, except that playing a plan may first
        // show its content tip.
        return PersonalizedHomeNavCallback(super.createNavCallback(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's view is a single ComposeView, so all layout comes from the composition
        // set below.
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view lifecycle rather than to window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The controller is remembered, so each recomposition stores the same instance on
                // the fragment for code outside the composition.
                val navController = rememberNavController()
                this@PersonalizedHomeFragment.navController = navController
                // Starts as Loading until the LiveData emits its first value.
                val currentModel by viewModel.appPage.observeAsState(AppPageUiModel.Loading)
                val readerTheme by readerViewModel.observeReaderTheme().observeAsState()

                // Holds the last Success seen, and survives recomposition through remember.
                val successModel = remember { mutableStateOf<AppPageUiModel.Success?>(null) }
                val success = currentModel as? AppPageUiModel.Success
                // SideEffect runs after a composition is applied, so the cached value updates one
                // frame after a Success arrives; an Error or Loading never clears it.
                SideEffect {
                    if (success != null) {
                        successModel.value = success
                    }
                }
                // While the page reloads, keep showing the last successful result.
                val cachedSuccess = successModel.value
                // Example: Success A is shown and refresh() emits Loading, so cachedSuccess is A,
                // showingCached is true and model stays A. If Error follows, showingCached is
                // false and model becomes the Error.
                val showingCached = currentModel is AppPageUiModel.Loading && cachedSuccess != null
                // The repeated null check lets the compiler smart-cast cachedSuccess to a non-null
                // Success.
                val model = if (showingCached && cachedSuccess != null) cachedSuccess else currentModel
                // Derived from currentModel, not model, so during a cached reload the header shows
                // title() rather than the cached page name.
                val navTitle = when (val m = currentModel) {
                    is AppPageUiModel.Success -> {
                        if (m.name.isNotEmpty()) {
                            // A non-empty page name is also written to pageTitle as a side effect
                            // of composing.
                            pageTitle = m.name
                            m.name
                        } else title()
                    }
                    is AppPageUiModel.Error -> string(R.string.error)
                    is AppPageUiModel.Loading -> title()
                }

                // Defaults to false until the tabs view model emits, so no badge shows at first.
                val hasNewAnnouncements by tabsViewModel.showAnnouncementBadge.observeAsState(false)
                // Runs on every recomposition, so a fresh wrapper around the base callback is
                // built each time.
                val navCallback = createNavCallback()

                val personalizedState by getPersonalizedViewModel()
                    .screenState
                    .collectAsState()

                // Reload which content tips are still pending whenever the Up Next list changes.
                remember(personalizedState.upNext) {
                    // The remember block runs on first composition and again whenever the upNext
                    // value changes; its result is discarded, and only this preference read
                    // matters.
                    pendingTipKinds.value = loadPendingTipKinds()
                }

                val listState = rememberLazyListState()
                var appShowsBottomNav by remember { mutableStateOf(false) }

                // Keyed on listState, so it runs once and reads the scroll index a single time; it
                // does not follow later scrolling.
                LaunchedEffect(listState) {
                    appShowsBottomNav = listState.firstVisibleItemIndex > 0
                }

                // When sections become visible, re-check scroll position
                val upNextVisible = personalizedState.upNext.isNotEmpty()
                val promoVisible = personalizedState.promoBanner != null
                // Restarts whenever the promo banner or Up Next section appears or disappears,
                // because either one changes which item is first visible.
                LaunchedEffect(promoVisible, upNextVisible) {
                    appShowsBottomNav = listState.firstVisibleItemIndex > 0
                }

                // The personalized content is the nav host's root content; navCallback handles
                // navigation actions for it.
                AppPageNavHost(
                    controller = navController,
                    callback = navCallback,
                ) {
                    // The list state is created here, above the Crossfade, so the scroll position
                    // outlives the switch between skeleton and list.
                    onCreateViewContent(navTitle, navCallback, personalizedState, model, showingCached, hasNewAnnouncements, listState)
                }
            }
        }
    }

    @Composable
    private fun onCreateViewContent(
        navTitle: String,
        navCallback: AppPageNavCallback,
        screenState: PersonalizedHomeState,
        currentModel: AppPageUiModel,
        showingCached: Boolean,
        hasNewAnnouncements: Boolean,
        listState: LazyListState,
    ) {
        // The header sits on top, and the state handler takes the remaining height through
        // weight(1f).
        Column(
            modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The popup message is read from the popup manager's current value when this composes.
            AppPageNavigationHeader(
                title = navTitle,
                isRoot = isRoot(),
                popupMessage = viewModel.popupManager.popupMessage.value,
                showAnnouncements = true,
                showAnnouncementBadge = hasNewAnnouncements,
                onBackClick = { closeFragment() },
                onSettingsClick = { tabsViewModel.showSettings() },
                onPopupMessageClick = this@PersonalizedHomeFragment::showPopupMessage,
                onAnnouncementsClick = this@PersonalizedHomeFragment::showAnnouncements,
            )
            // Downloads and playlists are not part of this gate, so they never hold back the first
            // display of the list.
            val entranceReady = screenState.upNextLoaded &&
                screenState.keepListeningLoaded &&
                screenState.recentFavoritesLoaded
            // isRefreshing is true only while a cached Success is shown during a reload, which
            // lets the handler show a refresh indicator over the old content.
            PersonalizedAppPageStateHandler(
                model = currentModel,
                onRefresh = { viewModel.refresh() },
                modifier = Modifier.weight(1f),
                isRefreshing = showingCached,
            ) {
                // Cross-fades over 300 ms between the skeleton (false) and the list (true), keyed
                // on the boolean alone.
                Crossfade(
                    targetState = entranceReady,
                    animationSpec = tween(300),
                    label = "personalizedHomeContent",
                ) { ready ->
                    onCreateViewLoaded(listState, screenState, navCallback, currentModel, ready)
                }
            }
        }
    }

    @Composable
    private fun onCreateViewLoaded(
        listState: LazyListState,
        screenState: PersonalizedHomeState,
        navCallback: AppPageNavCallback,
        currentModel: AppPageUiModel,
        entranceReady: Boolean,
    ) {
        // Returns early so the skeleton and the list are never composed together.
        if (!entranceReady) {
            PersonalizedHomeSkeleton(
                modifier = Modifier.fillMaxSize(),
            )
            return
        }
        // Every section below, CMS sections included, shares this one scrollable column and the
        // hoisted listState.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            onCreateViewItems(screenState, navCallback, currentModel)
        }
    }

    private fun LazyListScope.onCreateViewItems(
        screenState: PersonalizedHomeState,
        navCallback: AppPageNavCallback,
        currentModel: AppPageUiModel,
    ) {
        // Only Up Next uses this flag; the other sections check their own loaded flags.
        val showUpNextLoading = !screenState.upNextLoaded

        // Promo banner, shown only when the CMS provides one.
        item(key = "promo_banner", contentType = "promo_banner") {
            // The item always exists and composes nothing when there is no banner, so the item
            // count stays fixed and later items keep their indexes.
            screenState.promoBanner?.let {
                PromoBanner(banner = it, callbacks = navCallback)
            }
        }

        // Up Next: skeleton while loading, hidden when empty.
        item(key = "up_next", contentType = "horizontal_section") {
            // The when has no else branch, so a loaded but empty Up Next list renders nothing in
            // this slot.
            when {
                showUpNextLoading -> UpNextHomeSectionSkeleton()
                screenState.upNext.isNotEmpty() -> UpNextHomeSection(
                    items = screenState.upNext,
                    callbacks = navCallback,
                    utils = pUtils,
                    onHeaderClick = {
                        navCallback.didSelectNavigationActions(
                            NavigationActon(
                                case = NavigationCase.SHOW_UP_NEXT,
                            )
                        )
                    },
                    pendingTipKinds = pendingTipKinds.value,
                )
            }
        }

        // Keep Listening: skeleton while loading.
        item(key = "keep_listening", contentType = "horizontal_section") {
            // Once loaded, the section shows even for an empty list; onEmptyStateClick then opens
            // the Bible tab.
            if (screenState.keepListeningLoaded) {
                KeepListeningHomeSection(
                    list = screenState.keepListening,
                    utils = pUtils,
                    onItemClick = { tile -> getPersonalizedViewModel().didSelectKeepListening(tile) },
                    onItemLongPress = { tile ->
                        getPersonalizedViewModel().longPressSelectKeepListening(tile)
                    },
                    onSeeAllClick = {
                        navCallback.didSelectNavigationActions(
                            NavigationActon(
                                case = NavigationCase.SHOW_RECENT_LISTENS
                            )
                        )
                    },
                    onEmptyStateClick = { getPersonalizedViewModel().openBibleTab() },
                )
            } else {
                // Shown until keepListeningLoaded turns true.
                KeepListeningHomeSectionSkeleton()
            }
        }

        // Your Downloads.
        item(key = "user_downloads", contentType = "horizontal_section") {
            // The downloads section is always composed, with no loading or empty branch here.
            val downloads = screenState.userDownloads
            // A download without readyToPlayContainer ignores taps and long presses; a locked item
            // shows the locked dialog instead of playing.
            UserDownloadsHomeSection(
                downloads = downloads,
                onDownloadClick = { model ->
                    model.download.readyToPlayContainer?.let { item ->
                        if (UserState.isUnLocked(item)) {
                            // The throttler keeps rapid repeated taps from starting playback more
                            // than once.
                            openItemThrottler.throttle { mainActivityViewModel.handlePlayAction(item) }
                        } else mainActivityViewModel.showLockedDialog()
                    }
                },
                onDownloadLongPress = { model ->
                    model.download.readyToPlayContainer?.let { item ->
                        if (UserState.isUnLocked(item)) {
                            // The long-press path goes through the same lock check but is not
                            // throttled.
                            mainActivityViewModel.showAdditionalActionsFor(item)
                        } else mainActivityViewModel.showLockedDialog()
                    }
                },
                onSeeAllClick = { navCallback.additionalActionTapped("peltara://opendownloads?tab=home") },
            )
        }

        // Your Playlists; creating a playlist requires a subscription.
        item(key = "user_playlists", contentType = "horizontal_section") {
            // Tapping, actions and See All are open to every user; only creating a playlist checks
            // for a subscription.
            UserPlaylistsHomeSection(
                playlists = screenState.userPlaylists,
                pUtils = pUtils,
                onPlaylistTap = { playlist -> getPersonalizedViewModel().didSelectUserPlaylist(playlist) },
                onOpenActions = { playlist ->
                    mainActivityViewModel.showAdditionalActionsFor(playlist.asAudioTrackContainer())
                },
                onCreateTap = {
                    if (!UserState.hasSubscription()) {
                        // Users without a subscription get the unlock dialog, and no fragment is
                        // pushed.
                        mainActivityViewModel.showUnlockContentDialog()
                    } else {
                        // Throttled so a double tap cannot push two create screens.
                        openItemThrottler.throttle {
                            val fragment = AddNewPlaylistsFragment()
                            // The mode is set before push so the fragment opens in create mode.
                            fragment.mode = Mode.CREATE
                            push(fragment)
                        }
                    }
                },
                onSeeAll = {
                    navCallback.didSelectNavigationActions(
                        NavigationActon(case = NavigationCase.SHOW_MY_PLAYLIST)
                    )
                },
            )
        }

        // Recent Favorites: skeleton while loading, hidden when there are none.
        item(key = "favorites", contentType = "horizontal_section") {
            // The order is skeleton while loading, then nothing if the list is empty, then the
            // section.
            if (!screenState.recentFavoritesLoaded) {
                FavoritesHomeSectionSkeleton()
            } else if (screenState.recentFavorites.isNotEmpty()) {
                // The whole screen state and view model are passed because the section reads its
                // own fields from them.
                FavoritesHomeSection(
                    state = screenState,
                    callbacks = navCallback,
                    viewModel = getPersonalizedViewModel(),
                )
            }
        }

        // Spacer between the personalized sections and the CMS sections.
        item(key = "cms_section_spacer", contentType = "spacer") {
            // With zero height it adds a keyed slot between the two groups but no visible gap.
            Spacer(modifier = Modifier.height(0.dp))
        }

        // CMS-driven sections of the app page, empty until the page has loaded successfully.
        val cmsSections = (currentModel as? AppPageUiModel.Success)?.sections.orEmpty()
        // On Error the list is empty, and on Loading it is empty unless a cached Success was
        // passed in as currentModel, in which case the old sections stay visible.
        appPageSectionItems(
            items = cmsSections,
            callbacks = navCallback,
        )

        // Bottom padding below the last section.
        item(key = "bottom_spacer", contentType = "spacer") {
            // A fixed 56 dp after the last CMS section.
            Spacer(modifier = Modifier.height(56.dp))
        }
    }

    /**
     * Opened from the header's announcements action and pushed onto this tab's stack.
     */
    private fun showAnnouncements() {
        val fragment = AnnouncementsComposeFragment()
        push(fragment)
    }

    // Content tips: a kind stays pending until its preference flag has been set.
    private fun loadPendingTipKinds(): Set<ContentTipKind> {
        // A kind is pending while its flag is false or missing, because the default is false.
        // Example: with two kinds and one flag set true, the result holds one kind.
        return ContentTipKind.entries.filterNot { kind ->
            pUtils.getBoolean(tipPrefKey(kind), false)
        }.toSet()
    }

    /**
     * Builds the preference key from the enum name, for example "content_tip_shown_" followed by
     * the kind's name; a tip counts as shown only when a true value is stored under this exact
     * key.
     */
    fun tipPrefKey(kind: ContentTipKind) = "content_tip_shown_${kind.name}"
}
