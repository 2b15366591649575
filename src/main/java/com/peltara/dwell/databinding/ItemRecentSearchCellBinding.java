/*
 * Binds a recent-search row with a separator and a title label under a RelativeLayout root. Both
 * inflate overloads inflate detached and end in bind. bind returns a binding whose root field and
 * getRoot are the same view, or throws a NullPointerException naming the first child it could not
 * find.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemRecentSearchCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleLabel;

  private ItemRecentSearchCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull View separator, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.root = root;
    this.separator = separator;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; addView attaches the view afterwards, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_recent_search_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchCellBinding bind(@NonNull View rootView) {
    int id;
    // separator is looked up before titleLabel, so when both are absent the message names
    // separator.
    missingId: {
      // Throws ClassCastException for a root that is not a RelativeLayout, before any child
      // lookup.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ItemRecentSearchCellBinding((RelativeLayout) rootView, root, separator,
          titleLabel);
    }
    // getResourceName turns the stored id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
