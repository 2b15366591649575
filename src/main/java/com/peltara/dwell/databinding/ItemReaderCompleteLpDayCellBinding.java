/*
 * Binds a cell whose FrameLayout root wraps one MaterialButton for a completion state. The inflate
 * overloads produce the view and bind ensures the button exists, throwing a NullPointerException
 * with the missing id's name otherwise; the holder gives the root through getRoot and llRoot
 * alike.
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

public final class ItemReaderCompleteLpDayCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final MaterialButton mbCompletionState;

  private ItemReaderCompleteLpDayCellBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llRoot, @NonNull MaterialButton mbCompletionState) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.mbCompletionState = mbCompletionState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReaderCompleteLpDayCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderCompleteLpDayCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the FrameLayout itself; attachToParent true then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reader_complete_lp_day_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReaderCompleteLpDayCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails this cast with ClassCastException before the button
      // lookup.
      FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.mbCompletionState;
      // The result type is inferred from the assignment, so a view with this id that is not a
      // MaterialButton throws ClassCastException here rather than being reported missing.
      MaterialButton mbCompletionState = ViewBindings.findChildViewById(rootView, id);
      if (mbCompletionState == null) {
        break missingId;
      }

      return new ItemReaderCompleteLpDayCellBinding((FrameLayout) rootView, llRoot, mbCompletionState
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
