/*
 * Hosts the Compose listening-time screen inside a fragment. The caller may set preselectedTab
 * before the view is created; null falls back to tab 0. The back action from the screen closes
 * this fragment.
 */
package com.peltara.dwell.screens.settings.listening_time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.peltara.dwell.screens.base.common.ObservableFragment

/**
 * Compose fragment for Listening Time tracking screen
 */
class ListeningTimeComposeFragment : ObservableFragment() {

    /**
     * Index into ListeningTimeScreen's tab list. It only matters if it is set before onCreateView
     * runs.
     */
    var preselectedTab: Int? = null

    companion object {
        /**
         * The tag is the fully qualified class name.
         */
        fun tag(): String = ListeningTimeComposeFragment::class.java.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The tab is read once, when the view is created
        val initialTab = preselectedTab ?: 0
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than to the window, so
            // it is disposed when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                ListeningTimeScreen(
                    initialTab = initialTab,
                    onBackClick = {
                        closeFragment()
                    }
                )
            }
        }
    }
}
