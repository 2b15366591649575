/*
 * Binds a table-style cell layout: artwork, three text labels, lock and action buttons, a buttons
 * container, a content area and a separator, plus the RelativeLayout root. inflate builds the
 * cell, and bind resolves each child by id in a fixed order. It returns a binding only when all
 * nine children are present and otherwise throws with the name of the first one missing.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ContainerItemTableStyleCellBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final MaterialButton actionBtn;

  public final ImageView artwork;

  public final LinearLayout buttonsContainer;

  public final RelativeLayout content;

  public final TextView infoLabel;

  public final ImageButton lockIcon;

  public final RelativeLayout rlRoot;

  public final View separator;

  public final TextView subSubTitleLabel;

  public final TextView subTitleLabel;

  private ContainerItemTableStyleCellBinding(RelativeLayout rootView,
      MaterialButton actionBtn, ImageView artwork,
      LinearLayout buttonsContainer, RelativeLayout content,
      TextView infoLabel, ImageButton lockIcon, RelativeLayout rlRoot,
      View separator, TextView subSubTitleLabel, TextView subTitleLabel) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.artwork = artwork;
    this.buttonsContainer = buttonsContainer;
    this.content = content;
    this.infoLabel = infoLabel;
    this.lockIcon = lockIcon;
    this.rlRoot = rlRoot;
    this.separator = separator;
    this.subSubTitleLabel = subSubTitleLabel;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ContainerItemTableStyleCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContainerItemTableStyleCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.container_item_table_style_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContainerItemTableStyleCellBinding bind(View rootView) {
    // id is set before every search and is only read after a break, so it always holds the id of
    // the lookup that came back null.
    int id;
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // rlRoot is the root cast to RelativeLayout rather than a searched child. It never changes
      // id, so it cannot be the view named in the error, and a root of another type fails here
      // with ClassCastException only after the first six lookups succeed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.separator;
      // separator is bound as a plain View, so any view type with this id satisfies the lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      return new ContainerItemTableStyleCellBinding((RelativeLayout) rootView, actionBtn, artwork,
          buttonsContainer, content, infoLabel, lockIcon, rlRoot, separator, subSubTitleLabel,
          subTitleLabel);
    }
    // Reached only through a break. For example, a layout with everything but subSubTitleLabel
    // gets past separator and then reports the subSubTitleLabel resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
