/*
 * Binds the item_horizontal_square_tile_cell layout: a RelativeLayout root with artwork,
 * duration_label, infoLabel, lockIcon, subSubTitleLabel and subTitleLabel. inflate builds the tree
 * and calls bind. bind resolves every child by id and stores them in final fields. It returns only
 * when all six are found and otherwise throws, naming the missing id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemHorizontalSquareTileCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageButton lockIcon;

  /**
   * This is a separate view from subTitleLabel, with its own id; both must exist in the layout.
   */
  @NonNull
  public final TextView subSubTitleLabel;

  @NonNull
  public final TextView subTitleLabel;

  private ItemHorizontalSquareTileCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artwork, @NonNull TextView durationLabel, @NonNull TextView infoLabel,
      @NonNull ImageButton lockIcon, @NonNull TextView subSubTitleLabel,
      @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.durationLabel = durationLabel;
    this.infoLabel = infoLabel;
    this.lockIcon = lockIcon;
    this.subSubTitleLabel = subSubTitleLabel;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalSquareTileCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalSquareTileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false to the inflater makes it return the new view rather than
    // parent, while parent still supplies layout params. The view is attached afterwards only when
    // requested, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.item_horizontal_square_tile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalSquareTileCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and each one records its id first. When several views are
    // missing, the earliest in this order is reported. For instance, if both subtitle labels are
    // absent, subSubTitleLabel is named because it is searched before subTitleLabel.
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.duration_label;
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

      id = R.id.subSubTitleLabel;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // TextView throws ClassCastException instead of taking the missing-id path.
      TextView subSubTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subSubTitleLabel == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ItemHorizontalSquareTileCellBinding((RelativeLayout) rootView, artwork,
          durationLabel, infoLabel, lockIcon, subSubTitleLabel, subTitleLabel);
    }
    // This is reached only through a break, with id holding the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
