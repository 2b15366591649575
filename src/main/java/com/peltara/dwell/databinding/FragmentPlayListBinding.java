/*
 * Binds the fragment_play_list layout: a LinearLayout root with an error view, a RecyclerView, an
 * overlay loading view, a navigation header and a SwipeRefreshLayout below it. bind looks up these
 * five children by id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with that view's resource name; when all are present it builds the binding,
 * whose llRoot field is the root itself.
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

public final class FragmentPlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebErrorView errorView;

  @NonNull
  public final RecyclerView list;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentPlayListBinding(@NonNull LinearLayout rootView, @NonNull WebErrorView errorView,
      @NonNull RecyclerView list, @NonNull LinearLayout llRoot, @NonNull OverlayLoading loading,
      @NonNull NavigationHeader navigationHeader,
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
  public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attaching: parent only shapes the root's layout params here, and
    // addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayListBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run error_view, list, loading, navigationHeader, swipe_refresh_layout, with id
      // updated before each one so a break reports whichever was missing; a layout without
      // swipe_refresh_layout yields a message ending in id/swipe_refresh_layout.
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

          // No id is set here because the root is not searched for; the cast needs the layout root
          // to be a LinearLayout, else it throws ClassCastException.
          LinearLayout llRoot = (LinearLayout) rootView;

          id = R.id.loading;
          OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
          if (loading == null) {
              break missingId;
          }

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

          return new FragmentPlayListBinding((LinearLayout) rootView, errorView, list, llRoot,
              loading, navigationHeader, swipeRefreshLayout);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
