/*
 * Wraps the header cell layout in a typed holder. The inflate methods build the view tree from
 * R.layout.layout_transaltion_header_item_cell and pass it to bind. bind casts the root to
 * ConstraintLayout, looks up the two text views by id and stores them in final fields. Callers
 * then read those fields directly instead of searching the tree each time.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class LayoutTransaltionHeaderItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeaderRoot;

  @NonNull
  public final TextView tvAbbr;

  @NonNull
  public final TextView tvName;

  private LayoutTransaltionHeaderItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeaderRoot, @NonNull TextView tvAbbr, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clHeaderRoot = clHeaderRoot;
    this.tvAbbr = tvAbbr;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransaltionHeaderItemCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransaltionHeaderItemCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when a parent is given, so the parent only
    // supplies layout params. Attaching happens below, and a true attachToParent needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_transaltion_header_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransaltionHeaderItemCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clHeaderRoot is the root itself, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any lookup runs.
      ConstraintLayout clHeaderRoot = (ConstraintLayout) rootView;

      id = R.id.tvAbbr;
      TextView tvAbbr = ViewBindings.findChildViewById(rootView, id);
      if (tvAbbr == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutTransaltionHeaderItemCellBinding((ConstraintLayout) rootView, clHeaderRoot,
          tvAbbr, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
