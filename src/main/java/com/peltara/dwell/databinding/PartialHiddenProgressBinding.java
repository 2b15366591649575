/*
 * Wraps the partial_hidden_progress layout so callers reach its FrameLayout root and its one
 * ProgressBar through typed fields instead of id lookups. Both inflate overloads end in bind,
 * which finds the bar under the root and builds the object, or throws naming the id it could not
 * find.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class PartialHiddenProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  private PartialHiddenProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialHiddenProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialHiddenProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to the step below, so attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.partial_hidden_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialHiddenProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PartialHiddenProgressBinding((FrameLayout) rootView, progressIndicator);
    }
    // getResourceName gives package:type/entry form, such as
    // com.peltara.dwell:id/progress_indicator, so the message shows the id's name rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
