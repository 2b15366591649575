/*
 * Wraps a spacer layout whose binding holds only its RelativeLayout root, with no child views
 * bound. inflate creates the layout and bind just null-checks and casts the root; no child lookups
 * happen.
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

public final class ItemSectionSpacerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  private ItemSectionSpacerLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ItemSectionSpacerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionSpacerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An unattached inflate returns the spacer root itself; addView follows only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_section_spacer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionSpacerLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failures are this null check, which throws
    // NullPointerException with the message rootView despite the @NonNull annotation, and the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RelativeLayout root = (RelativeLayout) rootView;

    return new ItemSectionSpacerLayoutBinding((RelativeLayout) rootView, root);
  }
}
