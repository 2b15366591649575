/*
 * Binds the checkmark row. inflate builds the tree from R.layout.partial_checkmark_view, and bind
 * collects six descendants by id together with the root, typed as RelativeLayout, which also fills
 * the public root field. Lookups run in the order of the fields, and the first one that fails ends
 * bind with an exception naming its id.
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

public final class PartialCheckmarkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmarkIcon;

  @NonNull
  public final TextView infoLabel;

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

  private PartialCheckmarkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkmarkIcon, @NonNull TextView infoLabel, @NonNull RelativeLayout root,
      @NonNull MaterialCardView tagCard, @NonNull TextView titleLabel, @NonNull View topSeparator,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.checkmarkIcon = checkmarkIcon;
    this.infoLabel = infoLabel;
    // root is the same object as the private rootView, so the root field and getRoot return one
    // view.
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
  public static PartialCheckmarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialCheckmarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.partial_checkmark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialCheckmarkViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id already set.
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

      // The root cast sits between lookups, so a wrong root type is reported only if
      // checkmark_icon and info_label were found first.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tagCard;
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
      // topSeparator is typed as plain View, so this lookup checks only that the id exists under
      // the root.
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new PartialCheckmarkViewBinding((RelativeLayout) rootView, checkmarkIcon, infoLabel,
          root, tagCard, titleLabel, topSeparator, tvTag);
    }
    // A missing id ends here as a NullPointerException whose message carries the resource name of
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
