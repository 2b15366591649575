/*
 * Shows the settings screen's modal bottom sheets, choosing one from the given SettingsDialog
 * value and showing nothing for None. SettingsDialogs builds one dismiss callback and passes it to
 * whichever sheet it shows. That sheet uses it for its own dismiss request and for the close or
 * skip action of the screen view inside it. Every sheet skips the partially expanded state, uses
 * the DwellColor background and label colours, and wraps its content in SheetContentHeightCap.
 * Only the voices sheet gets a view model, from Koin.
 */
package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.onboarding.voices.VersionAndVoiceScreenView
import com.peltara.dwell.screens.onboarding.voices.VoiceAndVersionsMode
import com.peltara.dwell.screens.onboarding.voices.VoicesViewModel
import com.peltara.dwell.screens.settings.about_apocrypha.AboutApocryphaScreenView
import com.peltara.dwell.screens.settings.about_apocrypha.CopyRightsDialogFragment
import com.peltara.dwell.screens.settings.about_apocrypha.CopyRightsScreenView
import com.peltara.dwell.utils.compose.SheetUpwardOverflowAbsorber
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsDialogs(dialog: SettingsDialog, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The coroutine waits for hide() on this function's sheetState to return before calling
    // onDismiss; if the scope is cancelled by leaving composition first, onDismiss is not called.
    val dismissWithAnimation: () -> Unit = {
        scope.launch {
            sheetState.hide()
            onDismiss()
        }
    }
    // None emits no composable, so no sheet is on screen until the caller passes another value.
    when (dialog) {
        SettingsDialog.None -> Unit
        SettingsDialog.VoiceAndVersions -> VoiceAndVersionsBottomSheet(dismissWithAnimation)
        SettingsDialog.AboutApocrypha -> AboutApocryphaBottomSheet(dismissWithAnimation)
        SettingsDialog.CopyRights -> CopyRightsBottomSheet(dismissWithAnimation)
    }
}

/**
 * Shows AboutApocryphaScreenView in a sheet whose swipe or scrim dismiss and the view's close
 * listener share one callback.
 */
@Composable
private fun AboutApocryphaBottomSheet(onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = DwellColor.background.toColor(),
        contentColor = DwellColor.label.toColor()
    ) {
        SheetContentHeightCap {
            DwellComposeTheme {
                // Navigation bar insets pad the view so its content stays above the system
                // navigation bar.
                AboutApocryphaScreenView(
                    modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
                    closeListener = onDismiss
                )
            }
        }
    }
}

@Composable
private fun CopyRightsBottomSheet(onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = DwellColor.background.toColor(),
        contentColor = DwellColor.label.toColor()
    ) {
        SheetContentHeightCap {
            DwellComposeTheme {
                CopyRightsScreenView(
                    modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
                    items = CopyRightsDialogFragment.items,
                    closeListener = onDismiss
                )
            }
        }
    }
}

/**
 * Caps content at 90% of the height the parent offers. For example, with a maxHeight of 800dp the
 * box grows to at most 720dp, while shorter content keeps its own height.
 */
@Composable
private fun SheetContentHeightCap(content: @Composable () -> Unit) {
    BoxWithConstraints {
        // The modifier order is the height cap first, then SheetUpwardOverflowAbsorber as a nested
        // scroll connection for scrolls from the content, then the empty draggable.
        Box(
            modifier = Modifier
                .heightIn(max = maxHeight * 0.9f)
                .nestedScroll(SheetUpwardOverflowAbsorber)
                // No-op vertical drag handler so drags on the content are consumed here
                .draggable(
                    orientation = Orientation.Vertical,
                    state = rememberDraggableState { }
                )
        ) {
            content()
        }
    }
}

/**
 * Sets the Koin-provided VoicesViewModel to settings mode before showing
 * VersionAndVoiceScreenView; the screen's skip action closes the sheet.
 */
@Composable
private fun VoiceAndVersionsBottomSheet(onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // koinViewModel resolves through the current ViewModelStoreOwner, so recompositions get the
    // same instance rather than a new one.
    val viewModel = koinViewModel<VoicesViewModel>()
    // This runs on every recomposition, assigning a fresh Settings mode each time, always before
    // the view below reads the view model.
    viewModel.mode = VoiceAndVersionsMode.Settings()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = DwellColor.background.toColor(),
        contentColor = DwellColor.label.toColor()
    ) {
        SheetContentHeightCap {
            DwellComposeTheme {
                VersionAndVoiceScreenView(
                    viewModel = viewModel,
                    skipListener = onDismiss
                )
            }
        }
    }
}
