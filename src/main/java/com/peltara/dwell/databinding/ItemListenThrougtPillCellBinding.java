/*
 * Binds the views of the item_listen_througt_pill_cell layout to typed fields, so callers reach
 * each child without repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and throws on the first
 * one that is absent; otherwise it hands every reference to the private constructor. The object
 * holds nothing beyond these references, and getRoot returns the same ConstraintLayout that clRoot
 * holds.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemListenThrougtPillCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final ImageView blurBackground;

  @NonNull
  public final ConstraintLayout clArtwork;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageButton lockIcon;

  @NonNull
  public final LinearLayout playBtn;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView resumeLabel;

  @NonNull
  public final TextView subTitleLabel;

  /**
   * Reached only from bind, after every lookup has returned non-null, so the fields need no
   * further checks.
   */
  private ItemListenThrougtPillCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artwork, @NonNull ImageView blurBackground,
      @NonNull ConstraintLayout clArtwork, @NonNull ConstraintLayout clRoot,
      @NonNull TextView descriptionLabel, @NonNull TextView durationLabel,
      @NonNull TextView infoLabel, @NonNull ImageButton lockIcon, @NonNull LinearLayout playBtn,
      @NonNull ImageView playIcon, @NonNull TextView resumeLabel, @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.blurBackground = blurBackground;
    this.clArtwork = clArtwork;
    this.clRoot = clRoot;
    this.descriptionLabel = descriptionLabel;
    this.durationLabel = durationLabel;
    this.infoLabel = infoLabel;
    this.lockIcon = lockIcon;
    this.playBtn = playBtn;
    this.playIcon = playIcon;
    this.resumeLabel = resumeLabel;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached cell, the same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static ItemListenThrougtPillCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenThrougtPillCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params for it. With false,
    // the call returns the cell's root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.item_listen_througt_pill_cell, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout, including one inflated earlier. The root
   * must be a ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ItemListenThrougtPillCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // The first absent view ends the block. If both lockIcon and playBtn were missing, the error
    // would name only lockIcon, because lockIcon is checked first.
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.blurBackground;
      ImageView blurBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.clArtwork;
      ConstraintLayout clArtwork = ViewBindings.findChildViewById(rootView, id);
      if (clArtwork == null) {
        break missingId;
      }

      // The root is taken by cast, not found among the children, since findChildViewById searches
      // below the root.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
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

      id = R.id.playBtn;
      LinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.resumeLabel;
      TextView resumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (resumeLabel == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      return new ItemListenThrougtPillCellBinding((ConstraintLayout) rootView, artwork,
          blurBackground, clArtwork, clRoot, descriptionLabel, durationLabel, infoLabel, lockIcon,
          playBtn, playIcon, resumeLabel, subTitleLabel);
    }
    // This line is reached only through a break, so id still holds the missing view's id.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
