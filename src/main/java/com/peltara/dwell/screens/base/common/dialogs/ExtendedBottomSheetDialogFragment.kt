/*
 * A base bottom-sheet dialog fragment whose subclasses set draggability, a transparent sheet
 * background and collapsed-state skipping through three open hooks. When the dialog is created,
 * the window's bar icons and navigation bar color follow the current DwellColor theme. Once the
 * dialog is shown, it waits 100 ms and then expands and configures the sheet from the hooks.
 * Calling dismiss notifies a weakly held listener before dismissing.
 */
package com.peltara.dwell.screens.base.common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.peltara.dwell.screens.base.common.DismissListener
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class ExtendedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    var listener: DismissListener?
        get() = _listener?.get()
        set(value) {
            _listener = WeakReference(value)
        }

    /**
     * Held weakly, so the fragment does not keep the listener alive. Once the listener is
     * collected, the getter yields null and dismiss skips it.
     */
    private var _listener: WeakReference<DismissListener?>? = null

    private fun updateStatusBarColor(window: Window) {
        // Light bars (dark icons) are requested only when the theme is not dark.
        val lightBars = !DwellColor.isDarkTheme
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightBars
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = lightBars
        window.navigationBarColor = DwellColor.background.value
    }

    override fun dismiss() {
        // The listener is notified before the fragment's own dismissal runs.
        listener?.onDismiss()
        super.dismiss()
    }

    open fun isDraggable(): Boolean = false
    open fun hasCustomBg(): Boolean = false
    open fun skipCollapsedState(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            dialog.setOnShowListener {
                // Runs in the fragment's lifecycleScope, so this setup is cancelled if the
                // fragment is destroyed during the 100 ms wait.
                lifecycleScope.launch {
                    delay(100)

                    val bottomSheetDialog = dialog
                    // If the material sheet container is not found, neither the background nor the
                    // behavior is changed.
                    val sheetInternal: FrameLayout? =
                        bottomSheetDialog.findViewById(R.id.design_bottom_sheet)

                    if (hasCustomBg()) {
                        sheetInternal?.setBackgroundResource(android.R.color.transparent)
                    }
                    if (sheetInternal != null) {
                        BottomSheetBehavior.from(sheetInternal).apply {
                            state = BottomSheetBehavior.STATE_EXPANDED
                            isDraggable = this@ExtendedBottomSheetDialogFragment.isDraggable()
                            skipCollapsed = skipCollapsedState()
                        }
                    }
                }
            }
            dialog.window?.apply {
                updateStatusBarColor(this)
            }
        }
    }
}
