/*
 * Full-screen dialog that wraps any content view in a bottom sheet inside a coordinator layout and
 * drives it through BottomSheetBehavior. Every setContentView passes through wrapInBottomSheet,
 * which creates mBehavior, starts the sheet collapsed with zero peek height, and attaches either
 * the external listener or the built-in callback that cancels on hidden. Back collapses the sheet,
 * while a tap outside and the accessibility dismiss action cancel the dialog. State setters do
 * nothing until content has been set. Max width and the callback listener are read only when
 * content is wrapped, so they must be set before setContentView.
 */
package com.peltara.dwell.screens.base.common.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.peltara.dwell.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;

public final class BottomSheetFullScreenDialog extends AppCompatDialog {
    private BottomSheetBehavior<CoordinatorLayout> mBehavior;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    /**
     * True once the close-on-touch-outside value is known, either from the theme or from
     * setCanceledOnTouchOutside, so the theme is read at most once.
     */
    private boolean mCanceledOnTouchOutsideSet;
    /**
     * Used instead of mBottomSheetCallback only if it is set before the content is wrapped.
     */
    private BottomSheetCallback mBottomSheetCallbackListener;
    /**
     * Fallback when no listener is set; 5 is STATE_HIDDEN, so hiding the sheet cancels the dialog.
     */
    private final BottomSheetCallback mBottomSheetCallback = new BottomSheetCallback() {
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == 5) {
                BottomSheetFullScreenDialog.this.cancel();
            }
        }

        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
    private CoordinatorLayout bottomSheet;
    private Integer maxWidth = null;
    private int dimmedColor;
    private float dimmedValue;
    /**
     * Kept so onStop can unregister the same callback that onStart registered.
     */
    private OnBackInvokedCallback backCallback;

    public BottomSheetFullScreenDialog(Context context, int theme) {
        super(context, theme);
        // It must be requested before content is set.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Back does not cancel directly: it collapses the sheet and leaves closing to whichever sheet
     * callback is attached.
     */
    private void handleOnBackInvoked() {
        setCollapsedState();
    }

    /**
     * Reads windowCloseOnTouchOutside from the theme on the first call, defaulting to true, and
     * caches it; an earlier setCanceledOnTouchOutside skips the lookup.
     */
    private boolean shouldWindowCloseOnTouchOutside() {
        if (!mCanceledOnTouchOutsideSet) {
            TypedArray attributes = this.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            mCanceledOnTouchOutside = attributes.getBoolean(0, true);
            attributes.recycle();
            mCanceledOnTouchOutsideSet = true;
        }
        return mCanceledOnTouchOutside;
    }

    /**
     * A resource id is inflated only when no view is given, and that view takes its layout params
     * from the coordinator without being attached to it. If design_bottom_sheet is missing or not
     * a CoordinatorLayout, bottomSheet stays null, no behavior is made and the child is never
     * added, so only the empty container is returned.
     */
    private View wrapInBottomSheet(int layoutResId, View child, ViewGroup.LayoutParams params) {
        CoordinatorLayout container = (CoordinatorLayout) View.inflate(this.getContext(), R.layout.dialog_full_screen_bottom_sheet, null);
        ViewGroup coordinator = container.findViewById(R.id.coordinator);
        if (layoutResId != 0 && child == null) {
            child = this.getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        View sheetView = coordinator.findViewById(R.id.design_bottom_sheet);
        this.bottomSheet = sheetView instanceof CoordinatorLayout ? (CoordinatorLayout) sheetView : null;
        if (this.bottomSheet != null) {
            this.bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            // BottomSheetBehavior.from throws if the sheet's layout params carry no
            // BottomSheetBehavior, so the layout must declare one.
            mBehavior = BottomSheetBehavior.from(this.bottomSheet);
            // Zero peek height puts the collapsed sheet fully off screen, so collapsed serves as
            // the closed resting position.
            mBehavior.setPeekHeight(0);
            if (maxWidth != null) {
                mBehavior.setMaxWidth(maxWidth);
            }
            // Set before any callback is added, so this first state is not reported to it.
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // The choice is made once: if the listener is null here, the built-in callback stays
            // in use; otherwise the wrapper reads the field on each event, so a later null
            // silences it.
            mBehavior.addBottomSheetCallback(this.mBottomSheetCallbackListener != null ? new BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    if (mBottomSheetCallbackListener != null) {
                        mBottomSheetCallbackListener.onSlide(bottomSheet, slideOffset);
                    }
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (mBottomSheetCallbackListener != null) {
                        mBottomSheetCallbackListener.onStateChanged(bottomSheet, newState);
                    }
                }
            } : this.mBottomSheetCallback);
            if (params == null) {
                this.bottomSheet.addView(child);
            } else {
                this.bottomSheet.addView(child, params);
            }

            // A tap outside the sheet cancels only when the dialog is cancelable, showing and
            // allowed to close on touch outside.
            coordinator.findViewById(R.id.touch_outside).setOnClickListener((v) -> {
                if (this.mCancelable && this.isShowing() && this.shouldWindowCloseOnTouchOutside()) {
                    this.cancel();
                }
            });
            // Handle accessibility events
            ViewCompat.setAccessibilityDelegate(this.bottomSheet, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // The dismiss action is offered and carried out only while mCancelable is
                    // true.
                    if (BottomSheetFullScreenDialog.this.getMCancelable$app_release()) {
                        info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                        info.setDismissable(true);
                    } else {
                        info.setDismissable(false);
                    }
                }

                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args) {
                    if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && BottomSheetFullScreenDialog.this.getMCancelable$app_release()) {
                        BottomSheetFullScreenDialog.this.cancel();
                        return true;
                    }
                    return super.performAccessibilityAction(host, action, args);
                }
            });
            // Consumes every touch that reaches the sheet itself, so it does not fall through to
            // the touch_outside view behind it.
            this.bottomSheet.setOnTouchListener((view, event) -> true);
        }
        return container;
    }

    public final boolean getMCancelable$app_release() {
        return mCancelable;
    }

    public final void setMCancelable$app_release(boolean mCancelable) {
        this.mCancelable = mCancelable;
    }

    public final Integer getMaxWidth() {
        return maxWidth;
    }

    public final void setMaxWidth(Integer maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Overridden with an empty body, so calls to hide leave the dialog shown.
     */
    public void hide() {
    }

    /**
     * Sets immersive sticky full-screen flags on the decor view, hiding the status and navigation
     * bars; does nothing when there is no window.
     */
    public final void hideSystemNav() {
        Window window = this.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            if (decor != null) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            }
        }
    }

    public final boolean isExpanded() {
        // False before content is set.
        return this.mBehavior != null && this.mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Back presses that reach this method collapse the sheet instead of cancelling the dialog.
     */
    @Deprecated
    public void onBackPressed() {
        this.handleOnBackInvoked();
    }

    /**
     * Clearing translucent status and enabling system bar backgrounds lets the window paint the
     * bar colors set elsewhere; match-parent layout makes the window fill the screen.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void onStart() {
        super.onStart();
        // On API 34 and above back is delivered through the dispatcher, so the same collapse is
        // registered here and removed in onStop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            OnBackInvokedCallback callback = () -> {
                handleOnBackInvoked();
            };
            getOnBackInvokedDispatcher()
                    .registerOnBackInvokedCallback(
                            OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);

            backCallback = callback;
        }
        // A positive dimmedColor is used as a resource id for the window background; 0 or less
        // sets the dim amount to zero, so nothing behind the sheet is darkened.
        if (this.dimmedColor > 0) {
            this.getWindow().setBackgroundDrawableResource(this.dimmedColor);
        } else {
            this.getWindow().setDimAmount(0F);
        }
    }

    public void onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (backCallback != null) {
                getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            }
        }
        super.onStop();
    }

    public final void setBottomSheetCallbackListener(@Nullable BottomSheetCallback listener) {
        this.mBottomSheetCallbackListener = listener;
    }

    /**
     * Hideable is updated only when the value changes and the behavior already exists; before
     * setContentView only mCancelable is stored.
     */
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.mCancelable != cancelable) {
            this.mCancelable = cancelable;
            if (this.mBehavior != null) {
                this.mBehavior.setHideable(cancelable);
            }
        }
    }

    /**
     * Turning close-on-touch-outside on also makes the dialog cancelable, and the explicit value
     * replaces any theme default.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !mCancelable) {
            mCancelable = true;
        }
        mCanceledOnTouchOutside = cancel;
        mCanceledOnTouchOutsideSet = true;
    }

    /**
     * Like setHiddenState and setState, does nothing before content is set.
     */
    public final void setCollapsedState() {
        if (this.mBehavior != null)
            this.mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Each setContentView variant goes through wrapInBottomSheet, so the content always ends up
     * inside the sheet.
     */
    public void setContentView(int layoutResId) {
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    public final void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
    }

    public final void setDimmedValue(float dimmedValue) {
        this.dimmedValue = dimmedValue;
    }

    public final void setHiddenState() {
        if (this.mBehavior != null)
            this.mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public final void setState(int state) {
        if (this.mBehavior != null)
            this.mBehavior.setState(state);
    }
}
