/*
 * Gives typed access to the recent history cell: artwork, three text labels, an action button, a
 * lock button, a separator and two containers, with the root also exposed as root. inflate builds
 * the tree and passes its RelativeLayout root to bind, which looks up the nine children in a fixed
 * order. The first one missing ends the lookup with a NullPointerException naming its ID, so a
 * returned binding has no null field.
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

public final class LayoutRecentHistoryCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * Found among the root's descendants, so it is a separate RelativeLayout from root.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageButton lockIcon;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subSubTitleLabel;

  @NonNull
  public final TextView subTitleLabel;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutRecentHistoryCellBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutRecentHistoryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentHistoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout parameters
    // while bind still gets the RelativeLayout root. A true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_recent_history_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentHistoryCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so the value left at a break is the ID that
    // failed. With the first five found and lockIcon missing, the message names lockIcon and the
    // later children aren't sought.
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

      // Sits between lookups but cannot break the block. A root that is not a RelativeLayout
      // throws ClassCastException here, after the first six lookups have passed.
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

      return new LayoutRecentHistoryCellBinding((RelativeLayout) rootView, actionBtn, artwork,
          buttonsContainer, content, infoLabel, lockIcon, root, separator, subSubTitleLabel,
          subTitleLabel);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
