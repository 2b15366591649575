/*
 * Holds the views of the translation item cell. inflate builds the tree from
 * R.layout.layout_translation_item_cell. bind checks that mbCheckMark, tvAbbr and tvName exist
 * under the root, then stores them together with the root itself. A failed lookup stops bind with
 * an exception naming the missing id, so a half-filled binding is never returned.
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
import com.google.android.material.button.MaterialButton;

public final class LayoutTranslationItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbCheckMark;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAbbr;

  @NonNull
  public final TextView tvName;

  private LayoutTranslationItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbCheckMark, @NonNull ConstraintLayout root, @NonNull TextView tvAbbr,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.mbCheckMark = mbCheckMark;
    // root and rootView refer to the same ConstraintLayout object, both set from one cast of the
    // view passed to bind.
    this.root = root;
    this.tvAbbr = tvAbbr;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTranslationItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTranslationItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. attachToParent decides separately
    // whether the view is added to it.
    View root = inflater.inflate(R.layout.layout_translation_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTranslationItemCellBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a view is missing the break leaves id
    // holding that view's id. With mbCheckMark and tvAbbr both absent, only mbCheckMark is
    // reported, since it is checked first.
    missingId: {
      id = R.id.mbCheckMark;
      MaterialButton mbCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (mbCheckMark == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new LayoutTranslationItemCellBinding((ConstraintLayout) rootView, mbCheckMark, root,
          tvAbbr, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
