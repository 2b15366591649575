/*
 * Binds the My Plans screen, a LinearLayout that holds classic views, two ComposeView hosts and a
 * RecyclerView inside a SwipeRefreshLayout. inflate builds the tree from
 * R.layout.fragment_my_plans and passes it to bind. bind resolves six children by id, takes the
 * root by casting, and returns the object or throws on the first missing child. llRoot and getRoot
 * both give the top layout.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;

public final class FragmentMyPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final RecyclerView list;

  /**
   * llRoot is identical to rootView. Because it is public, callers can reach the root either here
   * or through getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ComposeView tabsView;

  private FragmentMyPlansBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView emptyStateView, @NonNull RecyclerView list,
      @NonNull LinearLayout llRoot, @NonNull OverlayLoading loading,
      @NonNull NavigationHeader navigationHeader, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ComposeView tabsView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.list = list;
    this.llRoot = llRoot;
    this.loading = loading;
    this.navigationHeader = navigationHeader;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabsView = tabsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to resolve the root's layout params unless attachToParent is true. In that
   * case it must be non-null, because addView runs on it.
   */
  @NonNull
  public static FragmentMyPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlansBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The lookup order is emptyStateView, list, loading, navigationHeader, swipe_refresh_layout,
    // then tabsView. For example, if loading and tabsView are both absent, id is R.id.loading at
    // the break, and tabsView is never searched.
    missingId: {
      id = R.id.emptyStateView;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast sits between the list and loading lookups. A missing emptyStateView or list is
      // therefore reported before any wrong root type is detected.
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

      id = R.id.tabsView;
      ComposeView tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      return new FragmentMyPlansBinding((LinearLayout) rootView, emptyStateView, list, llRoot,
          loading, navigationHeader, swipeRefreshLayout, tabsView);
    }
    // NullPointerException is unchecked, so callers need no try block. A layout that lacks a
    // required view fails at binding time rather than at later use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
