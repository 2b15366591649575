/*
 * Shows the playlist details screen as a Compose view inside a container fragment. It uses a view
 * model created for this fragment from the container id and search mode, plus a main activity view
 * model that is shared with the activity. On each resume the fragment reloads favorites and
 * downloads state. Once the view exists, it restores the container id from saved state, applies
 * the theme and listens for close events for as long as the view lives.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PlayListFragment : ContainerFragment() {

    /**
     * The parameters lambda runs only when the view model is first created, so it captures the
     * containerId and searchMode values held at that moment.
     */
    val viewModel: PlayListViewModel by viewModel {
        parametersOf(containerId, searchMode)
    }
    val readerViewModel: ReaderViewModel by activityViewModel()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DwellComposeTheme {
                    PlaylistDetailsScreenView(viewModel, mainActivityViewModel)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment returns to the foreground, so both states are reloaded on
        // every visit instead of being kept from the last one.
        viewModel.updateFavoritesState()
        viewModel.updateDownloadsState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // savedInstanceState is null on first creation, so the id is restored only on recreation
        // and falls back to "0" when the key is absent.
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getString("CONTAINER_ID") ?: "0"
        }
        themeDidChanged()
        startObserving()
    }

    private fun startObserving() {
        // Tying both observers to viewLifecycleOwner stops delivery when the view is destroyed;
        // the next onViewCreated subscribes again for the new view.
        viewModel.closeAction.observe(viewLifecycleOwner) {
            closeFragment()
        }
        viewModel.closeAllAction.observe(viewLifecycleOwner) {
            closeAll()
        }
    }
}
