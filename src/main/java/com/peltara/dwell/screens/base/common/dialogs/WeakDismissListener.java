/*
 * Relays each dialog dismiss to a listener held through a weak reference, so the dialog that holds
 * this wrapper does not keep the real listener alive. Once that listener is collected, dismisses
 * pass with no effect.
 */
package com.peltara.dwell.screens.base.common.dialogs;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class WeakDismissListener implements DialogInterface.OnDismissListener {
    public static final int $stable = 8;
    private WeakReference<DialogInterface.OnDismissListener> weakListener;

    public WeakDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.weakListener = new WeakReference<>(onDismissListener);
    }

    private final DialogInterface.OnDismissListener getListener() {
        WeakReference<DialogInterface.OnDismissListener> weakReference = this.weakListener;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // Null here means the referent was collected or the field was cleared.
        DialogInterface.OnDismissListener listener = getListener();
        if (listener != null) {
            listener.onDismiss(dialogInterface);
        }
    }
}
