/*
 * Gives typed access to the random item cell: two buttons and two separator views. inflate builds
 * the tree and defers to bind, which seeks each child in order. bind throws a NullPointerException
 * with the first missing ID's resource name, so a returned binding holds all four children.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutRandomItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbRandomItem;

  @NonNull
  public final MaterialButton mbState;

  /**
   * Both separators are plain View fields, so any view type with the ID passes.
   */
  @NonNull
  public final View rSeparator1;

  @NonNull
  public final View rSeparator2;

  private LayoutRandomItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbRandomItem, @NonNull MaterialButton mbState,
      @NonNull View rSeparator1, @NonNull View rSeparator2) {
    this.rootView = rootView;
    this.mbRandomItem = mbRandomItem;
    this.mbState = mbState;
    this.rSeparator1 = rSeparator1;
    this.rSeparator2 = rSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRandomItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRandomItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds layout parameters for parent but returns
    // the ConstraintLayout root that bind needs. A null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.layout_random_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRandomItemCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that after a break it names the view not found. With
    // both buttons found and rSeparator1 missing, the message names rSeparator1 and rSeparator2 is
    // never sought.
    missingId: {
      id = R.id.mbRandomItem;
      MaterialButton mbRandomItem = ViewBindings.findChildViewById(rootView, id);
      if (mbRandomItem == null) {
        break missingId;
      }

      id = R.id.mbState;
      MaterialButton mbState = ViewBindings.findChildViewById(rootView, id);
      if (mbState == null) {
        break missingId;
      }

      id = R.id.rSeparator1;
      View rSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (rSeparator1 == null) {
        break missingId;
      }

      id = R.id.rSeparator2;
      View rSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (rSeparator2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new LayoutRandomItemCellBinding((ConstraintLayout) rootView, mbRandomItem, mbState,
          rSeparator1, rSeparator2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
