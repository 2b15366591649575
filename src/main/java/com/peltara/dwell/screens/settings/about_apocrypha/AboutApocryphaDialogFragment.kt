/*
 * Shows the about-apocrypha content as a bottom sheet that hosts a Compose screen. The sheet
 * shares the activity-scoped VoicesViewModel. It switches that view model into settings mode when
 * the view is created and shows each error message it emits as a long toast. The screen's close
 * listener dismisses the sheet.
 */
package com.peltara.dwell.screens.settings.about_apocrypha

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.dialogs.ExtendedBottomSheetDialogFragment
import com.peltara.dwell.screens.onboarding.voices.VoiceAndVersionsMode
import com.peltara.dwell.screens.onboarding.voices.VoicesViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Show the about apocrypha view
 */
class AboutApocryphaDialogFragment(
) : ExtendedBottomSheetDialogFragment() {
    val voicesViewModel by activityViewModel<VoicesViewModel>()

    override fun hasCustomBg(): Boolean {
        return true
    }

    override fun skipCollapsedState(): Boolean {
        return true
    }

    override fun isDraggable(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())

        // The view model is shared across the activity, so this mode change also applies to every
        // other screen using it there, not just this sheet.
        voicesViewModel.mode = VoiceAndVersionsMode.Settings()

        composeView.setContent {
            DwellComposeTheme {
                // Keying remember on the fragment keeps one close lambda across recompositions
                // instead of creating a new listener each time.
                val actionHandler = remember(this@AboutApocryphaDialogFragment) {
                    {
                        dismiss()
                    }
                }

                AboutApocryphaScreenView(
                    closeListener = actionHandler
                )
            }
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the sheet's view is
        // destroyed, even if the fragment instance lives on.
        voicesViewModel.errorMsg.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }
}
