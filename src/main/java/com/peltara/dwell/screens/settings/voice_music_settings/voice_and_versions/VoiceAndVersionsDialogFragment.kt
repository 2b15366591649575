/*
 * Shows a draggable bottom sheet whose content is a Compose voice-and-version screen backed by a
 * view model shared with the host activity. On each view creation the sheet pushes its mode into
 * that shared view model before the Compose content reads it. The screen's skip callback dismisses
 * the sheet. Error messages emitted by the view model appear as long toasts while the sheet's view
 * exists.
 */
package com.peltara.dwell.screens.settings.voice_music_settings.voice_and_versions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.dialogs.ExtendedBottomSheetDialogFragment
import com.peltara.dwell.screens.onboarding.voices.VersionAndVoiceScreenView
import com.peltara.dwell.screens.onboarding.voices.VoiceAndVersionsMode
import com.peltara.dwell.screens.onboarding.voices.VoicesViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class VoiceAndVersionsDialogFragment : ExtendedBottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so it outlives this fragment across recreation and is shared with
     * other screens of the same activity.
     */
    val voicesViewModel: VoicesViewModel by activityViewModel()

    override fun hasCustomBg() = true

    /**
     * Callers set this before the sheet is shown; it is read only in onCreateView, so later
     * changes never reach the view model.
     */
    var mode: VoiceAndVersionsMode = VoiceAndVersionsMode.Settings()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Runs on every view creation, so the shared view model always reflects this sheet's
            // mode rather than one left by another screen. After recreation the mode is restored
            // from the activity-scoped view model, which outlives this fragment.
            if (savedInstanceState != null) mode = voicesViewModel.mode
            voicesViewModel.mode = mode
            setContent {
                DwellComposeTheme {
                    VersionAndVoiceScreenView(
                        viewModel = voicesViewModel,
                        skipListener = {
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    override fun isDraggable() = true
    override fun skipCollapsedState() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the observer is dropped with the view and does not pile
        // up when the view is recreated.
        voicesViewModel.errorMsg.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }
}
