/*
 * Holds the title and value labels of a monthly header cell in place of id lookups at each use.
 * inflate always inflates detached, optionally adds the view to parent, then calls bind. bind
 * returns a binding only when both labels are found and otherwise throws a NullPointerException
 * naming the missing id.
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

public final class ItemLtMonthlyHeaderCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  private ItemLtMonthlyHeaderCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull TextView titleLabel, @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.root = root;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLtMonthlyHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLtMonthlyHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without attaching it;
    // the addView call does the attaching, so asking for attachment with a null parent throws.
    View root = inflater.inflate(R.layout.item_lt_monthly_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLtMonthlyHeaderCellBinding bind(@NonNull View rootView) {
    int id;
    // titleLabel is checked before valueLabel, so when both are absent the error names titleLabel;
    // root is the cast root view itself, not a looked-up child.
    missingId: {
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      return new ItemLtMonthlyHeaderCellBinding((RelativeLayout) rootView, root, titleLabel,
          valueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
