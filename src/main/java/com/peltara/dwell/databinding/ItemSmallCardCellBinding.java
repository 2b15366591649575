/*
 * Binds the small card cell layout: a MaterialCardView root holding an artwork image and a title
 * label. Callers use either inflate, which builds the tree from R.layout.item_small_card_cell, or
 * bind on a tree they already have. bind checks artwork, then tvTitleLabel, and throws naming the
 * first absent id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSmallCardCellBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView artwork;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final TextView tvTitleLabel;

  private ItemSmallCardCellBinding(@NonNull MaterialCardView rootView, @NonNull ImageView artwork,
      @NonNull MaterialCardView contentCard, @NonNull TextView tvTitleLabel) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.contentCard = contentCard;
    this.tvTitleLabel = tvTitleLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallCardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallCardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given. Attaching waits for the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_small_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallCardCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of the wrong type therefore passes the
      // artwork check, then throws ClassCastException before tvTitleLabel is checked.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = R.id.tvTitleLabel;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      return new ItemSmallCardCellBinding((MaterialCardView) rootView, artwork, contentCard,
          tvTitleLabel);
    }
    // id is R.id.artwork or R.id.tvTitleLabel, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
