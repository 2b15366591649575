package com.peltara.dwell.screens.onboarding.plans

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Asks for a reminder time for the plan picked on the plans page (PlansViewModel.planUnderAction);
 * shown by OnboardingMainFragment when the user goes on without one.
 */
class ReminderDialog : DialogFragment() {

    val viewModel: PlansViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The transparent window lets the composable draw its own dialog shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return ComposeView(requireContext()).apply {
            setContent {
                DwellComposeTheme {
                    // When planUnderAction is null, the dialog window shows no content.
                    viewModel.planUnderAction?.let { plan ->
                        ReminderDialog(viewModel, plan, onDismiss = { dismiss() })
                    }
                }
            }
        }
    }
}
