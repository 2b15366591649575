/*
 * Shows the onboarding initial screen by returning a ComposeView that renders
 * InitialScreenViewContent inside DwellComposeTheme, passing it the shared onboarding view model.
 */
package com.peltara.dwell.screens.onboarding.initial_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.onboarding.OnboardingMainViewModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.InitialScreenViewContent
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class InitialScreenFragment: ObservableFragment() {

    /**
     * Resolved through Koin in the hosting activity's scope, so it is shared with other fragments
     * of the same activity rather than tied to this fragment.
     */
    val viewModel: OnboardingMainViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                DwellComposeTheme {
                    InitialScreenViewContent(viewModel)
                }
            }
        }
    }
}
