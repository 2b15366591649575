package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of item_active_listening_plan_cell, all required, with a FrameLayout as the
 * root.
 */
public final class ItemActiveListeningPlanCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageButton lockIcon;

  @NonNull
  public final MaterialButton mbAdditionalOptions;

  @NonNull
  public final MaterialButton mbPlayButton;

  @NonNull
  public final LinearLayout rlActions;

  @NonNull
  public final TextView subTitleLabel;

  @NonNull
  public final TextView tvDuration;

  private ItemActiveListeningPlanCellBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView artwork, @NonNull MaterialCardView cardContent,
      @NonNull TextView infoLabel, @NonNull ImageButton lockIcon,
      @NonNull MaterialButton mbAdditionalOptions, @NonNull MaterialButton mbPlayButton,
      @NonNull LinearLayout rlActions, @NonNull TextView subTitleLabel,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.cardContent = cardContent;
    this.infoLabel = infoLabel;
    this.lockIcon = lockIcon;
    this.mbAdditionalOptions = mbAdditionalOptions;
    this.mbPlayButton = mbPlayButton;
    this.rlActions = rlActions;
    this.subTitleLabel = subTitleLabel;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveListeningPlanCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveListeningPlanCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.item_active_listening_plan_cell, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveListeningPlanCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Children are checked in id order; the first one not found ends the block and names that id
    // in the exception.
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.cardContent;
      // The content card is looked up as a child, unlike cells whose card is the root.
      MaterialCardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageButton lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.mbAdditionalOptions;
      MaterialButton mbAdditionalOptions = ViewBindings.findChildViewById(rootView, id);
      if (mbAdditionalOptions == null) {
        break missingId;
      }

      id = R.id.mbPlayButton;
      MaterialButton mbPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (mbPlayButton == null) {
        break missingId;
      }

      id = R.id.rlActions;
      LinearLayout rlActions = ViewBindings.findChildViewById(rootView, id);
      if (rlActions == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException even when every
      // child was found.
      return new ItemActiveListeningPlanCellBinding((FrameLayout) rootView, artwork, cardContent,
          infoLabel, lockIcon, mbAdditionalOptions, mbPlayButton, rlActions, subTitleLabel,
          tvDuration);
    }
    // getResourceName needs the id to exist in the root's resources, which holds for ids from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
