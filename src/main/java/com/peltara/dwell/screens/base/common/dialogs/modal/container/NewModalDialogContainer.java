/*
 * Base for full-screen bottom sheet dialogs that host their own child-fragment navigation stack.
 * After the view is inflated, onViewCreated builds a ModallNavigation on the child fragment
 * manager, restoring it from the saved bundle, and onSaveInstanceState writes its state back. On
 * API 34 and above, back gestures are routed between onResume and onPause: the navigation gets
 * each press first, and the dialog dismisses only when it declines. Subclasses supply the root
 * fragment, its tag and the navigation tag, and may opt out of the collapsed state.
 */
package com.peltara.dwell.screens.base.common.dialogs.modal.container;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.ObservableFragment;
import com.peltara.dwell.screens.base.common.dialogs.BSStateLossDialogFragment;
import com.peltara.dwell.screens.main_tabs.helpers.ModallNavigation;
import com.peltara.dwell.screens.main_tabs.helpers.NavigationHelper;
import com.peltara.dwell.screens.main_tabs.helpers.RootFragmentProvider;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

public abstract class NewModalDialogContainer extends BSStateLossDialogFragment implements RootFragmentProvider, KeyBackClickListener {
    public static final int $stable = 8;
    /**
     * Set in onResume and unregistered in onPause; stays null below API 34.
     */
    private OnBackInvokedCallback backCallback;
    /**
     * Null until onViewCreated runs configureNavigation; back handling and state saving both check
     * for null first.
     */
    private ModallNavigation navigation;

    private final void configureNavigation(Bundle savedInstanceState) {
        // Passing this as the root provider lets the navigation call rootFragment and
        // rootFragmentTag, and the child fragment manager keeps its fragments inside this dialog.
        this.navigation = new ModallNavigation(this).configure(navigationTag(), savedInstanceState, getChildFragmentManager(), R.id.content_placeholder);
    }

    /**
     * Paints both system bars with the theme background and sets the light-appearance flag only on
     * a light theme; does nothing while the dialog or its window is absent.
     */
    private final void updateStatusBarColor() {
        Dialog dialog = getDialog();
        WindowInsetsControllerCompat windowInsetsControllerCompat;
        boolean lightBars;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                DwellColor color = DwellColor.INSTANCE;
                // Light system bar icons only on a light theme
                if (color.isDarkTheme()) {
                    windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
                    lightBars = false;
                } else {
                    windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
                    lightBars = true;
                }
                windowInsetsControllerCompat.setAppearanceLightStatusBars(lightBars);
                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(lightBars);
                window.setNavigationBarColor(color.getBackground().getValue());
                window.setStatusBarColor(color.getBackground().getValue());
            }
        }
    }

    @Override
    public void cancel() {
        // Cancel always ends in a plain dismiss.
        dismiss();
    }

    public final ModallNavigation getNavigation() {
        return this.navigation;
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenBottomSheetDialog;
    }

    public abstract String navigationTag();
    
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener is attached only when a subclass opts in; otherwise the sheet keeps
        // the library's default starting state.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (skipCollapsed()) {
            dialog.setOnShowListener(new DialogModifier());
        }
        return dialog;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false so the fragment machinery adds the view itself.
        return inflater.inflate(R.layout.dialog_modal_container, viewGroup, false);
    }
    
    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
    }
    
    @Override // com.peltara.dwell.screens.base.common.dialogs.modal.container.KeyBackClickListener
    public boolean onKeyBackClicked() {
        // Returns false while navigation is unconfigured, which makes the back callback dismiss
        // the dialog.
        ModallNavigation modallNavigation = this.navigation;
        if (modallNavigation != null) {
            return modallNavigation.onBackPressed();
        }
        return false;
    }
    
    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        Dialog dialog;
        OnBackInvokedDispatcher onBackInvokedDispatcher;
        // Removes the callback registered in onResume, so a paused dialog no longer intercepts
        // back gestures.
        if (Build.VERSION.SDK_INT >= 34 && (dialog = getDialog()) != null && (onBackInvokedDispatcher = dialog.getOnBackInvokedDispatcher()) != null) {
            OnBackInvokedCallback onBackInvokedCallback = this.backCallback;
            if (onBackInvokedCallback != null) {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            }
        }
        super.onPause();
    }
    
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        Dialog dialog;
        OnBackInvokedDispatcher onBackInvokedDispatcher;
        if (Build.VERSION.SDK_INT >= 34 && (dialog = getDialog()) != null && (onBackInvokedDispatcher = dialog.getOnBackInvokedDispatcher()) != null) {
            // Back goes through the inner navigation first, then closes the dialog
            this.backCallback = () -> {
                if (!onKeyBackClicked()) {
                    dismiss();
                }
            };
            // A new lambda is made on every resume, and the field keeps the latest one so onPause
            // unregisters exactly that instance.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.backCallback);
        }
        super.onResume();
    }
    
    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle bundle) {
        // Navigation state goes into the same bundle that configureNavigation reads when the
        // dialog is recreated.
        super.onSaveInstanceState(bundle);
        NavigationHelper navigationHelper = this.navigation;
        if (navigationHelper != null) {
            navigationHelper.onSaveInstanceState(bundle);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // The theme is read again on every start, so the bar colors follow the current theme.
        updateStatusBarColor();
        View view = getView();
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // It is set in onStart because the layout params belong to the parent only after the
            // view is attached.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The saved bundle is passed through so a recreated dialog restores its navigation stack.
        configureNavigation(bundle);
    }
    
    @Override
    public abstract ObservableFragment rootFragment();
    
    public abstract String rootFragmentTag();
    
    public final void setNavigation(ModallNavigation modallNavigation) {
        // Replaces the instance built in onViewCreated.
        this.navigation = modallNavigation;
    }
    
    public final void show(FragmentManager fragmentManager) {
        // The navigation tag doubles as the fragment tag.
        safeShow(fragmentManager, navigationTag());
    }

    /**
     * Subclasses return true to get DialogModifier attached in onCreateDialog.
     */
    public boolean skipCollapsed() {
        return false;
    }
}
