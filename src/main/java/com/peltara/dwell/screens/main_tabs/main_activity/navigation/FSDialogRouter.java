/*
 * Specialises DialogRouter for BSFullScreenFragment dialogs, hiding them through hideAndDismiss
 * and keeping an expanded one instead of showing another.
 */
package com.peltara.dwell.screens.main_tabs.main_activity.navigation;

import com.peltara.dwell.screens.base.common.dialogs.BSFullScreenFragment;
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity;

import org.jetbrains.annotations.NotNull;

public final class FSDialogRouter<T extends BSFullScreenFragment> extends DialogRouter<T> {

    public FSDialogRouter(@NotNull MainActivity activity, Creator<T> build) {
        super(activity, build);
    }

    @Override
    public void hide() {
        BSFullScreenFragment dialog = existedDialog();
        if (dialog != null) {
            dialog.hideAndDismiss();
        }
    }

    public void show() {
        BSFullScreenFragment dialog = existedDialog();
        if (dialog != null) {
            // A resumed, expanded dialog is left as it is; any other existing instance is
            // dismissed, allowing state loss, before a new one is shown.
            if (dialog.isResumed() && dialog.isExpanded()) {
                return;
            } else {
                dialog.dismissAllowingStateLoss();
            }
        }
        super.show();
    }


}
