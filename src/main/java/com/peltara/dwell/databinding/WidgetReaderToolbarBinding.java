/*
 * Wraps the widget_reader_toolbar layout. It holds a ConstraintLayout root, a nested translation
 * ConstraintLayout, a centre guideline, three MaterialButtons, two TextViews and a top separator
 * view. inflate builds the tree from the resource, bind resolves every child by id in a fixed
 * order, and the private constructor stores them in public final fields. The root appears both as
 * getRoot's result and as clRoot. If any child is missing, bind throws instead of returning a
 * partial binding.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class WidgetReaderToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTranslation;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final MaterialButton mbAdvancedSettings;

  @NonNull
  public final MaterialButton mbFontSettings;

  @NonNull
  public final MaterialButton mbLibrary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final View vTopSep;

  private WidgetReaderToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTranslation,
      @NonNull Guideline glCenter, @NonNull MaterialButton mbAdvancedSettings,
      @NonNull MaterialButton mbFontSettings, @NonNull MaterialButton mbLibrary,
      @NonNull TextView tvTitle, @NonNull TextView tvTranslation, @NonNull View vTopSep) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTranslation = clTranslation;
    this.glCenter = glCenter;
    this.mbAdvancedSettings = mbAdvancedSettings;
    this.mbFontSettings = mbFontSettings;
    this.mbLibrary = mbLibrary;
    this.tvTitle = tvTitle;
    this.tvTranslation = tvTranslation;
    this.vTopSep = vTopSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here only provides layout params; the view is attached by hand afterwards.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_reader_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReaderToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root cannot be found by findChildViewById, which looks only below rootView, so it is
      // cast first. A root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // This is a second ConstraintLayout inside the root, separate from clRoot, so its absence is
      // reported like any other child.
      id = R.id.clTranslation;
      ConstraintLayout clTranslation = ViewBindings.findChildViewById(rootView, id);
      if (clTranslation == null) {
        break missingId;
      }

      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.mbAdvancedSettings;
      MaterialButton mbAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (mbAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.mbFontSettings;
      MaterialButton mbFontSettings = ViewBindings.findChildViewById(rootView, id);
      if (mbFontSettings == null) {
        break missingId;
      }

      id = R.id.mbLibrary;
      MaterialButton mbLibrary = ViewBindings.findChildViewById(rootView, id);
      if (mbLibrary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTranslation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      id = R.id.vTopSep;
      View vTopSep = ViewBindings.findChildViewById(rootView, id);
      if (vTopSep == null) {
        break missingId;
      }

      // rootView is cast again here for the root field. It is the same object already held as
      // clRoot, so both fields point to one view.
      return new WidgetReaderToolbarBinding((ConstraintLayout) rootView, clRoot, clTranslation,
          glCenter, mbAdvancedSettings, mbFontSettings, mbLibrary, tvTitle, tvTranslation, vTopSep);
    }
    // Since id is reassigned before every lookup, it names the last view searched. For example,
    // with tvTitle found and tvTranslation missing, the message names R.id.tvTranslation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
