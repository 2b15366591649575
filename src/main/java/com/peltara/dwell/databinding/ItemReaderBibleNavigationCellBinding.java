/*
 * Binds a navigation cell whose ConstraintLayout root carries two ImageButton arrows and a
 * MaterialButton action. Both inflate overloads end in bind, which casts the root, then looks up
 * the bottom arrow, top arrow and action button in that order. The first lookup that returns null
 * aborts and is reported by resource name in a NullPointerException. llRoot and the private
 * rootView hold the same view.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemReaderBibleNavigationCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final ImageButton mbArrowBottom;

  @NonNull
  public final ImageButton mbArrowTop;

  @NonNull
  public final MaterialButton mbBibleNavigationAction;

  private ItemReaderBibleNavigationCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llRoot, @NonNull ImageButton mbArrowBottom,
      @NonNull ImageButton mbArrowTop, @NonNull MaterialButton mbBibleNavigationAction) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.mbArrowBottom = mbArrowBottom;
    this.mbArrowTop = mbArrowTop;
    this.mbBibleNavigationAction = mbBibleNavigationAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReaderBibleNavigationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderBibleNavigationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell's own root, not the parent; adding to
    // the parent happens afterwards and only when requested.
    View root = inflater.inflate(R.layout.item_reader_bible_navigation_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReaderBibleNavigationCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException rather than
      // the missing-view error.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.mbArrowBottom;
      ImageButton mbArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (mbArrowBottom == null) {
        break missingId;
      }

      id = R.id.mbArrowTop;
      ImageButton mbArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (mbArrowTop == null) {
        break missingId;
      }

      id = R.id.mbBibleNavigationAction;
      MaterialButton mbBibleNavigationAction = ViewBindings.findChildViewById(rootView, id);
      if (mbBibleNavigationAction == null) {
        break missingId;
      }

      return new ItemReaderBibleNavigationCellBinding((ConstraintLayout) rootView, llRoot,
          mbArrowBottom, mbArrowTop, mbBibleNavigationAction);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
