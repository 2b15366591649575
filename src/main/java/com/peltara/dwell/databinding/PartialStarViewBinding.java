/*
 * Wraps the partial_star_view layout, whose binding exposes only its LinearLayout root. Because no
 * child is looked up, bind cannot fail on a missing id. It fails only on a null view or a root of
 * another type.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltara.dwell.R;

public final class PartialStarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PartialStarViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialStarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialStarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_star_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialStarViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null rootView. Its message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-null view that is not a LinearLayout throws ClassCastException here.
    return new PartialStarViewBinding((LinearLayout) rootView);
  }
}
