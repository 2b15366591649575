/*
 * Binds the views of the fragment_debug_settings layout, whose root is a CoordinatorLayout, to
 * typed fields. inflate builds that layout and passes its root to bind. bind looks up eight child
 * views by ID, wraps the navHeader view in its own PartialNativeTabNavigationHeaderBinding, and
 * hands everything to the private constructor. The root is held twice, as rootView behind getRoot
 * and as the public clRoot field, and both are set from the same object.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.SwitcherSettingsWidget;
import com.peltara.dwell.screens.settings.cells.SettingsInfoCell;

public final class FragmentDebugSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView. It is taken by casting the root rather than by lookup, because
   * findChildViewById only searches below the root and would not match the root itself.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final SwitcherSettingsWidget forceSocialAuthSettings;

  @NonNull
  public final SettingsInfoCell forseSync;

  /**
   * Nested binding for the header subtree. Callers reach the header's views through this object,
   * not through fields of this class.
   */
  @NonNull
  public final PartialNativeTabNavigationHeaderBinding navHeader;

  @NonNull
  public final SwitcherSettingsWidget revenueCatPaywallsSettings;

  @NonNull
  public final TextView screenSize;

  @NonNull
  public final SettingsInfoCell sendCrashReport;

  @NonNull
  public final SwitcherSettingsWidget showGetStartedSettings;

  @NonNull
  public final SwitcherSettingsWidget showOnBoardingSettings;

  /**
   * Stores references that bind has already null-checked. Four parameters share the
   * SwitcherSettingsWidget type and two share SettingsInfoCell, so swapping same-typed arguments
   * would still compile but would wire the wrong views.
   */
  private FragmentDebugSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clRoot,
      @NonNull SwitcherSettingsWidget forceSocialAuthSettings,
      @NonNull SettingsInfoCell forseSync, @NonNull PartialNativeTabNavigationHeaderBinding navHeader,
      @NonNull SwitcherSettingsWidget revenueCatPaywallsSettings, @NonNull TextView screenSize,
      @NonNull SettingsInfoCell sendCrashReport,
      @NonNull SwitcherSettingsWidget showGetStartedSettings,
      @NonNull SwitcherSettingsWidget showOnBoardingSettings) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.forceSocialAuthSettings = forceSocialAuthSettings;
    this.forseSync = forseSync;
    this.navHeader = navHeader;
    this.revenueCatPaywallsSettings = revenueCatPaywallsSettings;
    this.screenSize = screenSize;
    this.sendCrashReport = sendCrashReport;
    this.showGetStartedSettings = showGetStartedSettings;
    this.showOnBoardingSettings = showOnBoardingSettings;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not added here. Attaching is left to the next
    // step so that bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_debug_settings, parent, false);
    // When this is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before a missing view could be reported.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.forceSocialAuthSettings;
      SwitcherSettingsWidget forceSocialAuthSettings = ViewBindings.findChildViewById(rootView, id);
      if (forceSocialAuthSettings == null) {
        break missingId;
      }

      id = R.id.forseSync;
      SettingsInfoCell forseSync = ViewBindings.findChildViewById(rootView, id);
      if (forseSync == null) {
        break missingId;
      }

      id = R.id.navHeader;
      // Fetched as a plain View because only its subtree matters; the next step wraps it.
      View navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups. Anything it throws leaves this
      // method directly rather than through the missing-ID message below.
      PartialNativeTabNavigationHeaderBinding binding_navHeader = PartialNativeTabNavigationHeaderBinding.bind(navHeader);

      id = R.id.revenueCatPaywallsSettings;
      SwitcherSettingsWidget revenueCatPaywallsSettings = ViewBindings.findChildViewById(rootView, id);
      if (revenueCatPaywallsSettings == null) {
        break missingId;
      }

      id = R.id.screenSize;
      TextView screenSize = ViewBindings.findChildViewById(rootView, id);
      if (screenSize == null) {
        break missingId;
      }

      id = R.id.sendCrashReport;
      SettingsInfoCell sendCrashReport = ViewBindings.findChildViewById(rootView, id);
      if (sendCrashReport == null) {
        break missingId;
      }

      id = R.id.showGetStartedSettings;
      SwitcherSettingsWidget showGetStartedSettings = ViewBindings.findChildViewById(rootView, id);
      if (showGetStartedSettings == null) {
        break missingId;
      }

      id = R.id.showOnBoardingSettings;
      SwitcherSettingsWidget showOnBoardingSettings = ViewBindings.findChildViewById(rootView, id);
      if (showOnBoardingSettings == null) {
        break missingId;
      }

      // This casts rootView again; the earlier cast has already proven the type, so it cannot fail
      // at this point.
      return new FragmentDebugSettingsBinding((CoordinatorLayout) rootView, clRoot,
          forceSocialAuthSettings, forseSync, binding_navHeader, revenueCatPaywallsSettings,
          screenSize, sendCrashReport, showGetStartedSettings, showOnBoardingSettings);
    }
    // Example: if screenSize is absent, id still equals R.id.screenSize, and the message carries
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
