/*
 * Hosts its content in a BottomSheetFullScreenDialog and tracks the sheet's state across the
 * fragment lifecycle. onCreateDialog builds the dialog and passes it the max width, the dim
 * settings and a WeakBottomSheetCallback built from this fragment as a BottomSheetCallBack; it
 * then sets the bar appearance from the theme. currentState is the shared record: onStateChanged
 * writes it, onSaveInstanceState stores it, onCreateDialog reads it back and onResume pushes it to
 * the sheet. onStateChanged drives closing: a collapsed sheet is asked to hide, and a hidden sheet
 * dismisses the fragment.
 */
package com.peltara.dwell.screens.base.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.DismissListener;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BSFullScreenFragment extends BottomSheetDialogFragment implements BottomSheetCallBack {
    /**
     * -1 means no state recorded yet; restoreDialogState turns it into expanded, and
     * onCreateDialog never restores a saved value of 0 or below.
     */
    private int currentState = -1;
    private DismissListener dismissListener;
    private BSFullScreenFragment.SlidingListener slidingListener;
    private Integer maxWidth = null;
    private int dimmedColor;
    private float dimmedValue;

    public BSFullScreenFragment() {
    }

    /**
     * Keeps collapsed and hidden as they are and turns every other value, including -1 and passing
     * states such as dragging or settling, into expanded, so the sheet reopens at rest. Example:
     * -1 on first show becomes expanded, and a saved collapsed stays collapsed. currentState is
     * updated even when no dialog exists yet.
     */
    private void restoreDialogState() {
        int adjustedState = currentState;
        switch (currentState) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                adjustedState = BottomSheetBehavior.STATE_COLLAPSED;
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                adjustedState = BottomSheetBehavior.STATE_HIDDEN;
                break;
            default:
                adjustedState = BottomSheetBehavior.STATE_EXPANDED;
                break;
        }
        currentState = adjustedState;
        BottomSheetFullScreenDialog sheetDialog = getDialog();
        if (sheetDialog != null) {
            sheetDialog.setState(adjustedState);
        }
    }

    /**
     * Picks the newer dialog style on API 26 and above and the older one below; the context
     * argument is not read.
     */
    public int dialogTheme(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return R.style.BSFullScreenDialogThemeNew;
        } else {
            return R.style.BSFullScreenDialogTheme;
        }
    }

    /**
     * Every dismiss, including the one from onStateChanged, goes through dismissAllowingStateLoss,
     * so closing after the host has saved its state does not throw.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    public final int getCurrentState$app_release() {
        return currentState;
    }

    /**
     * The cast holds because onCreateDialog only ever builds a BottomSheetFullScreenDialog;
     * callers still get null when no dialog exists.
     */
    @Override
    public BottomSheetFullScreenDialog getDialog() {
        return (BottomSheetFullScreenDialog) super.getDialog();
    }

    public final int getDimmedColor() {
        return dimmedColor;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    /**
     * Only collapses the sheet; the dismissal then follows through onStateChanged, which hides the
     * collapsed sheet and dismisses once it is hidden while resumed.
     */
    public final void hideAndDismiss() {
        BottomSheetFullScreenDialog sheetDialog = getDialog();
        if (sheetDialog != null) {
            sheetDialog.setCollapsedState();
        }
    }

    public final boolean isExpanded() {
        BottomSheetFullScreenDialog sheetDialog = getDialog();
        return sheetDialog != null && sheetDialog.isExpanded();
    }

    /**
     * Max width and the callback must reach the dialog here, before the fragment's view is passed
     * to setContentView, because the dialog reads both only when it wraps its content.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetFullScreenDialog dialog = new BottomSheetFullScreenDialog(requireContext(), dialogTheme(requireContext()));
        dialog.setMaxWidth(getMaxWidth());
        dialog.setBottomSheetCallbackListener(new WeakBottomSheetCallback(this));
        dialog.setDimmedColor(dimmedColor);
        dialog.setDimmedValue(dimmedValue);
        Window window = dialog.getWindow();
        if (window != null) {
            updateStatusBarColor(window);
        }
        if (savedInstanceState != null) {
            int savedState = savedInstanceState.getInt("currentState");
            // Only a positive saved value replaces currentState, so a saved -1 keeps the initial
            // value; the expanded, collapsed and hidden constants (3, 4, 5) all pass.
            if (savedState > 0) {
                currentState = savedState;
            }
        }
        return dialog;
    }

    /**
     * Reapplies the recorded state on each resume, which is what first expands the sheet from the
     * collapsed state the dialog starts in.
     */
    public void onResume() {
        super.onResume();
        this.restoreDialogState();
    }

    /**
     * Saved under the same key that onCreateDialog reads.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("currentState", currentState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only the offset is passed on; the view is dropped.
     */
    public void onSlide(View bottomSheet, float slideOffset) {
        if (this.slidingListener != null) {
            this.slidingListener.onSlide(slideOffset);
        }
    }

    public void onStart() {
        super.onStart();
        // Installed on every start and replaces any earlier dismiss listener; dismissListener is
        // read when the dismiss happens, not when this is set.
        DialogInterface.OnDismissListener listener = (dialog) -> {
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss();
            }
        };
        BottomSheetFullScreenDialog sheetDialog = getDialog();
        if (sheetDialog != null) {
            sheetDialog.setOnDismissListener(new WeakDismissListener(listener));
        }
    }

    /**
     * Records each new state first, then drives the close sequence: collapsed asks the dialog for
     * hidden, and hidden dismisses the fragment. A hidden state reached while not resumed is only
     * recorded, so the fragment stays added.
     */
    public void onStateChanged(View bottomSheet, int newState) {
        currentState = newState;
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            if (this.isResumed()) {
                this.dismiss();
            }
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED && getDialog() != null) {
            getDialog().setHiddenState();
        }
    }

    public final void setCurrentState$app_release(int currentState) {
        this.currentState = currentState;
    }

    public final void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
    }

    public void setMaxWidth(Integer maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Commits allowing state loss, so showing after the host has saved its state does not throw,
     * but the add may not survive a state restore.
     */
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Delegates to show, so the transaction is committed the same way as show instead of being run
     * at once.
     */
    public void showNow(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        this.show(fragmentManager, tag);
    }

    /**
     * Sets the bar appearance from the reader theme: the dark theme turns light appearance off and
     * the light theme turns it on. The navigation bar gets the same flag as the status bar, and
     * its color is the theme background.
     */
    public void updateStatusBarColor(@NonNull Window window) {
        boolean lightIcons;

        if (DwellColor.INSTANCE.isDarkTheme()) {
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(false);
            lightIcons = false;
        } else {
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(true);
            lightIcons = true;
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightNavigationBars(lightIcons);
        window.setNavigationBarColor(DwellColor.INSTANCE.getBackground().getValue());
    }

    /**
     * Receives only the sheet's slide offset from onSlide.
     */
    public static interface SlidingListener {
        void onSlide(float slideOffset);
    }
}
