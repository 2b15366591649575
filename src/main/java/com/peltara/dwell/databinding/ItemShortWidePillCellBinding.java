/*
 * Gives typed access to the four children of the short wide pill cell under a ConstraintLayout
 * root: an artwork image and three text labels. inflate builds the tree from
 * R.layout.item_short_wide_pill_cell and passes it to bind. bind requires artwork, infoLabel,
 * subSubTitleLabel and subTitleLabel in that order and throws for the first one absent. The root
 * is cast only at construction, after every lookup has passed.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemShortWidePillCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView subSubTitleLabel;

  @NonNull
  public final TextView subTitleLabel;

  private ItemShortWidePillCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artwork, @NonNull TextView infoLabel, @NonNull TextView subSubTitleLabel,
      @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.infoLabel = infoLabel;
    this.subSubTitleLabel = subSubTitleLabel;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortWidePillCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortWidePillCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below attaches only on request,
    // and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_short_wide_pill_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortWidePillCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.subSubTitleLabel;
      TextView subSubTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subSubTitleLabel == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      return new ItemShortWidePillCellBinding((ConstraintLayout) rootView, artwork, infoLabel,
          subSubTitleLabel, subTitleLabel);
    }
    // Reached only through a break, so id always holds the id whose lookup failed. Its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
