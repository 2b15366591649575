package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of item_action_cell; every field is resolved once in bind and never reassigned.
 */
public final class ItemActionCellBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView actionSubSubTitleLabel;

  @NonNull
  public final TextView actionSubTitleLabel;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final View separator;

  private ItemActionCellBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView actionLabel, @NonNull TextView actionSubSubTitleLabel,
      @NonNull TextView actionSubTitleLabel, @NonNull MaterialCardView cardRoot,
      @NonNull ImageView icon, @NonNull LinearLayout llInfo, @NonNull View separator) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.actionSubSubTitleLabel = actionSubSubTitleLabel;
    this.actionSubTitleLabel = actionSubTitleLabel;
    this.cardRoot = cardRoot;
    this.icon = icon;
    this.llInfo = llInfo;
    this.separator = separator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout params from the XML root are not applied, since there is nothing
    // to generate them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching here and again below would add the view twice.
    View root = inflater.inflate(R.layout.item_action_cell, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.actionLabel;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.actionSubSubTitleLabel;
      TextView actionSubSubTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionSubSubTitleLabel == null) {
        break missingId;
      }

      id = R.id.actionSubTitleLabel;
      TextView actionSubTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionSubTitleLabel == null) {
        break missingId;
      }

      // The card root is the layout root itself, so it needs no lookup and cannot be missing; a
      // non-card root fails this cast with ClassCastException.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemActionCellBinding((MaterialCardView) rootView, actionLabel,
          actionSubSubTitleLabel, actionSubTitleLabel, cardRoot, icon, llInfo, separator);
    }
    // Only the first missing id is reported even if several children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
