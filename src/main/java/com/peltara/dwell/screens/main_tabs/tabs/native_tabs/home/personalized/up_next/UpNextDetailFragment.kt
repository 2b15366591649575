/*
 * Builds a Compose screen that lists Up Next items below a navigation header, and wraps the page's
 * navigation callback so a content tip can be shown before an item plays. The view model comes
 * from Koin and is read two ways: as the base page model, and through a cast as the personalized
 * home model whose screenState supplies the list. Each emission of that state recomposes the
 * header and the list. Tip sheets are limited by one boolean preference per tip kind, which is
 * saved when a sheet is dismissed.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.up_next

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.peltara.dwell.R
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.managers.dwell_upgrade_manager.DwellUpgradeManager
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.BaseComposeAppPageFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.AppPageNavigationHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.PersonalizedHomeViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.ContentTipSheetFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.contentTipKind
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Full-screen list of the "Up Next" items, with a navigation header and the list below.
 *
 * Shares the Personalized home's view model so the list uses the same up-next data as the home screen.
 */
class UpNextDetailFragment : BaseComposeAppPageFragment() {

    /**
     * Declared with the base type so the base fragment can use it, while the delegate still
     * creates a PersonalizedHomeViewModel.
     */
    override val viewModel: BaseAppPageViewModel by viewModel<PersonalizedHomeViewModel>()
    private val pUtils: PreferenceUtils by inject()

    /**
     * The cast cannot fail, because the delegate above always builds a PersonalizedHomeViewModel.
     */
    private val personalizedViewModel: PersonalizedHomeViewModel
        get() = viewModel as PersonalizedHomeViewModel

    override fun path() = string(R.string.explore_path)

    override fun title() = string(R.string.up_next)

    /**
     * Wraps the base callback, adding a content tip sheet that may be shown before an item plays.
     */
    override fun createNavCallback(): AppPageNavCallback {
        val base = super.createNavCallback()
        // Interface delegation forwards every other callback method to the base unchanged, so only
        // the tip check below differs.
        return object : AppPageNavCallback by base {

            /**
             * Shows the content tip for the item in a bottom sheet if it wasn't shown before.
             * Returns `true` when a tip sheet is shown or already showing. Playing from the sheet
             * forwards to the base play action; dismissing it marks the tip as shown.
             */
            override fun maybeShowContentTip(model: UpNextDataModel): Boolean {
                // Items with no tip kind return false at once, so the caller goes ahead without a
                // sheet.
                val kind = model.contentTipKind() ?: return false
                // The flag is per kind, so dismissing the tip for one kind does not suppress tips
                // of other kinds.
                val shownKey = "content_tip_shown_${kind.name}"

                if (pUtils.getBoolean(shownKey, false)) {
                    return false
                }

                // Same tag as the show call below: a repeated tap while a sheet is open does not
                // stack a second sheet, and true still tells the caller a tip is in charge.
                if (childFragmentManager.findFragmentByTag("ContentTipSheet") != null) {
                    return true
                }

                // The sheet goes into the child fragment manager. Only onDismissed writes the
                // shown flag, and onListenNow calls the base directly, so it does not loop back
                // into this check.
                ContentTipSheetFragment.newInstance(
                    item = model,
                    kind = kind,
                    isNewUser = DwellUpgradeManager.isNewUserForTips,
                    onListenNow = { base.playListeningPlan(model) },
                    onDismissed = {
                        pUtils.savePreferences(shownKey, true)
                    },
                ).show(childFragmentManager, "ContentTipSheet")
                return true
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Captured because inside apply and setContent, `this` is the ComposeView, not the
        // fragment.
        val fragment = this
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree's lifecycle, so it is released with the
            // fragment's view rather than with the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val component by fragment.viewModel.appPage.observeAsState(AppPageUiModel.Loading)
                val callback = fragment.createNavCallback()
                // collectAsState re-reads the list on each state emission, and the header and list
                // below recompose with it.
                val upNext = fragment.personalizedViewModel.screenState.collectAsState().value.upNext

                Column(
                    modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppPageNavigationHeader(
                        fragment.title(),
                        false,
                        onBackClick = { fragment.closeFragment() },
                        overflowAction = if (upNext.isNotEmpty()) {
                            {
                                UpNextHeaderOverflowMenu(
                                    onDownloadAll = { callback.downloadAllUpNext(upNext) },
                                )
                            }
                        } else null,
                    )
                    // Gets the same wrapped callback as the header, so taps in the list go through
                    // the tip check before playback.
                    UpNextListScreen(
                        list = upNext,
                        callback = callback,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}
