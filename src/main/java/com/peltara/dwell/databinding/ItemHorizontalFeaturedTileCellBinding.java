/*
 * Keeps direct references to the views of the item_horizontal_featured_tile_cell layout so callers
 * avoid repeated lookups. inflate builds the layout and hands it to bind. bind finds artwork,
 * duration_label, infoLabel, lockIcon and subTitleLabel under the root and stores them with the
 * RelativeLayout root. bind either returns a binding holding all five views or throws, so no field
 * of a returned binding is null.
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

public final class ItemHorizontalFeaturedTileCellBinding implements ViewBinding {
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

  @NonNull
  public final TextView subTitleLabel;

  private ItemHorizontalFeaturedTileCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artwork, @NonNull TextView durationLabel, @NonNull TextView infoLabel,
      @NonNull ImageButton lockIcon, @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.durationLabel = durationLabel;
    this.infoLabel = infoLabel;
    this.lockIcon = lockIcon;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalFeaturedTileCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalFeaturedTileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply parent's layout params while
    // still returning the new view itself. The addView below then attaches it, and that step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_featured_tile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalFeaturedTileCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so an early exit leaves id on the first view not
    // found, in the order below. For example, if artwork exists but duration_label does not, id
    // stays R.id.duration_label and the message names that resource.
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

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new ItemHorizontalFeaturedTileCellBinding((RelativeLayout) rootView, artwork,
          durationLabel, infoLabel, lockIcon, subTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
