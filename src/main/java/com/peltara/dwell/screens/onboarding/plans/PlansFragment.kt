/*
 * Hosts the Compose plans screen in onboarding and passes navigation through the activity-scoped
 * OnboardingMainViewModel.
 */
package com.peltara.dwell.screens.onboarding.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.onboarding.OnboardingMainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The plans page of onboarding. Skip drops the selection and goes on; back returns to the voices.
 */
class PlansFragment : ObservableFragment() {

    /**
     * Both are activity-scoped, so the selection made here lives in the same PlansViewModel that
     * ReminderDialog reads.
     */
    val onboardingMainViewModel: OnboardingMainViewModel by activityViewModel()
    val viewModel: PlansViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DwellComposeTheme {
                    // On skip, the selection is cleared before the page changes, so a plan picked
                    // and then skipped is not carried forward.
                    PlansScreenView(
                        viewModel = viewModel,
                        skipListener = {
                            viewModel.resetSelection()
                            onboardingMainViewModel.goToNextPage()
                        },
                        backListener = { onboardingMainViewModel.goToPrevPage() }
                    )
                }
            }
        }
    }
}
