/*
 * Binds item_testamnt_switcher_cell, a LinearLayout root with three children whose IDs are
 * apocryphaButton, ntButton and otButton, each wrapped in its own PartialSwitcherBtnBinding. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks the children up in
 * that order and builds the instance only when all three are found. The first missing child stops
 * the lookup and is named in a NullPointerException.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemTestamntSwitcherCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three button fields share one binding type, so the same nested structure is expected under
   * each ID.
   */
  @NonNull
  public final PartialSwitcherBtnBinding apocryphaButton;

  @NonNull
  public final PartialSwitcherBtnBinding ntButton;

  @NonNull
  public final PartialSwitcherBtnBinding otButton;

  private ItemTestamntSwitcherCellBinding(@NonNull LinearLayout rootView,
      @NonNull PartialSwitcherBtnBinding apocryphaButton,
      @NonNull PartialSwitcherBtnBinding ntButton,
      @NonNull PartialSwitcherBtnBinding otButton) {
    this.rootView = rootView;
    this.apocryphaButton = apocryphaButton;
    this.ntButton = ntButton;
    this.otButton = otButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestamntSwitcherCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestamntSwitcherCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view while the parent still supplies layout
    // parameters. The manual addView below attaches the view only when that is requested.
    View root = inflater.inflate(R.layout.item_testamnt_switcher_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestamntSwitcherCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if ntButton is absent, id is R.id.ntButton at the break, apocryphaButton has
    // already been bound, and otButton is never searched.
    missingId: {
      id = R.id.apocryphaButton;
      View apocryphaButton = ViewBindings.findChildViewById(rootView, id);
      if (apocryphaButton == null) {
        break missingId;
      }
      PartialSwitcherBtnBinding binding_apocryphaButton = PartialSwitcherBtnBinding.bind(apocryphaButton);

      id = R.id.ntButton;
      View ntButton = ViewBindings.findChildViewById(rootView, id);
      if (ntButton == null) {
        break missingId;
      }
      PartialSwitcherBtnBinding binding_ntButton = PartialSwitcherBtnBinding.bind(ntButton);

      id = R.id.otButton;
      View otButton = ViewBindings.findChildViewById(rootView, id);
      if (otButton == null) {
        break missingId;
      }
      PartialSwitcherBtnBinding binding_otButton = PartialSwitcherBtnBinding.bind(otButton);

      // Casting rootView to LinearLayout throws a ClassCastException if bind is handed a root of
      // another type.
      return new ItemTestamntSwitcherCellBinding((LinearLayout) rootView, binding_apocryphaButton,
          binding_ntButton, binding_otButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
