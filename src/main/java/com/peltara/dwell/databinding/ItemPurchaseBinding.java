/*
 * Exposes the action button, title and subtitle of a purchase row, with the root RelativeLayout
 * doubling as repeatContainer. Either inflate overload inflates detached, optionally attaches, and
 * calls bind. bind returns the binding only after every required child is found and otherwise
 * throws a NullPointerException naming the missing id.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionBtn;

  /**
   * Same object as the root returned by getRoot, since bind passes the cast rootView for both.
   */
  @NonNull
  public final RelativeLayout repeatContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull Button actionBtn,
      @NonNull RelativeLayout repeatContainer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.repeatContainer = repeatContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps parent's layout params while attaching only on
    // request; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Checks run action_btn, subtitle, title; the resource id action_btn becomes the field
    // actionBtn, and id holds the lookup that failed when a break exits.
    missingId: {
      id = R.id.action_btn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      RelativeLayout repeatContainer = (RelativeLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPurchaseBinding((RelativeLayout) rootView, actionBtn, repeatContainer,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
