/*
 * Wraps the widget_line_height_option layout in a typed holder. inflate builds the view tree, bind
 * checks it and collects the children, and the private constructor stores them in final fields.
 * The root LinearLayout is exposed twice, through getRoot and rlRoot, while the three line views
 * are found below it by id. A missing child makes bind throw, so any binding that is returned has
 * every field set.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class WidgetLineHeightOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vMiddleLine;

  @NonNull
  public final View vTopLine;

  private WidgetLineHeightOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlRoot, @NonNull View vBottomLine, @NonNull View vMiddleLine,
      @NonNull View vTopLine) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.vBottomLine = vBottomLine;
    this.vMiddleLine = vMiddleLine;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLineHeightOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLineHeightOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a parent only supplies layout params and bind receives the
    // layout's own root rather than the parent. Attaching is done by hand below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_line_height_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLineHeightOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById only searches below rootView, so the root is cast rather than looked up.
      // A root that is not a LinearLayout throws ClassCastException before any lookup runs.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vMiddleLine;
      View vMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (vMiddleLine == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      return new WidgetLineHeightOptionBinding((LinearLayout) rootView, rlRoot, vBottomLine,
          vMiddleLine, vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
