/*
 * Gives typed access to the font item cell: its check-mark button, selected-state card and title
 * text, plus its root under a second name. inflate builds the tree and defers to bind, which finds
 * each child in order. bind throws a NullPointerException naming the first missing ID, so a
 * returned binding has every field set.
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
import com.google.android.material.card.MaterialCardView;

public final class LayoutFontItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbCheckMark;

  /**
   * Same object as rootView; bind casts the root view for it rather than searching.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCardView selectedStateCard;

  @NonNull
  public final TextView tvFontTitle;

  private LayoutFontItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbCheckMark, @NonNull ConstraintLayout root,
      @NonNull MaterialCardView selectedStateCard, @NonNull TextView tvFontTitle) {
    this.rootView = rootView;
    this.mbCheckMark = mbCheckMark;
    this.root = root;
    this.selectedStateCard = selectedStateCard;
    this.tvFontTitle = tvFontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds layout parameters for parent yet hands the
    // layout root to bind. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_font_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontItemCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that after a break it names the view not found. If
    // mbCheckMark is present but selectedStateCard is missing, the message ends with
    // selectedStateCard's resource name.
    missingId: {
      id = R.id.mbCheckMark;
      MaterialButton mbCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (mbCheckMark == null) {
        break missingId;
      }

      // Needs no null check because rootView itself is taken as the root. A root that isn't a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.selectedStateCard;
      MaterialCardView selectedStateCard = ViewBindings.findChildViewById(rootView, id);
      if (selectedStateCard == null) {
        break missingId;
      }

      id = R.id.tvFontTitle;
      TextView tvFontTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFontTitle == null) {
        break missingId;
      }

      return new LayoutFontItemCellBinding((ConstraintLayout) rootView, mbCheckMark, root,
          selectedStateCard, tvFontTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
