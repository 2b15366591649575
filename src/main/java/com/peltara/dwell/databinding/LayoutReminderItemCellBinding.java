/*
 * Wraps the reminder item cell. Its ConstraintLayout root holds an artwork card, title and
 * subtitle texts, a separator, and two button rows with add, details and options buttons. inflate
 * builds the views and bind resolves every child id in a fixed order, failing at the first one
 * absent, so a constructed binding has all twelve public views non-null. clRoot is the root
 * itself, so clRoot and getRoot() return the same view.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutReminderItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView. bind takes it from the root by cast rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final ImageView ivArtwork;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llRevealActions;

  @NonNull
  public final MaterialButton mbAddAction;

  @NonNull
  public final MaterialButton mbDetailsAction;

  @NonNull
  public final MaterialButton mbOptions;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSep;

  private LayoutReminderItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull MaterialCardView imageCard, @NonNull ImageView ivArtwork,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llRevealActions,
      @NonNull MaterialButton mbAddAction, @NonNull MaterialButton mbDetailsAction,
      @NonNull MaterialButton mbOptions, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vSep) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.imageCard = imageCard;
    this.ivArtwork = ivArtwork;
    this.llActions = llActions;
    this.llRevealActions = llRevealActions;
    this.mbAddAction = mbAddAction;
    this.mbDetailsAction = mbDetailsAction;
    this.mbOptions = mbOptions;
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
  public static LayoutReminderItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReminderItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attachment happens through addView, so
    // the returned binding always wraps this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_reminder_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReminderItemCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the views below rootView, so the root itself
      // could never be found by id and is cast instead. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // Example: if clContent and imageCard are found but ivArtwork is absent, id still holds
      // R.id.ivArtwork when the break runs. The thrown message then ends with that id's resource
      // name, in the form package:id/ivArtwork.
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

      id = R.id.llRevealActions;
      LinearLayout llRevealActions = ViewBindings.findChildViewById(rootView, id);
      if (llRevealActions == null) {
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

      id = R.id.mbOptions;
      MaterialButton mbOptions = ViewBindings.findChildViewById(rootView, id);
      if (mbOptions == null) {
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

      // rootView goes in twice, as the root and as clRoot, so both fields refer to one view.
      return new LayoutReminderItemCellBinding((ConstraintLayout) rootView, clContent, clRoot,
          imageCard, ivArtwork, llActions, llRevealActions, mbAddAction, mbDetailsAction, mbOptions,
          tvSubTitle, tvTitle, vSep);
    }
    // getResourceName turns the last id set before the break into its full package:type/entry
    // name. The message therefore names the first missing view in check order, even if later views
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
