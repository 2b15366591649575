/*
 * Inflates the app page layout and exposes its LinearLayout root together with an error view, a
 * RecyclerView, a loading overlay and a SwipeRefreshLayout. bind looks these four children up by
 * id and stops with a NullPointerException naming the first one missing. llRoot is the root
 * itself, taken by cast, so it needs no lookup.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.main_tabs.tabs.web.WebErrorView;

public final class FragmentAppPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebErrorView errorView;

  @NonNull
  public final RecyclerView list;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAppPageBinding(@NonNull LinearLayout rootView, @NonNull WebErrorView errorView,
      @NonNull RecyclerView list, @NonNull LinearLayout llRoot, @NonNull OverlayLoading loading,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.list = list;
    this.llRoot = llRoot;
    this.loading = loading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_app_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order of lookups decides what is reported: if error_view is missing, the message names
    // it even when list is absent too.
    missingId: {
      id = R.id.error_view;
      WebErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Assigned by cast between lookups without touching id, so a later failure still reports its
      // own id. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentAppPageBinding((LinearLayout) rootView, errorView, list, llRoot, loading,
          swipeRefreshLayout);
    }
    // getResourceName turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
