/*
 * Binds partial_simple_stars; the binding exposes only its LinearLayout root and has no child
 * fields. Both inflate overloads end in bind, which looks up no children and so has no missing-id
 * case.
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

public final class PartialSimpleStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PartialSimpleStarsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSimpleStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSimpleStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachToParent requires a non-null parent because
    // the view is added by hand.
    View root = inflater.inflate(R.layout.partial_simple_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialSimpleStarsBinding bind(@NonNull View rootView) {
    // With no children to check, this null test is the only guard before the cast, and its message
    // is rootView rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new PartialSimpleStarsBinding((LinearLayout) rootView);
  }
}
