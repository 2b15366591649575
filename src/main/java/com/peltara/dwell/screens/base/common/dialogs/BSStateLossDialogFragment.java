/*
 * Bottom sheet fragment whose dismiss always allows state loss and whose show lets the caller
 * choose how the add transaction is committed.
 */
package com.peltara.dwell.screens.base.common.dialogs;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BSStateLossDialogFragment extends BottomSheetDialogFragment {
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    /**
     * Always commits allowing state loss.
     */
    public final void safeShow(FragmentManager manager,String tag) {
        show(manager, tag, true);
    }

    /**
     * A plain commit throws IllegalStateException if the manager has already saved its state;
     * allowLoss avoids that, but the add may then be lost on restore.
     */
    public final void show(FragmentManager manager,String tag, boolean allowLoss) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        if (allowLoss)
            transaction.commitAllowingStateLoss();
        else transaction.commit();
    }
}
