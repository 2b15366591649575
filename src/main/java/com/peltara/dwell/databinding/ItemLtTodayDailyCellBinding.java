/*
 * Binds the today variant of the daily cell row, exposing its separator and its title and value
 * labels as final fields in the same shape as the plain daily cell binding. inflate inflates the
 * today layout detached, attaches it only on request, and hands it to bind. bind either returns a
 * binding whose root and getRoot are both the inflated RelativeLayout, or throws.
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

public final class ItemLtTodayDailyCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  private ItemLtTodayDailyCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull View separator, @NonNull TextView titleLabel,
      @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.root = root;
    this.separator = separator;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLtTodayDailyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLtTodayDailyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching while still using parent for layout params;
    // with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_lt_today_daily_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLtTodayDailyCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      return new ItemLtTodayDailyCellBinding((RelativeLayout) rootView, root, separator, titleLabel,
          valueLabel);
    }
    // Reached only by a break; id still holds the lookup that failed, and getResourceName turns it
    // into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
