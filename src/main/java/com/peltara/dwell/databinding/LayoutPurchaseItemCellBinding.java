/*
 * Gives typed access to the purchase item cell: a card, check-mark and saving buttons, five text
 * views and a separator. The text views cover period, price, billing period, trial and
 * cancellation. inflate creates the tree and hands its FrameLayout root to bind, which looks up
 * all nine children in a fixed order. The first missing one stops the lookup and raises a
 * NullPointerException naming its ID, so a returned binding never has a null field.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutPurchaseItemCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton mbCheckmark;

  @NonNull
  public final MaterialButton mbSaving;

  @NonNull
  public final MaterialCardView mcCard;

  @NonNull
  public final TextView tvBillingPeringInfo;

  @NonNull
  public final TextView tvCancelAnyTime;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPriceInfo;

  @NonNull
  public final TextView tvTrialText;

  /**
   * Typed as plain View, so whatever view carries this ID is accepted.
   */
  @NonNull
  public final View vSep;

  /**
   * Private, so bind is the only source of instances, and it calls this only once all nine
   * children are found.
   */
  private LayoutPurchaseItemCellBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton mbCheckmark, @NonNull MaterialButton mbSaving,
      @NonNull MaterialCardView mcCard, @NonNull TextView tvBillingPeringInfo,
      @NonNull TextView tvCancelAnyTime, @NonNull TextView tvPeriod, @NonNull TextView tvPriceInfo,
      @NonNull TextView tvTrialText, @NonNull View vSep) {
    this.rootView = rootView;
    this.mbCheckmark = mbCheckmark;
    this.mbSaving = mbSaving;
    this.mcCard = mcCard;
    this.tvBillingPeringInfo = tvBillingPeringInfo;
    this.tvCancelAnyTime = tvCancelAnyTime;
    this.tvPeriod = tvPeriod;
    this.tvPriceInfo = tvPriceInfo;
    this.tvTrialText = tvTrialText;
    this.vSep = vSep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout parameters
    // while the FrameLayout root, not parent, is returned for bind. A true attachToParent requires
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_purchase_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchaseItemCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is reassigned before each one, so after a break it holds
    // the missing ID. With the first four found but tvCancelAnyTime missing, the exception names
    // tvCancelAnyTime and the remaining four are never sought.
    missingId: {
      id = R.id.mbCheckmark;
      MaterialButton mbCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (mbCheckmark == null) {
        break missingId;
      }

      id = R.id.mbSaving;
      MaterialButton mbSaving = ViewBindings.findChildViewById(rootView, id);
      if (mbSaving == null) {
        break missingId;
      }

      id = R.id.mcCard;
      MaterialCardView mcCard = ViewBindings.findChildViewById(rootView, id);
      if (mcCard == null) {
        break missingId;
      }

      id = R.id.tvBillingPeringInfo;
      TextView tvBillingPeringInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingPeringInfo == null) {
        break missingId;
      }

      id = R.id.tvCancelAnyTime;
      TextView tvCancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnyTime == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPriceInfo;
      TextView tvPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInfo == null) {
        break missingId;
      }

      id = R.id.tvTrialText;
      TextView tvTrialText = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialText == null) {
        break missingId;
      }

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, and it throws ClassCastException if the root is
      // not a FrameLayout.
      return new LayoutPurchaseItemCellBinding((FrameLayout) rootView, mbCheckmark, mbSaving, mcCard,
          tvBillingPeringInfo, tvCancelAnyTime, tvPeriod, tvPriceInfo, tvTrialText, vSep);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
