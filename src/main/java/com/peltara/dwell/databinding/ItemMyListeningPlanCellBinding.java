/*
 * Wraps a view tree inflated from item_my_listening_plan_cell in an object whose final fields
 * point directly at six named child views, so callers do not have to repeat id lookups. Both
 * inflate overloads end in bind, which resolves the children in a fixed order and stops at the
 * first one that is absent. A binding holds only these references, and the private constructor
 * sets each of them once.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemMyListeningPlanCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Unlike the field of the same name in the sibling bindings, this is a separate RelativeLayout
   * child found by R.id.root, not the top-level view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView subTitleLabel;

  private ItemMyListeningPlanCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView artwork,
      @NonNull TextView headerLabel, @NonNull TextView infoLabel, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout root, @NonNull TextView subTitleLabel) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.headerLabel = headerLabel;
    this.infoLabel = infoLabel;
    this.progressBar = progressBar;
    this.root = root;
    this.subTitleLabel = subTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ItemMyListeningPlanCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyListeningPlanCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets parent supply layout params while this
    // code handles attachment; parent may be null only when attachToParent is false, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_my_listening_plan_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyListeningPlanCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.artwork;
      ImageView artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other type throws
      // ClassCastException, but only after every lookup has succeeded.
      return new ItemMyListeningPlanCellBinding((LinearLayout) rootView, artwork, headerLabel,
          infoLabel, progressBar, root, subTitleLabel);
    }
    // Reached only through a break, with id still holding the lookup that failed; if both
    // infoLabel and subTitleLabel are absent, infoLabel is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
