/*
 * Gives typed access to the views of the series-details layout, so callers don't repeat id
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * required child by id and stops at the first one absent; otherwise it fills every field once, and
 * getRoot returns the top LinearLayout. The header is held as its own nested binding rather than
 * as a raw view.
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

public final class FragmentSeriesDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebErrorView errorView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final PartialNativeTabNavigationHeaderBinding navHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentSeriesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull WebErrorView errorView, @NonNull RecyclerView list, @NonNull LinearLayout llRoot,
      @NonNull OverlayLoading loading, @NonNull PartialNativeTabNavigationHeaderBinding navHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.list = list;
    this.llRoot = llRoot;
    this.loading = loading;
    this.navHeader = navHeader;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false leaves attaching to
    // the next step. When attachToParent is true, parent.addView is called, so parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.fragment_series_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so any break leaves id naming the view that
    // was missing. For example, if error_view is found but list is not, the message names list.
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

      // llRoot needs no lookup because it is the root itself, so llRoot and getRoot return the
      // same object.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navHeader;
      View navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      // The nested bind checks the header's own children, so a view missing inside the header
      // throws from there, not from this method.
      PartialNativeTabNavigationHeaderBinding binding_navHeader = PartialNativeTabNavigationHeaderBinding.bind(navHeader);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentSeriesDetailsBinding((LinearLayout) rootView, errorView, list, llRoot,
          loading, binding_navHeader, swipeRefreshLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
