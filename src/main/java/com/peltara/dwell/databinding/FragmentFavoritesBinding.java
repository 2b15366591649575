/*
 * Binds the views of the fragment_favorites layout, whose root is a LinearLayout, to typed fields.
 * inflate creates the layout and passes its root to bind. bind looks up seven child views by ID,
 * wraps the navHeader view in a PartialNativeTabNavigationHeaderBinding, and also exposes the root
 * itself as llRoot. The private constructor only stores what bind has found, so a binding either
 * has every view or is never created.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.main_tabs.tabs.web.EmptyStateView;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar appendProgressBar;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final RecyclerView list;

  /**
   * Same object as rootView. It is obtained by casting the root, because findChildViewById does
   * not match the root itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  /**
   * Nested binding built from the navHeader view during bind; the header's own views are reached
   * through it.
   */
  @NonNull
  public final PartialNativeTabNavigationHeaderBinding navHeader;

  @NonNull
  public final ProgressBar prependProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Two parameters are ProgressBar, so passing appendProgressBar and prependProgressBar in each
   * other's places would compile but swap the two fields.
   */
  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar appendProgressBar, @NonNull EmptyStateView emptyStateView,
      @NonNull RecyclerView list, @NonNull LinearLayout llRoot, @NonNull OverlayLoading loading,
      @NonNull PartialNativeTabNavigationHeaderBinding navHeader,
      @NonNull ProgressBar prependProgressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appendProgressBar = appendProgressBar;
    this.emptyStateView = emptyStateView;
    this.list = list;
    this.llRoot = llRoot;
    this.loading = loading;
    this.navHeader = navHeader;
    this.prependProgressBar = prependProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being added. Attaching happens next, so bind
    // sees the layout's root and not parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appendProgressBar;
      ProgressBar appendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appendProgressBar == null) {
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

      // Cast after the first three lookups. A root of the wrong type throws ClassCastException
      // only if appendProgressBar, emptyStateView and list were all found.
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
      // Runs before the last two lookups. An exception from this nested bind propagates directly,
      // without the missing-ID message.
      PartialNativeTabNavigationHeaderBinding binding_navHeader = PartialNativeTabNavigationHeaderBinding.bind(navHeader);

      id = R.id.prependProgressBar;
      ProgressBar prependProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (prependProgressBar == null) {
        break missingId;
      }

      // The lookup ID is swipe_refresh_layout, so a missing view is reported under that name
      // rather than swipeRefreshLayout.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((LinearLayout) rootView, appendProgressBar, emptyStateView,
          list, llRoot, loading, binding_navHeader, prependProgressBar, swipeRefreshLayout);
    }
    // Example: if loading is absent, id still equals R.id.loading, and its full resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
