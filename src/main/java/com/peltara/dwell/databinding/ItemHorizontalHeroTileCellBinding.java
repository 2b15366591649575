/*
 * Wraps the item_horizontal_hero_tile_cell layout, whose root is a ConstraintLayout holding
 * artwork, duration_label and lockIcon. inflate creates the view tree and delegates to bind. bind
 * looks up each child by id and either returns a binding with all three present or throws an
 * exception that names the first one missing.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemHorizontalHeroTileCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final ImageButton lockIcon;

  private ItemHorizontalHeroTileCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artwork, @NonNull TextView durationLabel, @NonNull ImageButton lockIcon) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.durationLabel = durationLabel;
    this.lockIcon = lockIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalHeroTileCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalHeroTileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attachment keeps root pointing at the new view; attaching is
    // done explicitly, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_horizontal_hero_tile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalHeroTileCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so breaking out leaves it on the missing view. If
    // lockIcon alone is absent, the exception names R.id.lockIcon.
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

      id = R.id.lockIcon;
      ImageButton lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      return new ItemHorizontalHeroTileCellBinding((ConstraintLayout) rootView, artwork,
          durationLabel, lockIcon);
    }
    // getResourceName turns the stored int id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
