/*
 * Binds the item_devotion_plan_header_cell layout to typed public fields: artwork, a current-day
 * panel, a description label, two MaterialButtons, a LinearLayout stack and four TextViews. Either
 * inflate overload creates the LinearLayout root and hands it to bind. bind looks up ten children
 * by id in a fixed order and builds the binding only if all ten are present. If one is absent, it
 * throws with that view's resource name.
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
import com.google.android.material.button.MaterialButton;

public final class ItemDevotionPlanHeaderCellBinding implements ViewBinding {
  /**
   * The root LinearLayout of the header cell. It is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final RelativeLayout currentDayView;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final MaterialButton mbListenToIntroduction;

  @NonNull
  public final MaterialButton mbPlayBtnUpNext;

  @NonNull
  public final LinearLayout subscribedStack;

  @NonNull
  public final TextView tvContinueListening;

  @NonNull
  public final TextView tvUpNextDurationLabel;

  @NonNull
  public final TextView tvUpNextSubTitleLabel;

  @NonNull
  public final TextView tvUpNextTitleLabel;

  /**
   * The constructor is private, so every instance comes from bind, after all ten views have been
   * found.
   */
  private ItemDevotionPlanHeaderCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView artwork, @NonNull RelativeLayout currentDayView,
      @NonNull TextView descriptionLabel, @NonNull MaterialButton mbListenToIntroduction,
      @NonNull MaterialButton mbPlayBtnUpNext, @NonNull LinearLayout subscribedStack,
      @NonNull TextView tvContinueListening, @NonNull TextView tvUpNextDurationLabel,
      @NonNull TextView tvUpNextSubTitleLabel, @NonNull TextView tvUpNextTitleLabel) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.currentDayView = currentDayView;
    this.descriptionLabel = descriptionLabel;
    this.mbListenToIntroduction = mbListenToIntroduction;
    this.mbPlayBtnUpNext = mbPlayBtnUpNext;
    this.subscribedStack = subscribedStack;
    this.tvContinueListening = tvContinueListening;
    this.tvUpNextDurationLabel = tvUpNextDurationLabel;
    this.tvUpNextSubTitleLabel = tvUpNextSubTitleLabel;
    this.tvUpNextTitleLabel = tvUpNextTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevotionPlanHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller places getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevotionPlanHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root comes back. The parent, when non-null, only
    // provides layout params for it.
    View root = inflater.inflate(R.layout.item_devotion_plan_header_cell, parent, false);
    if (attachToParent) {
      // Reaching this line with a null parent throws, so a true attachToParent requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevotionPlanHeaderCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written, and each assigns id before it searches. A break therefore
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.artwork;
      // The generic result is cast to ImageView on assignment. A view with this id but an
      // unrelated class throws ClassCastException, not the missing-view error.
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.currentDayView;
      RelativeLayout currentDayView = ViewBindings.findChildViewById(rootView, id);
      if (currentDayView == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.mbListenToIntroduction;
      MaterialButton mbListenToIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (mbListenToIntroduction == null) {
        break missingId;
      }

      id = R.id.mbPlayBtnUpNext;
      MaterialButton mbPlayBtnUpNext = ViewBindings.findChildViewById(rootView, id);
      if (mbPlayBtnUpNext == null) {
        break missingId;
      }

      id = R.id.subscribedStack;
      LinearLayout subscribedStack = ViewBindings.findChildViewById(rootView, id);
      if (subscribedStack == null) {
        break missingId;
      }

      id = R.id.tvContinueListening;
      TextView tvContinueListening = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueListening == null) {
        break missingId;
      }

      id = R.id.tvUpNextDurationLabel;
      TextView tvUpNextDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpNextDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvUpNextSubTitleLabel;
      TextView tvUpNextSubTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpNextSubTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvUpNextTitleLabel;
      TextView tvUpNextTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpNextTitleLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemDevotionPlanHeaderCellBinding((LinearLayout) rootView, artwork, currentDayView,
          descriptionLabel, mbListenToIntroduction, mbPlayBtnUpNext, subscribedStack,
          tvContinueListening, tvUpNextDurationLabel, tvUpNextSubTitleLabel, tvUpNextTitleLabel);
    }
    // getResourceName turns the int id into its package:type/entry form. If subscribedStack is
    // missing, the message ends in id/subscribedStack.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind can keep its @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
