/*
 * Binds the modal card header: a LinearLayout holding an icon, a title, a subtitle, a close button
 * and a separator view. bind checks the five children in a fixed order and aliases the root itself
 * as llRoot, so getRoot() and llRoot return the same object. Any absent child stops binding with
 * an exception that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class PartialModalCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardSubTitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final MaterialButton closeBtn;

  /**
   * llRoot is not a separate child. bind fills it with the root view, so layout changes made
   * through it apply to the whole header.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final View vCardSeparator;

  private PartialModalCardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardIcon, @NonNull TextView cardSubTitle, @NonNull TextView cardTitle,
      @NonNull MaterialButton closeBtn, @NonNull LinearLayout llRoot,
      @NonNull View vCardSeparator) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
    this.closeBtn = closeBtn;
    this.llRoot = llRoot;
    this.vCardSeparator = vCardSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialModalCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialModalCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_modal_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialModalCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if card_icon and card_sub_title exist but card_title does not, id is card_title
      // at the break and the message ends with id/card_title. close_btn and vCardSeparator are
      // never searched.
      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_sub_title;
      TextView cardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubTitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.close_btn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a child lookup, since it is the header itself. A
      // root that is not a LinearLayout fails here with ClassCastException, after the first four
      // lookups have succeeded.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.vCardSeparator;
      View vCardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vCardSeparator == null) {
        break missingId;
      }

      return new PartialModalCardHeaderBinding((LinearLayout) rootView, cardIcon, cardSubTitle,
          cardTitle, closeBtn, llRoot, vCardSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
