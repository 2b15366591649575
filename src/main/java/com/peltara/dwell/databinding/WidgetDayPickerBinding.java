/*
 * Exposes the day picker layout as typed fields: a ConstraintLayout root, the llDays row and ten
 * MaterialButton fields. inflate builds the layout and passes the root to bind. bind finds all
 * eleven children by id before it casts the root and calls the private constructor. A missing
 * child ends bind with a NullPointerException that names it.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

/**
 * The root here is a ConstraintLayout, and no second field points at it besides rootView.
 */
public final class WidgetDayPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDays;

  @NonNull
  public final MaterialButton mbDaily;

  @NonNull
  public final MaterialButton mbFriday;

  @NonNull
  public final MaterialButton mbMonday;

  @NonNull
  public final MaterialButton mbSaturday;

  @NonNull
  public final MaterialButton mbSunday;

  @NonNull
  public final MaterialButton mbThursday;

  @NonNull
  public final MaterialButton mbTuesday;

  @NonNull
  public final MaterialButton mbWednesday;

  @NonNull
  public final MaterialButton mbWeekDays;

  @NonNull
  public final MaterialButton mbWeekEnds;

  /**
   * Private; reached only from bind with views already checked for null.
   */
  private WidgetDayPickerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llDays,
      @NonNull MaterialButton mbDaily, @NonNull MaterialButton mbFriday,
      @NonNull MaterialButton mbMonday, @NonNull MaterialButton mbSaturday,
      @NonNull MaterialButton mbSunday, @NonNull MaterialButton mbThursday,
      @NonNull MaterialButton mbTuesday, @NonNull MaterialButton mbWednesday,
      @NonNull MaterialButton mbWeekDays, @NonNull MaterialButton mbWeekEnds) {
    this.rootView = rootView;
    this.llDays = llDays;
    this.mbDaily = mbDaily;
    this.mbFriday = mbFriday;
    this.mbMonday = mbMonday;
    this.mbSaturday = mbSaturday;
    this.mbSunday = mbSunday;
    this.mbThursday = mbThursday;
    this.mbTuesday = mbTuesday;
    this.mbWednesday = mbWednesday;
    this.mbWeekDays = mbWeekDays;
    this.mbWeekEnds = mbWeekEnds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams until a container adds it.
   */
  @NonNull
  public static WidgetDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so root is the ConstraintLayout itself, not the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.widget_day_picker, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs all eleven ids beneath rootView; the root type is checked only by the cast at the end.
   */
  @NonNull
  public static WidgetDayPickerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field-name order, not weekday order, so with mbMonday and mbSunday both
      // absent the error names mbMonday.
      id = R.id.llDays;
      LinearLayout llDays = ViewBindings.findChildViewById(rootView, id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.mbDaily;
      MaterialButton mbDaily = ViewBindings.findChildViewById(rootView, id);
      if (mbDaily == null) {
        break missingId;
      }

      id = R.id.mbFriday;
      MaterialButton mbFriday = ViewBindings.findChildViewById(rootView, id);
      if (mbFriday == null) {
        break missingId;
      }

      id = R.id.mbMonday;
      MaterialButton mbMonday = ViewBindings.findChildViewById(rootView, id);
      if (mbMonday == null) {
        break missingId;
      }

      id = R.id.mbSaturday;
      MaterialButton mbSaturday = ViewBindings.findChildViewById(rootView, id);
      if (mbSaturday == null) {
        break missingId;
      }

      id = R.id.mbSunday;
      MaterialButton mbSunday = ViewBindings.findChildViewById(rootView, id);
      if (mbSunday == null) {
        break missingId;
      }

      id = R.id.mbThursday;
      MaterialButton mbThursday = ViewBindings.findChildViewById(rootView, id);
      if (mbThursday == null) {
        break missingId;
      }

      id = R.id.mbTuesday;
      MaterialButton mbTuesday = ViewBindings.findChildViewById(rootView, id);
      if (mbTuesday == null) {
        break missingId;
      }

      id = R.id.mbWednesday;
      MaterialButton mbWednesday = ViewBindings.findChildViewById(rootView, id);
      if (mbWednesday == null) {
        break missingId;
      }

      id = R.id.mbWeekDays;
      MaterialButton mbWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (mbWeekDays == null) {
        break missingId;
      }

      id = R.id.mbWeekEnds;
      MaterialButton mbWeekEnds = ViewBindings.findChildViewById(rootView, id);
      if (mbWeekEnds == null) {
        break missingId;
      }

      // The only cast of the root happens here, after all eleven lookups; a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new WidgetDayPickerBinding((ConstraintLayout) rootView, llDays, mbDaily, mbFriday,
          mbMonday, mbSaturday, mbSunday, mbThursday, mbTuesday, mbWednesday, mbWeekDays,
          mbWeekEnds);
    }
    // id holds the first failed lookup; for example, a missing mbWeekEnds, the last one checked,
    // yields a name ending in id/mbWeekEnds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
