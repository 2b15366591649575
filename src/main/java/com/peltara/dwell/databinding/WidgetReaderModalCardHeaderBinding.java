/*
 * Wraps the widget_reader_modal_card_header layout: an icon, a title, a close MaterialButton, a
 * RelativeLayout and a separator view, all under a LinearLayout root. inflate produces the tree,
 * and bind resolves each child by id before handing them to the private constructor. The root is
 * exposed both through getRoot and as llRoot. A missing child ends bind with an exception naming
 * that child's id.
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

public final class WidgetReaderModalCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View vCardSeparator;

  private WidgetReaderModalCardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardIcon, @NonNull TextView cardTitle, @NonNull MaterialButton closeBtn,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlRoot, @NonNull View vCardSeparator) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardTitle = cardTitle;
    this.closeBtn = closeBtn;
    this.llRoot = llRoot;
    this.rlRoot = rlRoot;
    this.vCardSeparator = vCardSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReaderModalCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReaderModalCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as this layout's own LinearLayout. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.widget_reader_modal_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReaderModalCardHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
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

      // The root is cast here, between lookups, so a root of the wrong type fails only after
      // card_icon, card_title and close_btn were found.
      LinearLayout llRoot = (LinearLayout) rootView;

      // rlRoot is a child found by id, not the root, so it can be missing and is checked like the
      // other views.
      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.vCardSeparator;
      View vCardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vCardSeparator == null) {
        break missingId;
      }

      return new WidgetReaderModalCardHeaderBinding((LinearLayout) rootView, cardIcon, cardTitle,
          closeBtn, llRoot, rlRoot, vCardSeparator);
    }
    // If close_btn were the first view not found, id would still be R.id.close_btn here, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
