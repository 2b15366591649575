/*
 * Gives typed access to the ten required views of a search result row rooted in a LinearLayout,
 * among them an artwork image, header and info labels, a lock icon and an action button. Either
 * inflate overload inflates detached, attaches on request and passes the view to bind. bind looks
 * up every child by id in a fixed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemSearchCellBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot; it is a different view from the root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageButton lockIcon;

  /**
   * A child RelativeLayout found by the id root inside the row, not the row's outer view; code
   * that wants the whole row should use getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subTitleLabel;

  private ItemSearchCellBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionBtn,
      @NonNull LinearLayout actionsContainer, @NonNull ImageView artwork,
      @NonNull LinearLayout header, @NonNull TextView headerLabel, @NonNull TextView infoLabel,
      @NonNull ImageButton lockIcon, @NonNull RelativeLayout root, @NonNull View separator,
      @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionsContainer = actionsContainer;
    this.artwork = artwork;
    this.header = header;
    this.headerLabel = headerLabel;
    this.infoLabel = infoLabel;
    this.lockIcon = lockIcon;
    this.root = root;
    this.separator = separator;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params without attaching; the addView below attaches, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order from actionBtn to subTitleLabel, and each stores its id first, so
    // a break leaves id on the first missing child.
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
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

      // Here root comes from a lookup rather than a cast of the row, so it can be missing, and its
      // absence also aborts the bind.
      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      // The cast is the first use of the root's type, so a root that is not a LinearLayout throws
      // ClassCastException only after all ten lookups succeed.
      return new ItemSearchCellBinding((LinearLayout) rootView, actionBtn, actionsContainer,
          artwork, header, headerLabel, infoLabel, lockIcon, root, separator, subTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
