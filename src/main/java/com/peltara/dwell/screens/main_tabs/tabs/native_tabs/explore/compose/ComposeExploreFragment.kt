/*
 * Shows the Explore tab as a Compose page whose content path depends on the subscription state,
 * with data loaded through ExploreViewModel. The page is drawn as a navigation header above a
 * state handler, all inside an AppPageNavHost. During a reload, the last successful page stays on
 * screen and is passed as refreshing. Separately, daily-listen updates arrive through LiveData
 * into a fragment-level state. Each update replaces the matching section by identifier, so
 * observeActions must run before those updates can reach the composition built in onCreateView.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.explore.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.compose.rememberNavController
import com.peltara.dwell.R
import com.peltara.dwell.screens.announcements.AnnouncementsComposeFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageStateHandler
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.BaseComposeAppPageFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.AppPageNavigationHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation.AppPageNavHost
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.explore.ExploreViewModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ComposeExploreFragment : BaseComposeAppPageFragment() {
    /**
     * Koin builds the view model with path() as its parameter when the delegate is first read, so
     * the subscription state at that moment fixes which page path it loads.
     */
    private val viewModelDelegate by viewModel<ExploreViewModel> { parametersOf(path()) }
    override val viewModel: BaseAppPageViewModel
        get() = viewModelDelegate
    /**
     * The cast cannot fail, because the viewModel getter always returns viewModelDelegate, which
     * is an ExploreViewModel.
     */
    private val exploreViewModel: ExploreViewModel
        get() = viewModel as ExploreViewModel
    
    /**
     * Held on the fragment rather than remembered in composition, so the latest update outlives
     * the view's composition; setting it triggers recomposition of readers.
     */
    private val dailyListenUpdate = mutableStateOf<SectionData?>(null)

    override fun observeActions() {
        super.observeActions()
        // Scoped to viewLifecycleOwner, so updates stop when the view is destroyed while the last
        // value stays stored.
        exploreViewModel.dailyListenLiveData.observe(viewLifecycleOwner) { sectionData ->
            dailyListenUpdate.value = sectionData
        }
    }
    
    override fun path(): String {
        return if (UserState.hasSubscription()) {
            "native_explore_3"
        } else {
            "native_explore_sample_3"
        }
    }
    override fun title(): String {
        return string(R.string.title_explore)
    }

    private fun showAnnouncements() {
        push(AnnouncementsComposeFragment())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController = rememberNavController()
                // The fragment's navController is reassigned on every recomposition, so
                // fragment-level navigation always uses this composition's controller.
                this@ComposeExploreFragment.navController = navController
                val state = viewModel.appPage.observeAsState(AppPageUiModel.Loading)
                // The result is discarded; reading it subscribes the composition, so a theme
                // change recomposes and DwellColor.background is read again.
                readerViewModel.observeReaderTheme().observeAsState()
                val lastSuccessState = remember { mutableStateOf<AppPageUiModel.Success?>(null) }
                
                // Updated during composition, so any Success value, including one that arrives
                // after an Error, becomes the cached page.
                if (state.value is AppPageUiModel.Success) {
                    lastSuccessState.value = state.value as AppPageUiModel.Success
                }
                
                // Show cached content while loading
                val showShimmerOverlay = state.value is AppPageUiModel.Loading && lastSuccessState.value != null
                // Example: after Success(A), a refresh emits Loading, so A stays displayed with
                // isRefreshing true. On the first load nothing is cached, so Loading is shown
                // directly, and an Error is shown as is.
                val displayState = if (showShimmerOverlay) lastSuccessState.value!! else state.value
                
                // Based on state.value rather than displayState, so during a refresh the title
                // falls back to title() even when the cached page has a name; pageTitle is only
                // set for a non-empty name.
                val title = when (val current = state.value) {
                    is AppPageUiModel.Success -> if (current.name.isNotEmpty()) {
                        pageTitle = current.name
                        current.name
                    } else {
                        title()
                    }
                    is AppPageUiModel.Error -> string(R.string.error)
                    is AppPageUiModel.Loading -> title()
                }

                val showAnnouncementBadge = tabsViewModel.showAnnouncementBadge.observeAsState(false)
                
                val dailyListenUpdateValue = dailyListenUpdate.value
                // Recomputed only when displayState or the daily-listen value changes. Example:
                // sections [X, D-old, Y] and an update with D's identifier give [X, D-new, Y]
                // under the same name. With no match the page is unchanged, and only the first
                // duplicate identifier is replaced.
                val mergedState = remember(displayState, dailyListenUpdateValue) {
                    if (dailyListenUpdateValue != null && displayState is AppPageUiModel.Success) {
                        val index = displayState.sections.indexOfFirst { it.identifier == dailyListenUpdateValue.identifier }
                        if (index >= 0) {
                            val newItems = displayState.sections.toMutableList()
                            newItems[index] = dailyListenUpdateValue
                            AppPageUiModel.Success(displayState.name, newItems)
                        } else {
                            displayState
                        }
                    } else {
                        displayState
                    }
                }
                
                // A new callback object is created on each recomposition and shared by the nav
                // host and the state handler.
                val navCallback = createNavCallback()

                AppPageNavHost(
                    controller = navController,
                    callback = navCallback
                ) {
                    Column(modifier = Modifier
                            .fillMaxSize()
                            .background(DwellColor.background.toColor()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // Each click lambda is remembered per fragment instance, so its identity
                        // stays stable across recompositions.
                        AppPageNavigationHeader(
                            title = title,
                            isRoot = isRoot(),
                            popupMessage = viewModel.popupManager.popupMessage.value,
                            showAnnouncements = true,
                            showAnnouncementBadge = showAnnouncementBadge.value,
                            onBackClick = remember(this@ComposeExploreFragment) { { closeFragment() } },
                            onSettingsClick = remember(this@ComposeExploreFragment) { { tabsViewModel.showSettings() } },
                            onPopupMessageClick = remember(this@ComposeExploreFragment) { { showPopupMessage() } },
                            onAnnouncementsClick = remember(this@ComposeExploreFragment) { { showAnnouncements() } },
                        )
                        
                        // weight(1f) gives the page content all the height left below the header.
                        AppPageStateHandler(
                            uiModel = mergedState,
                            callbacks = navCallback,
                            onRefresh = remember(this@ComposeExploreFragment) { { viewModel.refresh() } },
                            modifier = Modifier.weight(1f),
                            isRefreshing = showShimmerOverlay
                        )
                    }
                }
            }
        }
    }
}
