/*
 * Binds the fragment_listening_plan layout into final fields: a LinearLayout root with an error
 * view, list, loading overlay, navigation header and swipe-to-refresh container. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up five children by id in a
 * fixed order and either builds the binding or throws, naming the first missing id. The root is
 * held both as rootView for getRoot and as the public llRoot.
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
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.main_tabs.tabs.web.WebErrorView;

public final class FragmentListeningPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebErrorView errorView;

  @NonNull
  public final RecyclerView list;

  /**
   * Same instance as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind is the only path to an instance and reaches it only when all five lookups
   * succeed.
   */
  private FragmentListeningPlanBinding(@NonNull LinearLayout rootView,
      @NonNull WebErrorView errorView, @NonNull RecyclerView list, @NonNull LinearLayout llRoot,
      @NonNull OverlayLoading loading, @NonNull NavigationHeader navigationHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.list = list;
    this.llRoot = llRoot;
    this.loading = loading;
    this.navigationHeader = navigationHeader;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListeningPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListeningPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attachment is done below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_listening_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListeningPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order: error view, list, loading, navigation header, refresh layout. A
    // null at any step skips the rest.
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

      // No id is assigned for this step, so a wrong root type shows up as ClassCastException
      // rather than as the missing-view exception.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Used directly as a NavigationHeader, not wrapped in a nested binding.
      id = R.id.navigationHeader;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView and llRoot are passed the same object, cast twice.
      return new FragmentListeningPlanBinding((LinearLayout) rootView, errorView, list, llRoot,
          loading, navigationHeader, swipeRefreshLayout);
    }
    // For example, if the list is missing, the error view check has already passed and id is
    // R.id.list, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
