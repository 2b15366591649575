/*
 * Wraps a switch row whose root is a RelativeLayout, with a title TextView and a SwitchCompat
 * below it. Both inflate overloads build the views and pass the root to bind. bind looks up each
 * child by id once, so callers read the public fields instead of searching the tree again.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemSwitchCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView switchCellTitle;

  @NonNull
  public final SwitchCompat switcher;

  private ItemSwitchCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView switchCellTitle, @NonNull SwitchCompat switcher) {
    this.rootView = rootView;
    this.switchCellTitle = switchCellTitle;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is left to
    // addView below. Inflating with attach set true would return the parent instead of this
    // layout's root. With attachToParent true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_switch_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.switchCellTitle;
      TextView switchCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchCellTitle == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException rather than the missing-view exception below.
      return new ItemSwitchCellBinding((RelativeLayout) rootView, switchCellTitle, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
