/*
 * Renders one app page, picked by path, as a column of sections and wires its user actions to the
 * app's shared view models. A page view model keyed by the path supplies the page state as
 * LiveData and emits one-off actions. Activity-scoped view models handle navigation, playback,
 * dialogs and purchases. While the composable is on screen, a disposable effect forwards the
 * page's action streams to those activity models. A remembered callback object routes taps from
 * the section column back to the right model, and the current page state is mapped to a section
 * list on each recomposition.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.partial_app_page_fragment.PartialAppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import kotlin.collections.emptyList
import org.koin.compose.viewmodel.koinActivityViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the app page at [path] as a section column.
 *
 * Error path: when the data fetch fails, calls [errorFallback] with the error
 * message so callers can supply the sections to show instead. Nothing is shown
 * while loading.
 */
@Composable
fun PartialAppPage(
    path: String,
    modifier: Modifier = Modifier,
    errorFallback: (String) -> List<SectionData> = { emptyList() },
) {
    // The path is both the store key and the constructor parameter, so two pages with different
    // paths under the same owner get separate view models instead of sharing the first one
    // created.
    val viewModel: PartialAppPageViewModel = koinViewModel(key = path, parameters = { parametersOf(path) })
    // These three come from the activity's store, so every screen in the activity shares the same
    // instances.
    val mainActivityViewModel: MainActivityViewModel = koinActivityViewModel()
    val tabsViewModel: TabsViewModel = koinActivityViewModel()
    val readerViewModel: ReaderViewModel = koinActivityViewModel()

    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts as Loading, so until the first emission the state is Loading and the column gets an
    // empty list.
    val uiModel by viewModel.appPage.observeAsState(AppPageUiModel.Loading)
    val readerTheme by readerViewModel.observeReaderTheme().observeAsState()

    // Forwards the page's actions to the activity-level view models while composed.
    DisposableEffect(viewModel, lifecycleOwner) {
        // postValue hands the action to the main thread asynchronously, so tabsViewModel sees it
        // on a later frame rather than during this observer call.
        val pushFromContainer = Observer<ContainerAction> { action ->
            tabsViewModel.pushFromContainerAction.postValue(action)
        }
        val playAction = Observer<AudioTracksContainer> { container ->
            mainActivityViewModel.handlePlayAction(container)
        }
        // The container is stored as the processed one first, then the actions are requested for
        // it.
        val additionalAction = Observer<AudioTracksContainer> { container ->
            mainActivityViewModel.setNewProcessedContainer(container)
            mainActivityViewModel.showAdditionalActionsFor(container)
        }
        // Observing with the lifecycle owner means actions are only delivered while that owner is
        // at least started. The effect re-runs when the view model or owner changes.
        viewModel.showActionLiveData.observe(lifecycleOwner, pushFromContainer)
        viewModel.playContainerAction.observe(lifecycleOwner, playAction)
        viewModel.showAdditionalActionDialogAction.observe(lifecycleOwner, additionalAction)
        // Explicit removal is needed because the lifecycle owner can outlive this composable;
        // without it each re-run would add another observer and forward every action more than
        // once.
        onDispose {
            viewModel.showActionLiveData.removeObserver(pushFromContainer)
            viewModel.playContainerAction.removeObserver(playAction)
            viewModel.showAdditionalActionDialogAction.removeObserver(additionalAction)
        }
    }

    // Keyed on the view model only, so recompositions reuse the same object and the column gets a
    // stable reference. A new path yields a new view model and a fresh object.
    val callbacks: AppPageComposeCallbacks = remember(viewModel) {
        object : AppPageComposeCallbacks {
            /**
             * Only the item is passed on; the section argument is not used here or in
             * longPressSelect.
             */
            override fun didSelect(item: AppPageSectionItemEntity, section: AppPageSectionEntity) {
                viewModel.didSelect(item)
            }
            override fun longPressSelect(item: AppPageSectionItemEntity, section: AppPageSectionEntity) {
                viewModel.longPressSelect(item)
            }
            override fun showAdditionalOptions(model: UpNextDataModel) {
                viewModel.showAdditionalOptions(model)
            }
            override fun downloadAllUpNext(list: List<UpNextDataModel>) {
                viewModel.downloadAllListeningPlans(list)
            }
            override fun showUnlockDialog() {
                mainActivityViewModel.showUnlockContentDialog()
            }
            override fun unlockAllContentAction(free: Boolean, dwellType: String?) {
                mainActivityViewModel.showPurchasesScreen(free, dwellType)
            }
            override fun playDailyItem(item: DailyDataModel, latest: Boolean) {
                viewModel.playDailyItem(item, latest)
            }
            override fun playDailyListen(model: DailyListenDataModel, fromBegin: Boolean) {
                viewModel.playListeningDailyListen(model, fromBegin)
            }
            override fun playDailyDevotion(model: DailyListenDataModel, fromBegin: Boolean) {
                // Devotion playback is not handled on the partial page.
            }
            override fun showDailyReminderSettings(model: DailyListenDataModel) {
                mainActivityViewModel.showSetDailyListenReminder()
            }
            override fun showDailyDevotionalDetails(model: DailyListenDataModel) {
                // Devotional details are not opened from the partial page.
            }
            override fun playListeningPlan(model: UpNextDataModel) = viewModel.playListeningPlan(model)
            /**
             * fromBegin is not passed on; the view model only receives the model.
             */
            override fun showListeningPlan(model: UpNextDataModel, fromBegin: Boolean) =
                viewModel.showSubscribedPlan(model)
            override fun sectionAdditionalActionTapped(model: AppPageSectionEntity) {
                // A section with no secondary URL does nothing when tapped.
                model.secondaryActionURL?.let { DwellUrlHelper.handleUrl(it) }
            }
            override fun didSelectNavigationActions(action: NavigationActon) {
                mainActivityViewModel.sendNavAction(action)
            }
            override fun additionalActionTapped(url: String) {
                DwellUrlHelper.handleUrl(url)
            }
        }
    }

    // Example: state Error("timeout") shows errorFallback("timeout"), which by default is empty.
    // Success shows its own sections, and Loading or any other state shows nothing.
    val sections: List<SectionData> = when (val model = uiModel) {
        is AppPageUiModel.Success -> model.sections
        is AppPageUiModel.Error -> errorFallback(model.error)
        else -> emptyList()
    }

    // The background is applied after fillMaxWidth, so it covers the full width and not just the
    // content.
    AppPageSectionColumn(
        sections = sections,
        callbacks = callbacks,
        modifier = modifier
            .fillMaxWidth()
            .background(DwellColor.background.toColor()),
    )
}
