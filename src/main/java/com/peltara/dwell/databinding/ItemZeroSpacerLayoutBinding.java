/*
 * Binds item_zero_spacer_layout, whose RelativeLayout root has no child views referenced here, so
 * bind only checks and casts the root.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltara.dwell.R;

public final class ItemZeroSpacerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast view for both.
   */
  @NonNull
  public final RelativeLayout root;

  private ItemZeroSpacerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZeroSpacerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZeroSpacerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; it is added to parent only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_zero_spacer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZeroSpacerLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. A null root is the only case rejected
    // with a NullPointerException, and its message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      RelativeLayout root = (RelativeLayout) rootView;
      return new ItemZeroSpacerLayoutBinding(root, root);
  }
}
