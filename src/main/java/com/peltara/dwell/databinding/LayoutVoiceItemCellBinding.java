/*
 * Binds the voice item cell. The inflate methods create the tree from
 * R.layout.layout_voice_item_cell, and bind resolves eight child views by id in field order. The
 * root is also cast to ConstraintLayout and stored as clRoot. The resulting object carries only
 * final references, so it holds no state beyond the views it points to.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutVoiceItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MaterialCardView flagCard;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llTitles;

  @NonNull
  public final MaterialButton mbCheckMark;

  @NonNull
  public final TextView tvAccessory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBottomSep;

  private LayoutVoiceItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull MaterialCardView flagCard,
      @NonNull ImageView ivFlag, @NonNull LinearLayout llTitles,
      @NonNull MaterialButton mbCheckMark, @NonNull TextView tvAccessory,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull View vBottomSep) {
    this.rootView = rootView;
    // clRoot is the same object as rootView, so clRoot and getRoot give one view.
    this.clRoot = clRoot;
    this.flagCard = flagCard;
    this.ivFlag = ivFlag;
    this.llTitles = llTitles;
    this.mbCheckMark = mbCheckMark;
    this.tvAccessory = tvAccessory;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.vBottomSep = vBottomSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, so the inflater builds no
    // layout params from the root's XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root rather than the parent, which
    // bind needs. Adding the view to the parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.layout_voice_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceItemCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-id exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flagCard;
      // findChildViewById searches the root's descendants, so these views may sit at any depth
      // below the root, not only as direct children.
      MaterialCardView flagCard = ViewBindings.findChildViewById(rootView, id);
      if (flagCard == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.llTitles;
      LinearLayout llTitles = ViewBindings.findChildViewById(rootView, id);
      if (llTitles == null) {
        break missingId;
      }

      id = R.id.mbCheckMark;
      MaterialButton mbCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (mbCheckMark == null) {
        break missingId;
      }

      id = R.id.tvAccessory;
      TextView tvAccessory = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vBottomSep;
      View vBottomSep = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSep == null) {
        break missingId;
      }

      return new LayoutVoiceItemCellBinding((ConstraintLayout) rootView, clRoot, flagCard, ivFlag,
          llTitles, mbCheckMark, tvAccessory, tvDescription, tvName, vBottomSep);
    }
    // Resources.getResourceName gives the full name of the id left by the failed step, in
    // package:type/entry form, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
