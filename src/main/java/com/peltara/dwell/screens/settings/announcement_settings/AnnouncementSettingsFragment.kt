/*
 * Hosts the announcement settings screen as a Compose view inside a fragment. The Koin-provided
 * view model and a close callback go to AnnouncementSettingsView, and the state is refreshed on
 * every resume.
 */
package com.peltara.dwell.screens.settings.announcement_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnnouncementSettingsFragment : ObservableFragment() {

    val viewModel: AnnouncementSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DwellComposeTheme {
                // The lambda delays closeFragment until the view calls the close listener.
                val onClose = { closeFragment() }
                AnnouncementSettingsView(
                    viewModel = viewModel,
                    closeListener = onClose
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment returns to the foreground, including the first time after
        // the view is created.
        viewModel.updateUiState()
    }

}
