/*
 * Binds the item_link_list_cell layout: a RelativeLayout root holding actionBtn, contentPanel,
 * infoLabel, separator and subTitleLabel. The root is also exposed as the field root. inflate
 * builds the tree and calls bind. bind finds each child by id in order and returns a binding only
 * when all are present. Otherwise it throws, naming the first missing id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemLinkListCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final TextView infoLabel;

  /**
   * This holds the same object as rootView, set from the cast root in bind, so it needs no
   * separate child view.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * It is typed as plain View, so any view class under the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView subTitleLabel;

  private ItemLinkListCellBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull LinearLayout contentPanel,
      @NonNull TextView infoLabel, @NonNull RelativeLayout root, @NonNull View separator,
      @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.contentPanel = contentPanel;
    this.infoLabel = infoLabel;
    this.root = root;
    this.separator = separator;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the freshly inflated view and is unrelated to the root field. With attach
    // false it is the new view and not parent, and attaching it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_link_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkListCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so a break leaves id on the missing view. For
    // example, if contentPanel is absent, the message names R.id.contentPanel and the later views
    // are not searched.
    missingId: {
      id = R.id.actionBtn;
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

      // No lookup happens here, so id keeps R.id.infoLabel; the cast throws unless the root is a
      // RelativeLayout.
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

      return new ItemLinkListCellBinding((RelativeLayout) rootView, actionBtn, contentPanel,
          infoLabel, root, separator, subTitleLabel);
    }
    // This is reached only by a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
