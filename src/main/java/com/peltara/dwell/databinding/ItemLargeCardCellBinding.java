/*
 * Binds the item_large_card_cell layout, whose root is a MaterialCardView holding artwork and
 * tvTitleLabel. inflate builds the view and calls bind. bind looks up both children by id, reuses
 * the root itself as contentCard, and returns the binding or throws an exception naming the
 * missing id.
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

public final class ItemLargeCardCellBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView artwork;

  /**
   * This is the same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final TextView tvTitleLabel;

  private ItemLargeCardCellBinding(@NonNull MaterialCardView rootView, @NonNull ImageView artwork,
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
  public static ItemLargeCardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLargeCardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but no attachment, so root is the new card; it is added to
    // parent below only on request.
    View root = inflater.inflate(R.layout.item_large_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargeCardCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first. If artwork is found but tvTitleLabel is not, id holds
    // R.id.tvTitleLabel when the block is left.
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      // This step searches for nothing and cannot fail, so id keeps its previous value here. The
      // root must be a MaterialCardView, or the cast throws.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = R.id.tvTitleLabel;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      return new ItemLargeCardCellBinding((MaterialCardView) rootView, artwork, contentCard,
          tvTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
