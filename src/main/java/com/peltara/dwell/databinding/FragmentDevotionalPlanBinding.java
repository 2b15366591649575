/*
 * Binds the fragment_devotional_plan layout into typed final fields, so callers reach the error
 * view, loading overlay, header, list and swipe-to-refresh container without their own id lookups.
 * Either inflate overload creates the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. The header is an included layout,
 * so its found view is wrapped in its own binding object rather than stored as a plain View.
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

public final class FragmentDevotionalPlanBinding implements ViewBinding {
  /**
   * The View that was passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebErrorView errorView;

  @NonNull
  public final OverlayLoading loading;

  /**
   * Holds a binding for the included header layout, not the header View itself, so the header's
   * own children are reached through this object.
   */
  @NonNull
  public final PartialNativeTabNavigationHeaderBinding navHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so every instance comes from bind, and only after all five children have been found
   * non-null.
   */
  private FragmentDevotionalPlanBinding(@NonNull LinearLayout rootView,
      @NonNull WebErrorView errorView, @NonNull OverlayLoading loading,
      @NonNull PartialNativeTabNavigationHeaderBinding navHeader, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loading = loading;
    this.navHeader = navHeader;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevotionalPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevotionalPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type while
    // leaving attachment to the step below. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_devotional_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevotionalPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.error_view;
      WebErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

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
      // Wrapped right after its null check, so the nested bind only ever receives a view that was
      // found.
      PartialNativeTabNavigationHeaderBinding binding_navHeader = PartialNativeTabNavigationHeaderBinding.bind(navHeader);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only once every lookup has succeeded.
      return new FragmentDevotionalPlanBinding((LinearLayout) rootView, errorView, loading,
          binding_navHeader, rvList, swipeRefreshLayout);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // the loading view is absent, id is R.id.loading, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
