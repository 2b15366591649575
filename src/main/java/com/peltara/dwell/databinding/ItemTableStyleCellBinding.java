/*
 * Binds the table style cell: a RelativeLayout root holding an action button, a lock icon,
 * artwork, three text labels, a separator and two inner containers. inflate builds the tree from
 * R.layout.item_table_style_cell and passes it to bind. bind checks nine child ids in alphabetical
 * field order and throws NullPointerException for the first one absent. The root field is the root
 * itself, so rootView and root refer to one object.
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

public final class ItemTableStyleCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * Found by an id lookup like the other children, unlike root, which comes from casting the root
   * view.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageButton lockIcon;

  /**
   * Same object as rootView. bind sets it by casting, so it never triggers a missing-view error.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subSubTitleLabel;

  @NonNull
  public final TextView subTitleLabel;

  private ItemTableStyleCellBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull ImageView artwork,
      @NonNull LinearLayout buttonsContainer, @NonNull RelativeLayout content,
      @NonNull TextView infoLabel, @NonNull ImageButton lockIcon, @NonNull RelativeLayout root,
      @NonNull View separator, @NonNull TextView subSubTitleLabel, @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.artwork = artwork;
    this.buttonsContainer = buttonsContainer;
    this.content = content;
    this.infoLabel = infoLabel;
    this.lockIcon = lockIcon;
    this.root = root;
    this.separator = separator;
    this.subSubTitleLabel = subSubTitleLabel;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableStyleCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given, so the root is not attached and takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableStyleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. The addView below attaches only on request, and throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_table_style_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableStyleCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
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

      // No id is assigned here, so id still names lockIcon until the separator step overwrites it.
      // A failure is therefore never attributed to root.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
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

      return new ItemTableStyleCellBinding((RelativeLayout) rootView, actionBtn, artwork,
          buttonsContainer, content, infoLabel, lockIcon, root, separator, subSubTitleLabel,
          subTitleLabel);
    }
    // For example, with content and subTitleLabel both absent, the break fires at content. The
    // message names content, and the later label is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
