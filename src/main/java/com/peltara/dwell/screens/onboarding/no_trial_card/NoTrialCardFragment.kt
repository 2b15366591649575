package com.peltara.dwell.screens.onboarding.no_trial_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Root of NoCardTrialDialog: tells how many days of the no-card trial are left, and closes on the
 * close button or when the view model asks.
 */
class NoTrialCardFragment : ObservableFragment() {

    /**
     * Koin's viewModel() scopes this view model to the fragment, not the activity.
     */
    val viewModel: NoTrialCardViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DwellComposeTheme {
                    NoTrialCardScreenView(viewModel, closeListener = { closeFragment() })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it is removed with the view. A close from
        // the view model and the close button both go through closeFragment().
        viewModel.closeScreen.observe(viewLifecycleOwner) { closeFragment() }
    }
}
