/*
 * Holds direct references to the views of the daily listening time layout: a bar chart, a daily
 * average label, containers for the average value and percentage with their labels and icon, and
 * the center and top separator views. inflate inflates R.layout.fragment_daily_listening_time and
 * passes the root to bind. bind resolves each id under that root in a fixed order and throws
 * naming the first one it cannot find, so every field of a returned binding is set. The root must
 * be a RelativeLayout, since bind casts it.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentDailyListeningTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView averageIcon;

  @NonNull
  public final LinearLayout averagePercentContainer;

  @NonNull
  public final TextView averagePercentLabel;

  @NonNull
  public final RelativeLayout averageValueContainer;

  @NonNull
  public final TextView averageValueLabel;

  @NonNull
  public final View center;

  /**
   * A BarChart from the charting library, found by its id just like the plain views; only its type
   * differs.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView dailyAverage;

  /**
   * Set by casting the root view rather than by looking up an id, so it equals getRoot.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View topSeparator;

  /**
   * Private, so bind is the only caller, and bind calls it only after all nine lookups have
   * succeeded.
   */
  private FragmentDailyListeningTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView averageIcon, @NonNull LinearLayout averagePercentContainer,
      @NonNull TextView averagePercentLabel, @NonNull RelativeLayout averageValueContainer,
      @NonNull TextView averageValueLabel, @NonNull View center, @NonNull BarChart chart,
      @NonNull TextView dailyAverage, @NonNull RelativeLayout rlRoot, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.averageIcon = averageIcon;
    this.averagePercentContainer = averagePercentContainer;
    this.averagePercentLabel = averagePercentLabel;
    this.averageValueContainer = averageValueContainer;
    this.averageValueLabel = averageValueLabel;
    this.center = center;
    this.chart = chart;
    this.dailyAverage = dailyAverage;
    this.rlRoot = rlRoot;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyListeningTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyListeningTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the result is the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_daily_listening_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyListeningTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Any failed lookup breaks out of this block, past the return, into the exception path.
    missingId: {
      id = R.id.averageIcon;
      ImageView averageIcon = ViewBindings.findChildViewById(rootView, id);
      if (averageIcon == null) {
        break missingId;
      }

      id = R.id.averagePercentContainer;
      LinearLayout averagePercentContainer = ViewBindings.findChildViewById(rootView, id);
      if (averagePercentContainer == null) {
        break missingId;
      }

      id = R.id.averagePercentLabel;
      TextView averagePercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (averagePercentLabel == null) {
        break missingId;
      }

      id = R.id.averageValueContainer;
      RelativeLayout averageValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (averageValueContainer == null) {
        break missingId;
      }

      id = R.id.averageValueLabel;
      TextView averageValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageValueLabel == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.dailyAverage;
      TextView dailyAverage = ViewBindings.findChildViewById(rootView, id);
      if (dailyAverage == null) {
        break missingId;
      }

      // The root itself is rlRoot; a root of another type throws ClassCastException here, before
      // topSeparator is checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // Reached only when every lookup, including topSeparator, returned non-null.
      return new FragmentDailyListeningTimeBinding((RelativeLayout) rootView, averageIcon,
          averagePercentContainer, averagePercentLabel, averageValueContainer, averageValueLabel,
          center, chart, dailyAverage, rlRoot, topSeparator);
    }
    // For example, if only chart is missing, the lookups before it pass, the break leaves id as
    // R.id.chart, and the message ends in id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
