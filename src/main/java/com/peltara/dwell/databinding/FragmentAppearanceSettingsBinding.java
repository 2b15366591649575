/*
 * Holds direct references to every view of the appearance settings layout: three theme rows (dark,
 * light, system), each made of a container, icon, button, label and separator, plus the navigation
 * header. Callers get an instance from inflate, which inflates
 * R.layout.fragment_appearance_settings and hands its root to bind, or they call bind themselves
 * on a view that is already inflated. bind looks up each view id beneath the root in a fixed order
 * and stops at the first id it cannot find, so a binding that is returned has every field filled.
 * The root must be a LinearLayout, because bind casts it to one.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.google.android.material.button.MaterialButton;

public final class FragmentAppearanceSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as llRoot, because bind passes the one root view
   * into both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDarkTheme;

  @NonNull
  public final ConstraintLayout clLightTheme;

  @NonNull
  public final ConstraintLayout clSystemTheme;

  @NonNull
  public final ImageView ivDarkTheme;

  @NonNull
  public final ImageView ivLightTheme;

  @NonNull
  public final ImageView ivSystemTheme;

  /**
   * Not found by id: bind sets it by casting the root view itself, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MaterialButton mbDarkTheme;

  @NonNull
  public final MaterialButton mbLightTheme;

  @NonNull
  public final MaterialButton mbSystemTheme;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final TextView tvDarkTheme;

  @NonNull
  public final TextView tvLightTheme;

  @NonNull
  public final TextView tvSystemTheme;

  @NonNull
  public final View vDarkThemeSep;

  @NonNull
  public final View vLightThemeSep;

  @NonNull
  public final View vSystemSep;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the constructor
   * stores the references without checking them again.
   */
  private FragmentAppearanceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDarkTheme, @NonNull ConstraintLayout clLightTheme,
      @NonNull ConstraintLayout clSystemTheme, @NonNull ImageView ivDarkTheme,
      @NonNull ImageView ivLightTheme, @NonNull ImageView ivSystemTheme,
      @NonNull LinearLayout llRoot, @NonNull MaterialButton mbDarkTheme,
      @NonNull MaterialButton mbLightTheme, @NonNull MaterialButton mbSystemTheme,
      @NonNull NavigationHeader navigationHeader, @NonNull TextView tvDarkTheme,
      @NonNull TextView tvLightTheme, @NonNull TextView tvSystemTheme,
      @NonNull View vDarkThemeSep, @NonNull View vLightThemeSep, @NonNull View vSystemSep) {
    this.rootView = rootView;
    this.clDarkTheme = clDarkTheme;
    this.clLightTheme = clLightTheme;
    this.clSystemTheme = clSystemTheme;
    this.ivDarkTheme = ivDarkTheme;
    this.ivLightTheme = ivLightTheme;
    this.ivSystemTheme = ivSystemTheme;
    this.llRoot = llRoot;
    this.mbDarkTheme = mbDarkTheme;
    this.mbLightTheme = mbLightTheme;
    this.mbSystemTheme = mbSystemTheme;
    this.navigationHeader = navigationHeader;
    this.tvDarkTheme = tvDarkTheme;
    this.tvLightTheme = tvLightTheme;
    this.tvSystemTheme = tvSystemTheme;
    this.vDarkThemeSep = vDarkThemeSep;
    this.vLightThemeSep = vLightThemeSep;
    this.vSystemSep = vSystemSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppearanceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to resolve the root's layout_* attributes
    // against, so the root gets no layout params from the XML until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppearanceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and parent only supplies layout params; attaching happens through addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_appearance_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after any attaching, so a missing view throws even though the root may already
    // be in the parent.
    return bind(root);
  }

  /**
   * id is declared outside the labeled block so that, after a break, it still holds the id whose
   * lookup just failed; the order of the lookups therefore decides which id is reported when
   * several are missing.
   */
  @NonNull
  public static FragmentAppearanceSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each break skips the return at the end of this block and falls through to the error path
    // below it.
    missingId: {
      id = R.id.clDarkTheme;
      ConstraintLayout clDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (clDarkTheme == null) {
        break missingId;
      }

      id = R.id.clLightTheme;
      ConstraintLayout clLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (clLightTheme == null) {
        break missingId;
      }

      id = R.id.clSystemTheme;
      ConstraintLayout clSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (clSystemTheme == null) {
        break missingId;
      }

      id = R.id.ivDarkTheme;
      ImageView ivDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkTheme == null) {
        break missingId;
      }

      id = R.id.ivLightTheme;
      ImageView ivLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTheme == null) {
        break missingId;
      }

      id = R.id.ivSystemTheme;
      ImageView ivSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemTheme == null) {
        break missingId;
      }

      // The root is the LinearLayout itself, so no lookup is needed; a root of any other type
      // makes this cast throw ClassCastException before the remaining ids are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.mbDarkTheme;
      MaterialButton mbDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (mbDarkTheme == null) {
        break missingId;
      }

      id = R.id.mbLightTheme;
      MaterialButton mbLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (mbLightTheme == null) {
        break missingId;
      }

      id = R.id.mbSystemTheme;
      MaterialButton mbSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (mbSystemTheme == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.tvDarkTheme;
      TextView tvDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkTheme == null) {
        break missingId;
      }

      id = R.id.tvLightTheme;
      TextView tvLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTheme == null) {
        break missingId;
      }

      id = R.id.tvSystemTheme;
      TextView tvSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTheme == null) {
        break missingId;
      }

      id = R.id.vDarkThemeSep;
      View vDarkThemeSep = ViewBindings.findChildViewById(rootView, id);
      if (vDarkThemeSep == null) {
        break missingId;
      }

      id = R.id.vLightThemeSep;
      View vLightThemeSep = ViewBindings.findChildViewById(rootView, id);
      if (vLightThemeSep == null) {
        break missingId;
      }

      id = R.id.vSystemSep;
      View vSystemSep = ViewBindings.findChildViewById(rootView, id);
      if (vSystemSep == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded.
      return new FragmentAppearanceSettingsBinding((LinearLayout) rootView, clDarkTheme,
          clLightTheme, clSystemTheme, ivDarkTheme, ivLightTheme, ivSystemTheme, llRoot,
          mbDarkTheme, mbLightTheme, mbSystemTheme, navigationHeader, tvDarkTheme, tvLightTheme,
          tvSystemTheme, vDarkThemeSep, vLightThemeSep, vSystemSep);
    }
    // Turns the failed id into its full resource name. For example, if every view up to
    // mbLightTheme is found but that one is absent, id holds R.id.mbLightTheme and the message
    // ends in id/mbLightTheme.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that is missing a view fails at bind time and callers do
    // not have to declare anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
