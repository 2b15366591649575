/*
 * Gives typed access to the empty-state layout: a LinearLayout root holding an info label and an
 * action button. Callers inflate or bind once and then read the final fields. Nothing is looked up
 * again afterwards, so the binding reflects the view tree as it was at bind time.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class PartialEmptyStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final TextView infoLabel;

  private PartialEmptyStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull TextView infoLabel) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.infoLabel = infoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and no attachment. The root therefore gets no
    // parent-derived layout params, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_empty_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialEmptyStateViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, actionBtn and then infoLabel. If both are absent, the exception
    // names actionBtn, because the block exits at the first null.
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      return new PartialEmptyStateViewBinding((LinearLayout) rootView, actionBtn, infoLabel);
    }
    // Reached only after a lookup failed. getResourceName turns the numeric ID back into its
    // package:type/name form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
