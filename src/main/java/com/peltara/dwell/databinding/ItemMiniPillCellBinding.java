/*
 * Binds the item_mini_pill_cell layout, a FrameLayout root with one required MaterialButton,
 * mbPill. Either inflate overload passes the new root to bind, which throws if mbPill is absent
 * and otherwise builds the binding.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class ItemMiniPillCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton mbPill;

  /**
   * Only bind calls this, after mbPill was found.
   */
  private ItemMiniPillCellBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton mbPill) {
    this.rootView = rootView;
    this.mbPill = mbPill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniPillCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniPillCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the cell root, not the parent; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mini_pill_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static ItemMiniPillCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.mbPill;
      MaterialButton mbPill = ViewBindings.findChildViewById(rootView, id);
      if (mbPill == null) {
        break missingId;
      }

      return new ItemMiniPillCellBinding((FrameLayout) rootView, mbPill);
    }
    // The only way here is a missing mbPill, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
