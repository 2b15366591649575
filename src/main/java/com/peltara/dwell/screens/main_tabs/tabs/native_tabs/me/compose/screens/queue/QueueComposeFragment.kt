/*
 * Hosts the queue screen in a BSFullScreenFragment whose whole view is a ComposeView rendering
 * QueueDestination. The view model comes from the activity, and going back closes the fragment
 * through hideAndDismiss.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.peltara.dwell.screens.base.common.dialogs.BSFullScreenFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.QueueDestination

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class QueueComposeFragment : BSFullScreenFragment() {

    /**
     * Resolved through Koin at activity scope, so this screen shares the activity's instance
     * instead of owning its own.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    init { maxWidth = -1 }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle rather than the fragment's, which can outlive
            // its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QueueDestination(
                    mainActivityViewModel = mainActivityViewModel,
                    onNavigateBack = { hideAndDismiss() },
                )
            }
        }
    }

    companion object {
        /**
         * The fully qualified class name gives a fixed tag for adding or finding this fragment.
         */
        fun tag(): String = QueueComposeFragment::class.java.name
    }
}
