/*
 * Binds the My Playlists screen, a LinearLayout holding a SwipeableRecyclerView, a loading
 * overlay, a navigation header, a SwipeRefreshLayout and a ComposeView. inflate creates the tree
 * from R.layout.fragment_my_playlists and gives it to bind. bind checks five children in a fixed
 * order and builds the object only when all of them exist. llRoot and getRoot return the same root
 * view.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.base.common.swipeble_recycler_view.SwipeableRecyclerView;

public final class FragmentMyPlaylistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeableRecyclerView list;

  /**
   * llRoot is the same instance as rootView. It is obtained by casting during bind, not by
   * searching for a child id.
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
  public final ComposeView userNamePrompt;

  /**
   * Every argument here has passed bind's null check, and rootView and llRoot arrive as one
   * object.
   */
  private FragmentMyPlaylistsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeableRecyclerView list, @NonNull LinearLayout llRoot,
      @NonNull OverlayLoading loading, @NonNull NavigationHeader navigationHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ComposeView userNamePrompt) {
    this.rootView = rootView;
    this.list = list;
    this.llRoot = llRoot;
    this.loading = loading;
    this.navigationHeader = navigationHeader;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.userNamePrompt = userNamePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached by the inflater itself. It is added with addView only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlaylistsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // For example, with list, loading and navigationHeader present but swipe_refresh_layout
    // missing, the break leaves id at R.id.swipe_refresh_layout, and userNamePrompt is never
    // looked up.
    missingId: {
      id = R.id.list;
      SwipeableRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This cast runs right after list is found. A missing list is still reported first, and a
      // root that is not a LinearLayout throws ClassCastException here.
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

      id = R.id.userNamePrompt;
      ComposeView userNamePrompt = ViewBindings.findChildViewById(rootView, id);
      if (userNamePrompt == null) {
        break missingId;
      }

      return new FragmentMyPlaylistsBinding((LinearLayout) rootView, list, llRoot, loading,
          navigationHeader, swipeRefreshLayout, userNamePrompt);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
