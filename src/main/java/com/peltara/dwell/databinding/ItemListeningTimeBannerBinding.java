/*
 * Binds the views of the item_listening_time_banner layout, whose root is a ConstraintLayout, to
 * typed fields. The inflate overloads build the layout and pass its root to bind. bind finds each
 * of the eleven required children by id in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. Otherwise it hands every reference to the
 * private constructor. The object keeps no state beyond these references, and getRoot returns the
 * root it was built from.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemListeningTimeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLTContainer;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final MaterialButton mbSeeMore;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvMonthlyTime;

  @NonNull
  public final TextView tvMonthlyTitle;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvtotalTitle;

  /**
   * Typed as a plain View, so only View methods are available through it.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Called only from bind, once every argument has been found non-null.
   */
  private ItemListeningTimeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLTContainer, @NonNull LinearLayout llMonthly,
      @NonNull LinearLayout llTotal, @NonNull MaterialButton mbSeeMore, @NonNull TextView tvAuthor,
      @NonNull TextView tvMonthlyTime, @NonNull TextView tvMonthlyTitle,
      @NonNull TextView tvQuota, @NonNull TextView tvTotalTime, @NonNull TextView tvtotalTitle,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.clLTContainer = clLTContainer;
    this.llMonthly = llMonthly;
    this.llTotal = llTotal;
    this.mbSeeMore = mbSeeMore;
    this.tvAuthor = tvAuthor;
    this.tvMonthlyTime = tvMonthlyTime;
    this.tvMonthlyTitle = tvMonthlyTitle;
    this.tvQuota = tvQuota;
    this.tvTotalTime = tvTotalTime;
    this.tvtotalTitle = tvtotalTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListeningTimeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached banner, the same as the three-argument form with no parent and
    // attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListeningTimeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the banner root, not the parent, while the parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.item_listening_time_banner, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the final cast throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static ItemListeningTimeBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Each lookup sets id before it is tried. If tvQuota and vSeparator were both missing, the
    // error would name tvQuota, because tvQuota is checked earlier.
    missingId: {
      id = R.id.clLTContainer;
      ConstraintLayout clLTContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLTContainer == null) {
        break missingId;
      }

      id = R.id.llMonthly;
      LinearLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.llTotal;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.mbSeeMore;
      MaterialButton mbSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (mbSeeMore == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvMonthlyTime;
      TextView tvMonthlyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyTime == null) {
        break missingId;
      }

      id = R.id.tvMonthlyTitle;
      TextView tvMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.tvQuota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tvtotalTitle;
      TextView tvtotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalTitle == null) {
        break missingId;
      }

      // This is the last check; passing it means all eleven views were found.
      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      return new ItemListeningTimeBannerBinding((ConstraintLayout) rootView, clLTContainer,
          llMonthly, llTotal, mbSeeMore, tvAuthor, tvMonthlyTime, tvMonthlyTitle, tvQuota,
          tvTotalTime, tvtotalTitle, vSeparator);
    }
    // Only a break leads here, so id holds the missing view's id; getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
