/*
 * Slide-offset and state-change callbacks for a bottom sheet, implemented by BSFullScreenFragment.
 */
package com.peltara.dwell.screens.base.common.dialogs;

import android.view.View;

import androidx.annotation.NonNull;

public interface BottomSheetCallBack {
    void onSlide(@NonNull View bottomSheet, float slideOffset);

    void onStateChanged(@NonNull View bottomSheet, int newState);
}
