/*
 * Holds typed references to the views of the load-more cell layout, built either by inflate from
 * R.layout.item_series_load_morel_cell or by bind on an existing tree. bind casts the root to
 * RelativeLayout, then requires the separator and tvTitle children, throwing with the name of the
 * first one absent.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemSeriesLoadMorelCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the one cast of the root view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvTitle;

  private ItemSeriesLoadMorelCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull View separator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.separator = separator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesLoadMorelCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesLoadMorelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The optional addView below is the only attach step, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_series_load_morel_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesLoadMorelCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-view check runs.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSeriesLoadMorelCellBinding((RelativeLayout) rootView, root, separator,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup: R.id.separator if that view was
    // absent, otherwise R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
