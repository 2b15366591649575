/*
 * Shows the downloads screen as Compose content inside a fragment and passes each user action from
 * DownloadsRoute to view models scoped to the activity. The fragment keeps no state of its own:
 * playback, extra actions, the locked dialog and tab switching are all handled by the shared view
 * models.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.showLockedDialog
import com.peltara.dwell.screens.main_tabs.tabs.NativeContentAction
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DownloadsComposeFragment : ObservableFragment() {

    /**
     * Resolved from the activity's scope, so every fragment in that activity that requests it gets
     * the same instance.
     */
    private val tabsViewModel by activityViewModel<TabsViewModel>()
    private val mainActivityViewModel by activityViewModel<MainActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it ends
            // with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // The Explore action closes this screen first, then asks the tabs view model to
                // show the explore content.
                DownloadsRoute(
                    onBackClick = { closeFragment() },
                    onItemClick = { mainActivityViewModel.handlePlayAction(it) },
                    onShowAdditionalActions = { mainActivityViewModel.showAdditionalActionsFor(it) },
                    onShowLockedDialog = { mainActivityViewModel.showLockedDialog() },
                    onExploreClick = {
                        closeFragment()
                        tabsViewModel.handleShowContentAction(NativeContentAction("", "explore"))
                    },
                )
            }
        }
    }

    companion object {
        fun tag(): String {
            return DownloadsComposeFragment::class.java.name
        }
    }
}
