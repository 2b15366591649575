/*
 * Wraps an alternate reminder cell layout with a ConstraintLayout root. The root holds a content
 * card, four FrameLayouts for top and bottom plain and rounded pieces, an artwork card and image,
 * title, subtitle, separator, and an action row with add and details buttons. inflate builds the
 * views and bind checks all thirteen child ids in declaration order, throwing at the first absent
 * one. Unlike the other reminder cell binding, there is no options button, no reveal row and no
 * field for the root besides getRoot().
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutReminderItemCellOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flBottomRounded;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout flTopRounded;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final ImageView ivArtwork;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final MaterialButton mbAddAction;

  @NonNull
  public final MaterialButton mbDetailsAction;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSep;

  private LayoutReminderItemCellOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardContent, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flBottomRounded, @NonNull FrameLayout flTop,
      @NonNull FrameLayout flTopRounded, @NonNull MaterialCardView imageCard,
      @NonNull ImageView ivArtwork, @NonNull LinearLayout llActions,
      @NonNull MaterialButton mbAddAction, @NonNull MaterialButton mbDetailsAction,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vSep) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.flBottom = flBottom;
    this.flBottomRounded = flBottomRounded;
    this.flTop = flTop;
    this.flTopRounded = flTopRounded;
    this.imageCard = imageCard;
    this.ivArtwork = ivArtwork;
    this.llActions = llActions;
    this.mbAddAction = mbAddAction;
    this.mbDetailsAction = mbDetailsAction;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vSep = vSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReminderItemCellOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReminderItemCellOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so bind always receives
    // the inflated root. When it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_reminder_item_cell_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReminderItemCellOldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each check sets id before the lookup, so after a break id names exactly the view that was
      // missing. Every view must be a descendant of rootView, because the search does not test the
      // root itself.
      id = R.id.cardContent;
      MaterialCardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flBottomRounded;
      FrameLayout flBottomRounded = ViewBindings.findChildViewById(rootView, id);
      if (flBottomRounded == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.flTopRounded;
      FrameLayout flTopRounded = ViewBindings.findChildViewById(rootView, id);
      if (flTopRounded == null) {
        break missingId;
      }

      // imageCard is a second MaterialCardView, separate from cardContent, and has its own id.
      // Finding one never satisfies the other.
      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.ivArtwork;
      ImageView ivArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ivArtwork == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.mbAddAction;
      MaterialButton mbAddAction = ViewBindings.findChildViewById(rootView, id);
      if (mbAddAction == null) {
        break missingId;
      }

      id = R.id.mbDetailsAction;
      MaterialButton mbDetailsAction = ViewBindings.findChildViewById(rootView, id);
      if (mbDetailsAction == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen lookups succeed. A wrong root
      // type therefore shows up only when every child is present.
      return new LayoutReminderItemCellOldBinding((ConstraintLayout) rootView, cardContent, flBottom,
          flBottomRounded, flTop, flTopRounded, imageCard, ivArtwork, llActions, mbAddAction,
          mbDetailsAction, tvSubTitle, tvTitle, vSep);
    }
    // Example: if every view up to llActions is found but mbAddAction is absent, id holds
    // R.id.mbAddAction here. The exception text is "Missing required view with ID: " followed by
    // that id's package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
