/*
 * Turns the partial_right_checkmark_view layout into a holder for its RelativeLayout root, a
 * checkmark ImageView, title and info labels, a MaterialCardView tag with its TextView, and a top
 * separator View. Both inflate overloads route through bind, which checks six children by id and
 * throws on the first missing one. The root is exposed twice, through getRoot() and the public
 * root field, and both refer to the same object.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.card.MaterialCardView;

public final class PartialRightCheckmarkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmarkIcon;

  @NonNull
  public final TextView infoLabel;

  /**
   * Not looked up by id: bind fills it by casting rootView itself. The layout therefore needs no
   * child with an id named root for this binding, and writes through root affect the same view
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialCardView tagCard;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tvTag;

  private PartialRightCheckmarkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkmarkIcon, @NonNull TextView infoLabel, @NonNull RelativeLayout root,
      @NonNull MaterialCardView tagCard, @NonNull TextView titleLabel,
      @NonNull View topSeparator, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.checkmarkIcon = checkmarkIcon;
    this.infoLabel = infoLabel;
    this.root = root;
    this.tagCard = tagCard;
    this.titleLabel = titleLabel;
    this.topSeparator = topSeparator;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialRightCheckmarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialRightCheckmarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params. attachToParent true then adds the
    // view by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.partial_right_checkmark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialRightCheckmarkViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkmark_icon;
      ImageView checkmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkIcon == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // This cast runs after the checkmark_icon and info_label checks but before the rest. A root
      // that is not a RelativeLayout therefore throws ClassCastException here, ahead of any report
      // about a missing tagCard, title_label, topSeparator or tvTag.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tagCard;
      // The MaterialCardView type comes from the assignment, so a plain CardView or other view
      // under this id fails with ClassCastException rather than a missing-view error.
      MaterialCardView tagCard = ViewBindings.findChildViewById(rootView, id);
      if (tagCard == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new PartialRightCheckmarkViewBinding((RelativeLayout) rootView, checkmarkIcon,
          infoLabel, root, tagCard, titleLabel, topSeparator, tvTag);
    }
    // Example: if tagCard is found but title_label is not, id holds R.id.title_label and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
