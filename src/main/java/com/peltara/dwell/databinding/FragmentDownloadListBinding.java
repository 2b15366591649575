/*
 * Binds the fragment_download_list layout, whose root is a CoordinatorLayout, into final fields
 * for its content frame, empty state, list, loading spinner, remove-all button, toolbar and app
 * bar. Either inflate overload inflates the layout and hands the root to bind. bind resolves seven
 * children by id in a fixed order and stops at the first missing one, throwing with that id's
 * resource name. The root is held twice: as the private rootView returned by getRoot and as the
 * public clRoot, both the same object.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.main_tabs.tabs.web.EmptyStateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentDownloadListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, exposed publicly. bind sets it by casting the root, not by an id
   * lookup, so it can never be the missing view.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final OverlayLoading loadingSpinner;

  @NonNull
  public final MaterialButton removeAllBtn;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final AppBarLayout topAppBar;

  /**
   * Only bind calls this, and only once every child lookup has returned non-null.
   */
  private FragmentDownloadListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clRoot, @NonNull FrameLayout content,
      @NonNull EmptyStateView emptyStateView, @NonNull RecyclerView list,
      @NonNull OverlayLoading loadingSpinner, @NonNull MaterialButton removeAllBtn,
      @NonNull MaterialToolbar toolBar, @NonNull AppBarLayout topAppBar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.content = content;
    this.emptyStateView = emptyStateView;
    this.list = list;
    this.loadingSpinner = loadingSpinner;
    this.removeAllBtn = removeAllBtn;
    this.toolBar = toolBar;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params suit it, but attaching is done separately. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first lookup that returns null ends the block, so later ids are never checked and only
    // one missing view is reported per call.
    missingId: {
      // Cast before any id is assigned. A root that is not a CoordinatorLayout throws
      // ClassCastException here instead of the missing-view error below.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      OverlayLoading loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.removeAllBtn;
      MaterialButton removeAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAllBtn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and clRoot end up as the same
      // instance.
      return new FragmentDownloadListBinding((CoordinatorLayout) rootView, clRoot, content,
          emptyStateView, list, loadingSpinner, removeAllBtn, toolBar, topAppBar);
    }
    // id still holds the lookup that failed. For example, it is R.id.removeAllBtn when content,
    // emptyStateView, list and loading_spinner were all found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
