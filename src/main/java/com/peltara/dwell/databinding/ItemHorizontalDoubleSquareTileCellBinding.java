/*
 * Wraps the inflated item_horizontal_double_square_tile_cell layout, whose LinearLayout root is
 * also exposed as stack. inflate builds the view and passes it to bind, and bind wraps a view that
 * already exists.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltara.dwell.R;

public final class ItemHorizontalDoubleSquareTileCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the same object as rootView, because bind casts the root once and stores it under
   * both names.
   */
  @NonNull
  public final LinearLayout stack;

  private ItemHorizontalDoubleSquareTileCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stack) {
    this.rootView = rootView;
    this.stack = stack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalDoubleSquareTileCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalDoubleSquareTileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for its layout params but does not attach, so root is the new view
    // and not parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_horizontal_double_square_tile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalDoubleSquareTileCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    LinearLayout stack = (LinearLayout) rootView;

    return new ItemHorizontalDoubleSquareTileCellBinding((LinearLayout) rootView, stack);
  }
}
