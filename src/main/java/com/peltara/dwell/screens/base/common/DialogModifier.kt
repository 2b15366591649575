/*
 * Makes a bottom-sheet dialog open fully expanded when it is shown, with no collapsed stop in
 * between.
 */
package com.peltara.dwell.screens.base.common

import android.content.DialogInterface
import android.widget.FrameLayout
import com.peltara.dwell.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogModifier : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // A dialog that is not a BottomSheetDialog, or has no sheet view, is left unchanged.
        val d = dialog as? BottomSheetDialog
        val bottomSheet = d?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            with(BottomSheetBehavior.from(bottomSheet)) {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With this, dragging the sheet down hides it instead of collapsing it.
                skipCollapsed = true
            }
        }
    }
}
