/*
 * Wraps the separator layout, whose root is itself the only view exposed. bind does no child
 * lookup: it checks rootView for null and casts it, so clSeparator and getRoot return the same
 * ConstraintLayout.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltara.dwell.R;

public final class LayoutChooseChapterSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSeparator;

  private LayoutChooseChapterSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSeparator) {
    this.rootView = rootView;
    this.clSeparator = clSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseChapterSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseChapterSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not parent, reaches bind. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_chapter_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseChapterSeparatorBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what keeps both fields from holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a ConstraintLayout throws ClassCastException here.
    ConstraintLayout clSeparator = (ConstraintLayout) rootView;

    return new LayoutChooseChapterSeparatorBinding((ConstraintLayout) rootView, clSeparator);
  }
}
