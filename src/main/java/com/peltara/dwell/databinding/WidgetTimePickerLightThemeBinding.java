/*
 * Wraps the widget_time_picker_light_theme layout: a TimePicker between top and bottom separator
 * views under a LinearLayout root. inflate builds the tree, and bind checks the three children by
 * id and hands them to the private constructor. Apart from the inflated resource, it follows the
 * same steps and ids as the dark-theme binding. A missing view makes bind throw.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class WidgetTimePickerLightThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final View topSeparator;

  private WidgetTimePickerLightThemeBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull TimePicker timePicker, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.timePicker = timePicker;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimePickerLightThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimePickerLightThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by hand below. That step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_time_picker_light_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimePickerLightThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The fixed order bottomSeparator, timePicker, topSeparator decides which id is reported
      // when several views are missing.
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The root is cast only at this point, after every child lookup has passed. A wrong root
      // type therefore fails with ClassCastException here.
      return new WidgetTimePickerLightThemeBinding((LinearLayout) rootView, bottomSeparator,
          timePicker, topSeparator);
    }
    // For example, a layout lacking timePicker leaves id at R.id.timePicker, since bottomSeparator
    // was found first, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
