/*
 * Show listener that looks for the sheet view when the shown dialog is a material
 * BottomSheetDialog, then forces its behavior expanded with collapsing disabled; any other dialog
 * type is left unchanged.
 */
package com.peltara.dwell.screens.base.common.dialogs.modal.container;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.peltara.dwell.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogModifier implements DialogInterface.OnShowListener {
    public static final int $stable = 0;
    
    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        boolean isBottomSheet = dialogInterface instanceof BottomSheetDialog;
        FrameLayout frameLayout = null;
        BottomSheetDialog bottomSheetDialog = isBottomSheet ? (BottomSheetDialog) dialogInterface : null;
        if (bottomSheetDialog != null) {
            // The sheet container is found by the material library's own view id; if it is
            // missing, nothing is changed.
            frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        }
        if (frameLayout != null) {
            // Open the sheet fully expanded and never stop at the collapsed state
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }
}
