/*
 * Wraps the widget_line_height_switcher layout. inflate builds the view tree from the resource,
 * bind looks up seven named children under the root, and the private constructor keeps them in
 * public final fields. Three LineHeightWidget views sit with two guidelines and two separator
 * views, and the FrameLayout root is reached only through getRoot. bind either returns a binding
 * with every field filled or throws, so callers never see a null field.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.LineHeightWidget;

public final class WidgetLineHeightSwitcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline firstGuideLine;

  @NonNull
  public final LineHeightWidget largeLineHeight;

  @NonNull
  public final LineHeightWidget mediumLineHeight;

  @NonNull
  public final Guideline secondGuideLine;

  @NonNull
  public final LineHeightWidget smallLineHeight;

  @NonNull
  public final View vFirstSep;

  @NonNull
  public final View vSecondSep;

  private WidgetLineHeightSwitcherBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline firstGuideLine, @NonNull LineHeightWidget largeLineHeight,
      @NonNull LineHeightWidget mediumLineHeight, @NonNull Guideline secondGuideLine,
      @NonNull LineHeightWidget smallLineHeight, @NonNull View vFirstSep,
      @NonNull View vSecondSep) {
    this.rootView = rootView;
    this.firstGuideLine = firstGuideLine;
    this.largeLineHeight = largeLineHeight;
    this.mediumLineHeight = mediumLineHeight;
    this.secondGuideLine = secondGuideLine;
    this.smallLineHeight = smallLineHeight;
    this.vFirstSep = vFirstSep;
    this.vSecondSep = vSecondSep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLineHeightSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLineHeightSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added by hand when attachToParent is
    // true, which needs a non-null parent, and bind gets the inflated root either way.
    View root = inflater.inflate(R.layout.widget_line_height_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLineHeightSwitcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break carries the id that failed. Lookups run in
      // this fixed order, so when several views are missing, only the first one in the order is
      // reported.
      id = R.id.firstGuideLine;
      Guideline firstGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideLine == null) {
        break missingId;
      }

      id = R.id.largeLineHeight;
      LineHeightWidget largeLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (largeLineHeight == null) {
        break missingId;
      }

      id = R.id.mediumLineHeight;
      LineHeightWidget mediumLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (mediumLineHeight == null) {
        break missingId;
      }

      id = R.id.secondGuideLine;
      Guideline secondGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideLine == null) {
        break missingId;
      }

      id = R.id.smallLineHeight;
      LineHeightWidget smallLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (smallLineHeight == null) {
        break missingId;
      }

      id = R.id.vFirstSep;
      View vFirstSep = ViewBindings.findChildViewById(rootView, id);
      if (vFirstSep == null) {
        break missingId;
      }

      id = R.id.vSecondSep;
      View vSecondSep = ViewBindings.findChildViewById(rootView, id);
      if (vSecondSep == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven children were found. A root of another type
      // therefore fails with ClassCastException rather than the missing-view message.
      return new WidgetLineHeightSwitcherBinding((FrameLayout) rootView, firstGuideLine,
          largeLineHeight, mediumLineHeight, secondGuideLine, smallLineHeight, vFirstSep,
          vSecondSep);
    }
    // For example, if the first four lookups succeed and smallLineHeight is absent, id equals
    // R.id.smallLineHeight here. The message then gives that id's full resource name, not the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
