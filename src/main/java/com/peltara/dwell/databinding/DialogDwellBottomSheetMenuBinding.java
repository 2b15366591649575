/*
 * Binds the bottom sheet menu layout to its header frame, content and menu containers, progress
 * bar and a plain View line, under a LinearLayout root. inflate creates the layout, and bind
 * resolves the five children in a fixed order, returning a binding only when all are present.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class DialogDwellBottomSheetMenuBinding implements ViewBinding {
  /**
   * The root has no public field of its own and is reached only through getRoot.
   */
  private final LinearLayout rootView;

  public final FrameLayout flHeaderTop;

  public final LinearLayout llContent;

  public final LinearLayout llMenuContainer;

  public final ProgressBar progressBar;

  public final View vPitchLine;

  private DialogDwellBottomSheetMenuBinding(LinearLayout rootView,
      FrameLayout flHeaderTop, LinearLayout llContent,
      LinearLayout llMenuContainer, ProgressBar progressBar,
      View vPitchLine) {
    this.rootView = rootView;
    this.flHeaderTop = flHeaderTop;
    this.llContent = llContent;
    this.llMenuContainer = llMenuContainer;
    this.progressBar = progressBar;
    this.vPitchLine = vPitchLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogDwellBottomSheetMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDwellBottomSheetMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-derived layout params. addView
    // then does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dwell_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDwellBottomSheetMenuBinding bind(View rootView) {
    int id;
    // id is updated before each search, so a null result breaks out with id naming the view that
    // failed, and later views are not searched.
    missingId: {
      id = R.id.flHeaderTop;
      FrameLayout flHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderTop == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMenuContainer;
      LinearLayout llMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMenuContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vPitchLine;
      View vPitchLine = ViewBindings.findChildViewById(rootView, id);
      if (vPitchLine == null) {
        break missingId;
      }

      return new DialogDwellBottomSheetMenuBinding((LinearLayout) rootView, flHeaderTop, llContent,
          llMenuContainer, progressBar, vPitchLine);
    }
    // For example, a layout holding everything but vPitchLine passes four checks and then reports
    // the vPitchLine resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
