/*
 * Binds item_welcome_to_dwell_banner_layout, a FrameLayout root with an action button and an icon
 * image. The inflate overloads lead to bind, which finds both children by ID, actionBtn then
 * item_icon. If either is missing, bind throws a NullPointerException naming the first one it
 * could not find.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemWelcomeToDwellBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  /**
   * Filled from the view with ID item_icon.
   */
  @NonNull
  public final ImageView itemIcon;

  private ItemWelcomeToDwellBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull ImageView itemIcon) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.itemIcon = itemIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomeToDwellBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeToDwellBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true, the view is added
    // by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.item_welcome_to_dwell_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomeToDwellBannerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of another type throws a ClassCastException
      // even after both children are found.
      return new ItemWelcomeToDwellBannerLayoutBinding((FrameLayout) rootView, actionBtn, itemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
