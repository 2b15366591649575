/*
 * Holds direct references to the views of an inflated item_play_list_track_cell layout: a
 * MaterialButton, a content panel, two labels, a star icon and a separator. The inflate overloads
 * create the view tree, and bind then checks that each required child exists with the expected
 * type before the private constructor stores the references. The top-level RelativeLayout doubles
 * as the public root field.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemPlayListTrackCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subTitleLabel;

  private ItemPlayListTrackCellBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull LinearLayout contentPanel,
      @NonNull TextView infoLabel, @NonNull ImageView ivStar, @NonNull RelativeLayout root,
      @NonNull View separator, @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.contentPanel = contentPanel;
    this.infoLabel = infoLabel;
    this.ivStar = ivStar;
    this.root = root;
    this.separator = separator;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller must attach the returned
   * getRoot() itself.
   */
  @NonNull
  public static ItemPlayListTrackCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListTrackCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted here for layout params because attachment is deferred to the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.item_play_list_track_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListTrackCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionBtn;
      // findChildViewById is generic, so if actionBtn were bound to a non-MaterialButton widget,
      // the assignment would throw ClassCastException instead of breaking with a missing-view
      // message.
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root field is the bound view itself and not a
      // child with its own id.
      RelativeLayout root = (RelativeLayout) rootView;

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

      // Each child is confirmed non-null before this point, which backs the NonNull annotations on
      // the fields.
      return new ItemPlayListTrackCellBinding((RelativeLayout) rootView, actionBtn, contentPanel,
          infoLabel, ivStar, root, separator, subTitleLabel);
    }
    // Only the first absent id is reported; if both contentPanel and separator are missing,
    // contentPanel is named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
