/*
 * Shows the onboarding voice picker as a Compose screen backed by view models scoped to the
 * activity, so their state is shared beyond this fragment. Next and previous callbacks drive the
 * onboarding pager, and pausing is forwarded to the voices view model.
 */
package com.peltara.dwell.screens.onboarding.voices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.onboarding.OnboardingMainViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class VoicesFragment : ObservableFragment() {

    val onboardingMainViewModel: OnboardingMainViewModel by activityViewModel()
    val viewModel: VoicesViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view  = ComposeView(requireContext())

        // Set before content is composed, because the activity-scoped view model may still hold a
        // mode from earlier use.
        viewModel.mode =  VoiceAndVersionsMode.Onboarding();

        view.setContent {
            DwellComposeTheme() {

                // The selection is reset before advancing, so the next page starts without it.
                val onNext = {
                    viewModel.resetSelection()
                    onboardingMainViewModel.goToNextPage()
                }
                val  onPrev = {
                    onboardingMainViewModel.goToPrevPage()
                }

                VoicesScreenView(viewModel = viewModel, onNext = onNext, onPrev = onPrev)
            }
        }

        return view
    }

    override fun onPause() {
        super.onPause()
        // Forwarded after the framework pause so the view model can react when the fragment leaves
        // the foreground.
        viewModel.onPause()
    }
}
