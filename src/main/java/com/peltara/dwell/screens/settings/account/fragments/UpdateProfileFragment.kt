/*
 * Shows the profile-editing screen in Compose, wrapped in the app theme, and closes the fragment
 * when the view model signals closeScreen. The view model comes from Koin without parameters and
 * is public on the fragment.
 */
package com.peltara.dwell.screens.settings.account.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.settings.account.viewmodel.ChangeUserInfoViewModel
import com.peltara.dwell.screens.settings.account.views.UpdateProfileScreen
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateProfileFragment : ObservableFragment() {
    val viewModel by viewModel<ChangeUserInfoViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DwellComposeTheme {
                    UpdateProfileScreen(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and registered again when the view is recreated.
        viewModel.closeScreen.observe(viewLifecycleOwner) { closeFragment() }
    }
}
