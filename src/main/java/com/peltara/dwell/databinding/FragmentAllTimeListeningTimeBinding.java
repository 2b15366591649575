/*
 * Inflates the all-time listening time layout and binds twelve children under a FrameLayout root:
 * icons, value labels and total labels for hours, minutes and months, plus three separator views.
 * bind searches for each child by id in a fixed sequence and builds the binding only when all
 * twelve are present. Otherwise it reports the first absent id by name in a NullPointerException.
 * Both inflate overloads create the tree and finish in bind.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class FragmentAllTimeListeningTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the inflated root to be a FrameLayout, since it casts to
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hoursIcon;

  /**
   * The three separators are plain Views, so bind needs nothing beyond a matching id for them.
   */
  @NonNull
  public final View hoursSeparator;

  @NonNull
  public final TextView hoursValueLabel;

  @NonNull
  public final ImageView minutesIcon;

  @NonNull
  public final TextView minutesValueLabel;

  @NonNull
  public final ImageView monthIcon;

  @NonNull
  public final TextView monthValueLabel;

  @NonNull
  public final View monthsSeparator;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvTotalHours;

  @NonNull
  public final TextView tvTotalMinutes;

  @NonNull
  public final TextView tvTotalMonths;

  /**
   * Private: bind is the only caller, passing each view in the order it was found.
   */
  private FragmentAllTimeListeningTimeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hoursIcon, @NonNull View hoursSeparator, @NonNull TextView hoursValueLabel,
      @NonNull ImageView minutesIcon, @NonNull TextView minutesValueLabel,
      @NonNull ImageView monthIcon, @NonNull TextView monthValueLabel,
      @NonNull View monthsSeparator, @NonNull View separator, @NonNull TextView tvTotalHours,
      @NonNull TextView tvTotalMinutes, @NonNull TextView tvTotalMonths) {
    this.rootView = rootView;
    this.hoursIcon = hoursIcon;
    this.hoursSeparator = hoursSeparator;
    this.hoursValueLabel = hoursValueLabel;
    this.minutesIcon = minutesIcon;
    this.minutesValueLabel = minutesValueLabel;
    this.monthIcon = monthIcon;
    this.monthValueLabel = monthValueLabel;
    this.monthsSeparator = monthsSeparator;
    this.separator = separator;
    this.tvTotalHours = tvTotalHours;
    this.tvTotalMinutes = tvTotalMinutes;
    this.tvTotalMonths = tvTotalMonths;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTimeListeningTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTimeListeningTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params but leaves attaching to
    // the addView below. That step is skipped when attachToParent is false, so parent may then be
    // null.
    View root = inflater.inflate(R.layout.fragment_all_time_listening_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTimeListeningTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Because id is reassigned just before each search, a break leaves it on the failing lookup.
    // For example, if hoursIcon and hoursSeparator exist but hoursValueLabel does not, the message
    // names hoursValueLabel.
    missingId: {
      id = R.id.hoursIcon;
      ImageView hoursIcon = ViewBindings.findChildViewById(rootView, id);
      if (hoursIcon == null) {
        break missingId;
      }

      id = R.id.hoursSeparator;
      View hoursSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hoursSeparator == null) {
        break missingId;
      }

      id = R.id.hoursValueLabel;
      TextView hoursValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursValueLabel == null) {
        break missingId;
      }

      id = R.id.minutesIcon;
      ImageView minutesIcon = ViewBindings.findChildViewById(rootView, id);
      if (minutesIcon == null) {
        break missingId;
      }

      id = R.id.minutesValueLabel;
      TextView minutesValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesValueLabel == null) {
        break missingId;
      }

      id = R.id.monthIcon;
      ImageView monthIcon = ViewBindings.findChildViewById(rootView, id);
      if (monthIcon == null) {
        break missingId;
      }

      id = R.id.monthValueLabel;
      TextView monthValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthValueLabel == null) {
        break missingId;
      }

      id = R.id.monthsSeparator;
      View monthsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (monthsSeparator == null) {
        break missingId;
      }

      // Searched like the others. If this id occurs more than once among the root's descendants,
      // only the first match found is bound.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTotalHours;
      TextView tvTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHours == null) {
        break missingId;
      }

      id = R.id.tvTotalMinutes;
      TextView tvTotalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMinutes == null) {
        break missingId;
      }

      id = R.id.tvTotalMonths;
      TextView tvTotalMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMonths == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after every lookup succeeds. A different root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentAllTimeListeningTimeBinding((FrameLayout) rootView, hoursIcon,
          hoursSeparator, hoursValueLabel, minutesIcon, minutesValueLabel, monthIcon, monthValueLabel,
          monthsSeparator, separator, tvTotalHours, tvTotalMinutes, tvTotalMonths);
    }
    // Only reached by a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
