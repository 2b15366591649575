/*
 * Forwards bottom sheet slide and state events to a BottomSheetCallBack held only through a weak
 * reference, so registering this adapter on a behavior does not by itself keep the listener
 * reachable. After the listener has been garbage collected, each event is dropped without error.
 */
package com.peltara.dwell.screens.base.common.dialogs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

public final class WeakBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public static final int $stable = 8;
    private WeakReference<BottomSheetCallBack> weakListener;

    public WeakBottomSheetCallback(BottomSheetCallBack bottomSheetCallBack) {
        this.weakListener = new WeakReference<>(bottomSheetCallBack);
    }

    /**
     * Yields null when either the field is null or its referent has been collected, so every
     * caller must check before forwarding.
     */
    private final BottomSheetCallBack getListener() {
        WeakReference<BottomSheetCallBack> weakReference = this.weakListener;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onSlide(View view, float v) {
        // A collected listener makes this a no-op, not a failure.
        BottomSheetCallBack listener = getListener();
        if (listener != null) {
            listener.onSlide(view, v);
        }
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onStateChanged(View view, int i) {
        BottomSheetCallBack listener = getListener();
        if (listener != null) {
            listener.onStateChanged(view, i);
        }
    }
}
